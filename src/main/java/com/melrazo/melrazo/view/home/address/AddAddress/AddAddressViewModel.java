/*
 * Sends the add-address request through Retrofit and exposes the server's answer as LiveData.
 * addAddressService queues an asynchronous call; on HTTP 200 it posts the body's data list, while
 * other codes and network failures post nothing, so observers are not notified.
 */
package com.melrazo.melrazo.view.home.address.AddAddress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.AddressRequestModel;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressViewModel  extends ViewModel {
    /**
     * One LiveData lives as long as the view model and keeps the last posted list.
     */
    MutableLiveData<List<AddressResponseModel>> addressResponseModelList  = new MutableLiveData<>();
    APIService apiService;

    public MutableLiveData<List<AddressResponseModel>> getAddressResponseModelList() {
        return addressResponseModelList;
    }

    public void addAddressService(String accessToken, AddressRequestModel addressRequestModel) {
        // A new APIService is created from the shared Retrofit instance on each call.
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<List<AddressResponseModel>>> call = apiService.addAddress(accessToken, addressRequestModel);
        call.enqueue(new Callback<BaseResponse<List<AddressResponseModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<AddressResponseModel>>> call, Response<BaseResponse<List<AddressResponseModel>>> response) {
                if (response.code() == ServiceConstants.CODE200) {
                    // postValue delivers on the main thread. A null data list is posted as null,
                    // which the activity's observer ignores.
                    addressResponseModelList.postValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<AddressResponseModel>>> call, Throwable t) {

            }
        });

    }
}
