/*
 * Collects a corporate customer's billing details, checks that the required fields are filled and
 * posts them as a BillModel of type 2 through the addBill service call. setBtnAdd validates the
 * form and builds the model. addInduvidalService sends it asynchronously with the stored access
 * token. On success it hands the locally built model back to the caller as an intent extra and
 * finishes. ButterKnife fills the view fields in initializeViews, and the generated binding routes
 * the add and back buttons here.
 */
package com.melrazo.melrazo.view.home.bill.add;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCorporateBillActivity extends BaseActivity {


    /**
     * Extra key under which the newly added model is returned to the calling activity.
     */
    public static final String ADD_CORPORATE_MODEL = "ADD_CORPORATE_MODEL";
    /**
     * Passed to setResult as the result code, not as a request code, so the caller sees 3 after a
     * successful add.
     */
    public static final int ADD_CORPORATE_REQUEST_CODE = 3;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.et_name_and_surname)
    EditText etName;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_borough)
    EditText etBorough;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_ssid)
    EditText etSsid;

    public AddCorporateBillActivity() {
        super(R.layout.activity_add_corporate_bill);
    }

    @Override
    protected void initializeViews() {
        ButterKnife.bind(this);
    }


    /**
     * Phone number takes no part in validation here and is not copied into the model. Mail must be
     * filled, but its text is not copied into the model either.
     */
    @OnClick(R.id.btn_add)
    void setBtnAdd() {
        if (!etCity.getText().toString().equals("") && !etName.getText().toString().equals("") &&
                !etAddress.getText().toString().equals("") && !etBorough.getText().toString().equals("") &&
                !etMail.getText().toString().equals("") && !etSsid.getText().toString().equals("")) {
            BillModel billModel = new BillModel();

            billModel.setAddress(etAddress.getText().toString());
            billModel.setName_surname(etName.getText().toString());
            // Country is fixed rather than read from the form.
            billModel.setCountry("Türkiye");
            billModel.setBourugh(etBorough.getText().toString());
            billModel.setCity(etCity.getText().toString());
            billModel.setSsid(etSsid.getText().toString());
            // Type 2 marks a corporate bill. The individual form sends type 1.
            billModel.setType(2);
            addInduvidalService(billModel);


        } else if (etName.getText().toString().isEmpty()) {
            alertView(this, "Şirket Ünvanı alanını doldurmalısınız!");
        } else if (etMail.getText().toString().isEmpty()) {
            alertView(this, "Mail adresinizi girmelisiniz!");
        } else if (etCity.getText().toString().isEmpty()) {
            alertView(this, "Şehir alanını doldurmalısınız!");
        } else if (etBorough.getText().toString().isEmpty()) {
            alertView(this, "İlçe alanını doldurmalısınız!");
        } else if (etAddress.getText().toString().isEmpty()) {
            alertView(this, "Adres alanını doldurmalısınız!");
        } else if (etSsid.getText().toString().isEmpty()) {
            alertView(this, "Vergi Numaranızı girmelisiniz!");
        }
    }

    /**
     * Shows the loading dialog, then enqueues the addBill request so it runs off the main thread.
     * Both callbacks close the dialog first, so it is dismissed on every outcome.
     */
    private void addInduvidalService(BillModel billModel) {
        openLoadingDialog();
        BaseApplication.getRetrofit()
                .create(APIService.class)
                .addBill(getServiceAccessTokenReq(), billModel)
                .enqueue(new Callback<BaseResponse<List<BillModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<BillModel>>> call, Response<BaseResponse<List<BillModel>>> response) {
                        closeLoadingDialog();
                        // Success needs all three conditions: a body, a non-empty data list and a
                        // status code equal to CODE200. Retrofit leaves the body null for non-2xx
                        // HTTP responses, so those fall to the last else branch.
                        if (response.body() != null) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                    // The returned extra is the model built from the form, not the
                                    // data the server sent back.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra((ADD_CORPORATE_MODEL), billModel);
                                    setResult(ADD_CORPORATE_REQUEST_CODE, returnIntent);
                                    finish();
                                } else {
                                    // Shows the server's status message when there is one, and a
                                    // generic connection message otherwise.
                                    MessageBox.SnackBar.showStringSnackbar(AddCorporateBillActivity.this, response.body().getStatus_message() != null ? response.body().getStatus_message() : "Bağlantınızı kontrol edip tekrar deneyin!");
                                }
                            } else {
                                MessageBox.SnackBar.showStringSnackbar(AddCorporateBillActivity.this, "Bilgilerinizi kontrol edip tekrar deneyin!");
                            }
                        } else {
                            MessageBox.SnackBar.showStringSnackbar(AddCorporateBillActivity.this, "Bilgilerinizi kontrol edip tekrar deneyin!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<BillModel>>> call, Throwable t) {
                        closeLoadingDialog();
                        // Transport errors, such as no connection or a timeout, land here and show
                        // the same generic message.
                        MessageBox.SnackBar.showStringSnackbar(AddCorporateBillActivity.this, "Bağlantınızı kontrol edip tekrar deneyin!");

                    }
                });
    }

    /**
     * Finishes without setting a result, so the caller receives the default cancelled result.
     */
    @OnClick(R.id.ib_back)
    void setIbBack() {
        finish();
    }
}
