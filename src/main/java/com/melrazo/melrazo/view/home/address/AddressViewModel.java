/*
 * Requests the address list, or an address deletion, and publishes the resulting list through
 * LiveData for observers. Both methods follow the same sequence: set the inherited loading flag to
 * true, send the request, then set it to false in whichever callback runs. A successful response
 * replaces the published list with the data the server returns. postValue is used throughout, so
 * these methods can be called from any thread, and observers receive the values on the main
 * thread.
 */
package com.melrazo.melrazo.view.home.address;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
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

public class AddressViewModel extends BaseViewModel {
    /**
     * Replaced with a new service instance at the start of each request.
     */
    APIService apiService;
    /**
     * Holds the most recently received server list; it stays empty until the first successful
     * response.
     */
    MutableLiveData<List<AddressResponseModel>> addressResponseModelList = new MutableLiveData<>();

    public MutableLiveData<List<AddressResponseModel>> getAddressResponseModelList() {
        return addressResponseModelList;
    }

    /**
     * The token is passed to the API exactly as the caller gives it.
     */
    public void getAddressService(String token) {
        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        apiService.getAddress(token)
                .enqueue(new Callback<BaseResponse<List<AddressResponseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<AddressResponseModel>>> call, Response<BaseResponse<List<AddressResponseModel>>> response) {
                        getShowLoadingMutableLiveData().postValue(false);
                        // A response other than HTTP 200 only clears the loading flag and leaves
                        // the published list unchanged.
                        if (response.code() == ServiceConstants.CODE200) {
                            addressResponseModelList.postValue(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<AddressResponseModel>>> call, Throwable t) {
                        // A failed request clears the loading flag and publishes nothing else.
                        getShowLoadingMutableLiveData().postValue(false);
                    }
                });
    }

    /**
     * The server answers a delete with the updated list, which is published the same way as a
     * fetch.
     */
    public void deleteAddressService(AddressRequestModel model, String token) {
        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        apiService.deleteAddress(token, model)
                .enqueue(new Callback<BaseResponse<List<AddressResponseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<AddressResponseModel>>> call, Response<BaseResponse<List<AddressResponseModel>>> response) {
                        getShowLoadingMutableLiveData().postValue(false);
                        if (response.code() == ServiceConstants.CODE200) {
                            addressResponseModelList.postValue(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<AddressResponseModel>>> call, Throwable t) {
                        // As with the fetch, a failed delete changes only the loading flag.
                        getShowLoadingMutableLiveData().postValue(false);
                    }
                });
    }
}
