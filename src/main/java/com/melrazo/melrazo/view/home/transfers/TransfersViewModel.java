/*
 * Fetches the user's transfers over Retrofit and publishes them as LiveData, raising a loading
 * flag for the length of the request. getTransferService posts true, enqueues the call, and posts
 * false on either outcome. Only an HTTP 200 publishes the body's data, so an error leaves the
 * previous value in place.
 */
package com.melrazo.melrazo.view.home.transfers;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.TransferResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransfersViewModel extends BaseViewModel {
    APIService apiService;
    MutableLiveData<TransferResponseModel> transferResponseModel = new MutableLiveData<>();

    public MutableLiveData<TransferResponseModel> getTransferMutableData() {
        return transferResponseModel;
    }

    public void getTransferService(String serviceAccessTokenReq) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        getShowLoadingMutableLiveData().postValue(true);
        // A new service proxy is created from the shared Retrofit instance on every call.
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        apiService.getTransfers(serviceAccessTokenReq).enqueue(new Callback<BaseResponse<TransferResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<TransferResponseModel>> call, Response<BaseResponse<TransferResponseModel>> response) {
                getShowLoadingMutableLiveData().postValue(false);
                // Only this status code publishes data. getData can be null, which the fragment's
                // observer skips.
                if (response.code() == ServiceConstants.CODE200) {
                    transferResponseModel.postValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<TransferResponseModel>> call, Throwable t) {
                // A network failure only clears the loading flag; the transfer data stays
                // unchanged.
                getShowLoadingMutableLiveData().postValue(false);
            }
        });
    }
}
