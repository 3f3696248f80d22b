/*
 * Holds a loading flag and a login response as LiveData for the validation screen. getLoginService
 * sends the SMS code and phone number to the login endpoint, and an HTTP 200 response body is
 * published for observers.
 */
package com.melrazo.melrazo.view.login.validationCodeFragment;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidationCodeViewModel extends BaseViewModel {

    APIService apiService;

    private MutableLiveData<BaseResponse> baseResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse> getBaseResponseMutableLiveData() {
        return baseResponseMutableLiveData;
    }

    /**
     * A new APIService is created on each call; the call shape matches the fragment's own request.
     */
    public void getLoginService(String smsCode, final String userPhoneNumber) {

        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse> call = apiService.login("password", userPhoneNumber + ":4", smsCode);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only HTTP 200 publishes a value, and that value may be a null body. Other codes
                // and failures publish nothing, so observers see no change. postValue hands the
                // value to the main thread.
                if (response.code() == ServiceConstants.CODE200) {
                    baseResponseMutableLiveData.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }
}
