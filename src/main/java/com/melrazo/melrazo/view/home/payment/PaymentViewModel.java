/*
 * Fetches the MasterPass token and exposes the outcome through LiveData: masterPassToken, error
 * and the base class's loading flag. getMasterPassTokenService turns loading on and enqueues the
 * call. On every outcome it turns loading off and posts either the token or an error text.
 * postValue is used throughout, so the callbacks can post from any thread.
 */
package com.melrazo.melrazo.view.home.payment;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.MasterPassTokenRequestModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentViewModel extends BaseViewModel {

    APIService apiService;
    /**
     * Receives the token only when the request succeeds at both the HTTP and the body level; the
     * public field and its getter return the same object.
     */
    public MutableLiveData<String> masterPassToken = new MutableLiveData<>();
    /**
     * Gets a text instead of a token on any failed or rejected response.
     */
    MutableLiveData<String> error = new MutableLiveData<>();

    public MutableLiveData<String> getMasterPassTokenMutableLiveData() {
        return masterPassToken;
    }

    public MutableLiveData<String> getError() {
        return error;
    }

    public void getMasterPassTokenService(String serviceAccessToken, MasterPassTokenRequestModel masterPassTokenRequestModel) {
        getShowLoadingMutableLiveData().postValue(true);
        // Creates a new service proxy on each call and keeps it in apiService.
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<String>> call = apiService.masterPassToken(serviceAccessToken, masterPassTokenRequestModel);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Both the HTTP code and the body's own status_code must be 200.
                if (response.code() == ServiceConstants.CODE200 && response.body() != null && response.body().getStatus_code() == ServiceConstants.CODE200) {
                    getShowLoadingMutableLiveData().postValue(false);
                    masterPassToken.postValue(response.body().getData());
                } else {
                    getShowLoadingMutableLiveData().postValue(false);
                    // The body's status message comes first; when no message is known, a fixed
                    // fallback text is posted instead.
                    error.postValue(response.body() != null && response.body().getStatus_message() != null ? response.body().getStatus_message()
                            : response.message() == null ? "Hata Oluştu" : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                getShowLoadingMutableLiveData().postValue(false);
                // A failure with no message posts the fixed fallback text.
                error.postValue(t.getMessage() == null ? "Hata Oluştu" : t.getMessage());
            }
        });
    }

}
