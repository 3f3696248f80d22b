/*
 * Fetches the user's saved addresses over Retrofit and exposes them through LiveData.
 * getAddressService raises the shared loading flag and enqueues the request. On completion it
 * lowers the flag and, for a 200 response only, publishes the body's data list. Both values go out
 * through postValue, which may be called from any thread.
 */
package com.melrazo.melrazo.view.selectTransferAddress;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTransferAddressViewModel extends BaseViewModel {

    MutableLiveData<List<AddressResponseModel>> addressResponseModelList = new MutableLiveData<>();

    public MutableLiveData<List<AddressResponseModel>> getAddressResponseModelList() {
        return addressResponseModelList;
    }

    APIService apiService;

    public void getAddressService(String serviceAccessToken) {

        getShowLoadingMutableLiveData().postValue(true);

        // A new APIService is created on every call from the shared Retrofit instance.
        apiService = BaseApplication.getRetrofit().create(APIService.class);

        retrofit2.Call<BaseResponse<List<AddressResponseModel>>> call = apiService.getAddress(serviceAccessToken);
        call.enqueue(new Callback<BaseResponse<List<AddressResponseModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<AddressResponseModel>>> call, Response<BaseResponse<List<AddressResponseModel>>> response) {

                getShowLoadingMutableLiveData().postValue(false);

                // Any other status code, like a failure, only clears the loading flag, so the list
                // keeps its last value.
                if (response.code() == ServiceConstants.CODE200) {
                    addressResponseModelList.postValue(response.body().getData());
                }


            }

            @Override
            public void onFailure(Call<BaseResponse<List<AddressResponseModel>>> call, Throwable t) {
                getShowLoadingMutableLiveData().postValue(false);
            }
        });

    }
}
