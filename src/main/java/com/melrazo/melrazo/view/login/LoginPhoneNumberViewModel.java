/*
 * Sends the phone login request through Retrofit and reports the result as LiveData for
 * LoginPhoneNumberFragment. getPhoneService sets the inherited loading flag to true and enqueues
 * the call. On any reply it sets the flag back to false and posts true or false to isSucces.
 */
package com.melrazo.melrazo.view.login;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.AuthRequestModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPhoneNumberViewModel extends BaseViewModel {

    APIService apiService;

    /**
     * Receives true only when a reply's status equals ServiceConstants.CODE200. Any other reply
     * gives false.
     */
    private MutableLiveData<Boolean> isSucces = new MutableLiveData<>();
    private MutableLiveData<String> error = new MutableLiveData<>();


    public LoginPhoneNumberViewModel() {

    }

    public MutableLiveData<Boolean> getIsSuccesObserver() {
        return isSucces;
    }

    public MutableLiveData<String> getError() {
        return error;
    }

    public void getPhoneService(AuthRequestModel authRequestModel){

        // postValue is used so the flags can be set from whichever thread runs the callback.
        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<Integer>> phone_number = apiService.phone(authRequestModel);
        phone_number.enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {

                getShowLoadingMutableLiveData().postValue(false);

                if (response.isSuccessful()){ // Bir hata almıyosan

                    // A successful reply with any other 2xx status, such as 201, still posts
                    // false.
                    if (response.code() == ServiceConstants.CODE200) {
                        isSucces.postValue(true);
                    }else {
                        isSucces.postValue(false);
                    }
                }
                else{
                    isSucces.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                // A network failure only clears the loading flag. isSucces gets no new value, so
                // the fragment shows neither the next screen nor a toast.
                getShowLoadingMutableLiveData().postValue(false);
            }
        });

    }
}
