/*
 * Offers a LiveData version of the add-code request. addPromotionalCodeService posts true to the
 * base loading LiveData, sends the code with the token, and posts false when the call ends either
 * way. An HTTP 200 response posts the returned list into promotionalResponseModelList, which
 * observers reach through getPromotionalResponseModelListLiveData. A failure only clears the
 * loading flag; no error value is posted.
 */
package com.melrazo.melrazo.view.home.promotional;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPromotionalViewModel extends BaseViewModel {

    public MutableLiveData<List<PromotionalResponseModel>> promotionalResponseModelList = new MutableLiveData<>();
    /**
     * Created again from the shared Retrofit instance on every call to addPromotionalCodeService.
     */
    APIService apiService;

    MutableLiveData<List<PromotionalResponseModel>> getPromotionalResponseModelListLiveData() {
        return promotionalResponseModelList;
    }

    public void addPromotionalCodeService(String accessToken, String promotionalCode) {
        // postValue is used so the flag can be set from any thread; observers receive it on the
        // main thread.
        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        apiService.addPromotionals(promotionalCode, accessToken).enqueue(new Callback<BaseResponse<List<PromotionalResponseModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PromotionalResponseModel>>> call, Response<BaseResponse<List<PromotionalResponseModel>>> response) {
                getShowLoadingMutableLiveData().postValue(false);
                // Only the HTTP code decides here; unlike the activity, the body's status_code is
                // not consulted before getData is posted.
                if (response.code() == ServiceConstants.CODE200)
                    promotionalResponseModelList.postValue(response.body().getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PromotionalResponseModel>>> call, Throwable t) {
                getShowLoadingMutableLiveData().postValue(false);
            }
        });
    }
}
