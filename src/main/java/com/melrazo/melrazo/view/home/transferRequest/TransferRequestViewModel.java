/*
 * Runs four Retrofit requests for the transfer-request screen and exposes their results through
 * LiveData that the screen observes. Each service method posts true to the shared loading flag,
 * creates an APIService from the application's Retrofit instance and enqueues the call
 * asynchronously. In the callback it posts false to the loading flag and, only when the response
 * passes that method's checks, posts the response data to the request's own LiveData. Network
 * failures and rejected responses post nothing except the loading flag, so observers get no error
 * value. Because the four requests share one loading flag, with overlapping calls the first to
 * finish posts false while others may still be running.
 */
package com.melrazo.melrazo.view.home.transferRequest;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.GetNewTransferRequestModel;
import com.melrazo.melrazo.model.request.TransferGetRouteRequestModel;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.model.response.NewTransferResponseModel;
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.model.response.TransferStatusResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRequestViewModel extends ViewModel {
    /**
     * Reassigned by every service method from BaseApplication's Retrofit, so no state carries over
     * between calls.
     */
    APIService apiService;

    /**
     * Values are set with postValue, so they can come from the Retrofit callback thread; if
     * several posts land before delivery, observers see only the last.
     */
    MutableLiveData<GetRouteResponseModel> routeResponseModelMutableLiveData = new MutableLiveData<>();
    /**
     * One flag for all requests: true when any request starts, false when any request ends,
     * whatever the outcome.
     */
    MutableLiveData<Boolean> showLoading = new MutableLiveData<>();
    MutableLiveData<NewTransferResponseModel> newTransferResponseModelMutableLiveData = new MutableLiveData<>();
    MutableLiveData<TransferStatusResponseModel> transferStatusResponseModelMutableLiveData = new MutableLiveData<>();
    MutableLiveData<ProfileModel> profileModelMutableLiveData = new MutableLiveData<>();

    /**
     * Getters return the mutable objects themselves, so callers can post values as well as
     * observe.
     */
    public MutableLiveData<GetRouteResponseModel> getRouteResponseModelMutableLiveData() {
        return routeResponseModelMutableLiveData;
    }
    public MutableLiveData<NewTransferResponseModel> getNewTransferResponseModelMutableLiveData() {
        return newTransferResponseModelMutableLiveData;
    }
    public MutableLiveData<TransferStatusResponseModel> getTransferStatusResponseModelMutableLiveData() {
        return transferStatusResponseModelMutableLiveData;
    }
    public MutableLiveData<ProfileModel> getProfileModelMutableLiveData() {
        return profileModelMutableLiveData;
    }

    public MutableLiveData<Boolean> getShowLoadingMutableLiveData() {
        return showLoading;
    }

    /**
     * Data is accepted only when the HTTP call succeeded, a body is present and the body's own
     * status_code equals ServiceConstants.CODE200.
     */
    public void getRouteService(String token, TransferGetRouteRequestModel apiModel) {
        showLoading.postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<GetRouteResponseModel>> call = apiService.getRoute(token, apiModel);
        call.enqueue(new Callback<BaseResponse<GetRouteResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetRouteResponseModel>> call, Response<BaseResponse<GetRouteResponseModel>> response) {
                showLoading.postValue(false);
                // The short-circuit order keeps response.body() from being dereferenced when it is
                // null; a successful HTTP reply whose status_code differs from CODE200 only clears
                // the loading flag.
                if (response.isSuccessful() && response.body() !=null && response.body().getStatus_code() == ServiceConstants.CODE200) {
                    routeResponseModelMutableLiveData.postValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetRouteResponseModel>> call, Throwable throwable) {
                showLoading.postValue(false);
            }
        });
    }


    /**
     * Unlike getRouteService, this checks the raw HTTP code against ServiceConstants.CODE200 and
     * does not look at the body's status_code, so only that exact code is accepted rather than any
     * successful one.
     */
    public void addNewTransferService(String token, GetNewTransferRequestModel apiModel) {
        showLoading.postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<NewTransferResponseModel>> call = apiService.addNewTransfer(token, apiModel);
        call.enqueue(new Callback<BaseResponse<NewTransferResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NewTransferResponseModel>> call, Response<BaseResponse<NewTransferResponseModel>> response) {
                // The loading flag is cleared on both branches; on success it is posted after the
                // data.
                if (response.code() == ServiceConstants.CODE200 && response.body() != null) {
                    newTransferResponseModelMutableLiveData.postValue(response.body().getData());
                    showLoading.postValue(false);
                }else {
                    showLoading.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<NewTransferResponseModel>> call, Throwable throwable) {
                showLoading.postValue(false);
            }
        });
    }


    /**
     * Requires isSuccessful, an HTTP code equal to ServiceConstants.CODE200 and a body; like
     * addNewTransferService, it ignores the body's status_code.
     */
    public void getTransferStatus(String token) {
        showLoading.postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<TransferStatusResponseModel>> call = apiService.getCurrentTransferStatus(token);
        call.enqueue(new Callback<BaseResponse<TransferStatusResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<TransferStatusResponseModel>> call, Response<BaseResponse<TransferStatusResponseModel>> response) {

                showLoading.postValue(false);
                if (response.isSuccessful() && response.code() == ServiceConstants.CODE200 && response.body() != null) {
                    // Posting through the getter reaches the same LiveData object as the field.
                    getTransferStatusResponseModelMutableLiveData().postValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<TransferStatusResponseModel>> call, Throwable throwable) {
                showLoading.postValue(false);
            }
        });
    }

    /**
     * Uses the getter for the loading flag, which is the same object the other methods post to
     * directly.
     */
    public void getProfileService(String token) {
        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<ProfileModel>> call = apiService.getProfile(token);
        call.enqueue(new Callback<BaseResponse<ProfileModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ProfileModel>> call, Response<BaseResponse<ProfileModel>> response) {
                getShowLoadingMutableLiveData().postValue(false);
                // Accepts the profile on the HTTP code and a non-null body alone, without checking
                // isSuccessful or the body's status_code.
                if (response.code() == ServiceConstants.CODE200 && response.body() != null) {
                    profileModelMutableLiveData.postValue(response.body().getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<ProfileModel>> call, Throwable throwable) {
                getShowLoadingMutableLiveData().postValue(false);
            }
        });
    }
}
