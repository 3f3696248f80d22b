/*
 * Holds the bill list and the loading flag that BillFragment observes. getBillService raises the
 * loading flag, enqueues the fetch and posts the returned list, and deleteBillService follows the
 * same path into its own LiveData. All updates use postValue, so the thread a callback runs on
 * does not matter to observers.
 */
package com.melrazo.melrazo.view.home.bill;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillViewModel extends BaseViewModel {

    /**
     * Set only by getBillService with the data of an HTTP 200 response.
     */
    MutableLiveData<List<BillModel>> billModelList = new MutableLiveData<>();
    /**
     * Set only by deleteBillService with the data the delete endpoint returns.
     */
    MutableLiveData<List<BillModel>> deletebillModelList = new MutableLiveData<>();
    APIService apiService;

    public MutableLiveData<List<BillModel>> getBillModelList() {
        return billModelList;
    }

    public MutableLiveData<List<BillModel>> getDeleteBillModelList() {
        return deletebillModelList;
    }

    public BillViewModel() {
        super();
    }

    /**
     * Only the HTTP code is checked, not the status_code in the body, and a 200 response must have
     * a body here.
     */
    public void getBillService(String accessToken) {

        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<List<BillModel>>> call = apiService.getBill(accessToken);
        call.enqueue(new Callback<BaseResponse<List<BillModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BillModel>>> call, Response<BaseResponse<List<BillModel>>> response) {
                // Loading is cleared before the code check, so it goes off for any response, not
                // only successful ones.
                getShowLoadingMutableLiveData().postValue(false);
                if (response.code() == ServiceConstants.CODE200) {
                    billModelList.postValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BillModel>>> call, Throwable t) {
                // A failure only clears loading; the last posted list stays in place.
                getShowLoadingMutableLiveData().postValue(false);
            }
        });

    }

    /**
     * Takes the bill and token in the opposite order to apiService.deleteBill, and on HTTP 200
     * posts the returned list to deletebillModelList.
     */
    public void deleteBillService(BillModel billModel, String accessToken) {

        getShowLoadingMutableLiveData().postValue(true);
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        Call<BaseResponse<List<BillModel>>> call = apiService.deleteBill(accessToken,billModel);
        call.enqueue(new Callback<BaseResponse<List<BillModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BillModel>>> call, Response<BaseResponse<List<BillModel>>> response) {
                getShowLoadingMutableLiveData().postValue(false);
                if (response.code() == ServiceConstants.CODE200) {
                    deletebillModelList.postValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BillModel>>> call, Throwable t) {
                getShowLoadingMutableLiveData().postValue(false);
            }
        });


    }
}
