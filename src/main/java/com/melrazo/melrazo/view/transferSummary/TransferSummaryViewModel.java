/*
 * Runs the network calls for a transfer summary screen and publishes their results as LiveData for
 * observers. Each public service method sets the shared loading flag to true, creates an
 * APIService from the application's Retrofit instance and enqueues an asynchronous call. Its
 * callback clears the loading flag on both response and failure. It then posts the response data
 * to one LiveData, but only when the status code equals ServiceConstants.CODE200. Only the save
 * request also posts to the error LiveData, for other codes and for transport failures; the other
 * three calls change nothing but the loading flag when they fail.
 */
package com.melrazo.melrazo.view.transferSummary;

import androidx.lifecycle.MutableLiveData;

import com.melrazo.melrazo.base.BaseViewModel;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.MasterPassTokenRequestModel;
import com.melrazo.melrazo.model.request.SaveTransferRequest;
import com.melrazo.melrazo.model.response.InvoiceWithProfileResponseItemModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferSummaryViewModel extends BaseViewModel {

  /**
   * Each service method reassigns this field before building its call, so it holds the most
   * recently created APIService.
   */
  APIService apiService;
  MutableLiveData<InvoiceWithProfileResponseItemModel>
    invoiceWithProfileResponseItemModelMutableLiveData = new MutableLiveData<>();
  /**
   * Holds the data string from a successful masterPassToken call and keeps its previous value when
   * a call fails or returns another code.
   */
  public MutableLiveData<String> masterPassToken = new MutableLiveData<>();
  public MutableLiveData<String> promotionalPrice = new MutableLiveData<>();
  /**
   * Carries the string data returned by the save call, not the request object itself.
   */
  public MutableLiveData<String> saveTransferRequest = new MutableLiveData<>();
  public MutableLiveData<String> error = new MutableLiveData<>();

  public MutableLiveData<InvoiceWithProfileResponseItemModel> getInvoiceWithProfileResponseItemModelMutableLiveData() {
    return invoiceWithProfileResponseItemModelMutableLiveData;
  }

  public MutableLiveData<String> getMasterPassTokenMutableLiveData() {
    return masterPassToken;
  }

  public MutableLiveData<String> getPromotionalPriceMutableLiveData() {
    return promotionalPrice;
  }

  public MutableLiveData<String> getSaveTransferRequestLiveData() {
    return saveTransferRequest;
  }

  public MutableLiveData<String> getError() {
    return error;
  }

  /**
   * Fetches bill and profile data for the token. Observers of the invoice LiveData receive a value
   * only on a CODE200 response; other codes and failures only clear loading.
   */
  public void getBillingAndProfileService(String token) {
    getShowLoadingMutableLiveData().postValue(true);
    apiService =
      BaseApplication.getRetrofit().create(APIService.class);
    apiService
      .getBillAndProfile(token)
      .enqueue(
        new Callback<BaseResponse<InvoiceWithProfileResponseItemModel>>() {
          @Override
          public void onResponse(
            Call<BaseResponse<InvoiceWithProfileResponseItemModel>> call,
            Response<BaseResponse<InvoiceWithProfileResponseItemModel>> response
          ) {
            getShowLoadingMutableLiveData().postValue(false);
            if (response.code() == ServiceConstants.CODE200) {
              invoiceWithProfileResponseItemModelMutableLiveData.postValue(
                response.body().getData()
              );
            }
          }

          @Override
          public void onFailure(
            Call<BaseResponse<InvoiceWithProfileResponseItemModel>> call,
            Throwable t
          ) {
            getShowLoadingMutableLiveData().postValue(false);
          }
        }
      );
  }

  public void getMasterPassTokenService(
    String auth,
    MasterPassTokenRequestModel inputModel
  ) {
    getShowLoadingMutableLiveData().postValue(true);
    apiService =
      BaseApplication.getRetrofit().create(APIService.class);
    apiService
      .masterPassToken(auth, inputModel)
      .enqueue(
        new Callback<BaseResponse<String>>() {
          @Override
          public void onResponse(
            Call<BaseResponse<String>> call,
            Response<BaseResponse<String>> response
          ) {
            getShowLoadingMutableLiveData().postValue(false);
            // postValue can be called from any thread; observers on the main thread see only the
            // latest value posted.
            if (response.code() == ServiceConstants.CODE200) {
              masterPassToken.postValue(response.body().getData());
            }
          }

          @Override
          public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
            getShowLoadingMutableLiveData().postValue(false);
          }
        }
      );
  }

  /**
   * The arguments go to getPromotionalPrice in a different order: promoCode first, then amount,
   * then auth.
   */
  public void getCalculateTransferPriceWithPromotionCodeService(
    String auth,
    double amount,
    String promoCode
  ) {
    getShowLoadingMutableLiveData().postValue(true);
    apiService =
      BaseApplication.getRetrofit().create(APIService.class);
    apiService
      .getPromotionalPrice(promoCode, amount, auth)
      .enqueue(
        new Callback<BaseResponse<String>>() {
          @Override
          public void onResponse(
            Call<BaseResponse<String>> call,
            Response<BaseResponse<String>> response
          ) {
            getShowLoadingMutableLiveData().postValue(false);
            if (response.code() == ServiceConstants.CODE200) {
              getPromotionalPriceMutableLiveData()
                .postValue(response.body().getData());
            }
          }

          @Override
          public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
            getShowLoadingMutableLiveData().postValue(false);
          }
        }
      );
  }

  public void saveTransferMainRequestService(
    String auth,
    SaveTransferRequest saveTransferRequest
  ) {
    getShowLoadingMutableLiveData().postValue(true);
    apiService =
      BaseApplication.getRetrofit().create(APIService.class);
    apiService
      .saveTransferMainRequest(auth, saveTransferRequest)
      .enqueue(
        new Callback<BaseResponse<String>>() {
          @Override
          public void onResponse(
            Call<BaseResponse<String>> call,
            Response<BaseResponse<String>> response
          ) {
            getShowLoadingMutableLiveData().postValue(false);
            if (response.code() == ServiceConstants.CODE200) {
              // The field is qualified with TransferSummaryViewModel.this because, inside this
              // callback, the bare name would resolve to the method parameter of the same name.
              TransferSummaryViewModel.this.saveTransferRequest.postValue(response.body().getData());
            } else {
              // Error responses usually carry no parsed body
              error.postValue(
                response.body() != null ? response.body().getData() : "Bir hata oluştu lütfen tekrar dene."
              );
            }
          }

          @Override
          public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
            getShowLoadingMutableLiveData().postValue(false);
            // Falls back to the fixed message when the throwable or its localized message is null,
            // so error observers always receive a non-null string.
            error.postValue(
              t!=null && t.getLocalizedMessage() != null ? t.getLocalizedMessage().toString() : "Bir hata oluştu lütfen tekrar dene."
            );
          }
        }
      );
  }
}
