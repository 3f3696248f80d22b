/*
 * Offers a LiveData version of the promotion list load. getPromotionalService sets the loading
 * flag, calls getPromotionals with the token and, on HTTP 200, posts the list to
 * promotionalResponseModelList, which callers reach through getPromotionalResponse. Every outcome
 * (success, another HTTP code or failure) posts false to the loading LiveData, so the flag is
 * always cleared.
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

public class PromotionalViewModel extends BaseViewModel {

    /**
     * Package-private; code outside the package reads it only through getPromotionalResponse.
     */
    MutableLiveData<List<PromotionalResponseModel>> promotionalResponseModelList = new MutableLiveData<>();
    APIService apiService;

    public MutableLiveData<List<PromotionalResponseModel>> getPromotionalResponse() {
        return promotionalResponseModelList;
    }

    public void getPromotionalService(String accessToken) {
        getShowLoadingMutableLiveData().postValue(true);
        // A new APIService is created from the shared Retrofit instance on each load.
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        apiService.getPromotionals(accessToken).enqueue(new Callback<BaseResponse<List<PromotionalResponseModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PromotionalResponseModel>>> call, Response<BaseResponse<List<PromotionalResponseModel>>> response) {
                // Any HTTP 200 posts getData() directly, without checking the body's status_code
                // the way the fragment does.
                if (response.code() == ServiceConstants.CODE200) {
                    promotionalResponseModelList.postValue(response.body().getData());
                    getShowLoadingMutableLiveData().postValue(false);
                } else
                    getShowLoadingMutableLiveData().postValue(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PromotionalResponseModel>>> call, Throwable t) {
                getShowLoadingMutableLiveData().postValue(false);
            }
        });
    }
}
