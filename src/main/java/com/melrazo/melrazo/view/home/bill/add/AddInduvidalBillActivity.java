/*
 * Collects an individual customer's billing details, prefilled where possible from the stored
 * profile, and posts them as a BillModel of type 1 through the addBill service call.
 * initializeViews binds the views and copies name, mail, phone and identity number from the
 * profile. setBtnAdd requires all seven fields and builds the model. addInduvidalService sends the
 * model asynchronously, returns it to the caller on success and finishes.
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
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.engine.SPE;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInduvidalBillActivity extends BaseActivity {


    public static final String ADD_INDUVIDAL_MODEL = "ADD_INDUVIDAL_MODEL";
    /**
     * Passed to setResult as the result code, so the caller sees 2 after a successful add.
     */
    public static final int ADD_INDUVIDAL_REQUEST_CODE = 2;
    public static final String BILL_MODEL = "BILL_MODEL";
    @BindView(R.id.ib_exit)
    ImageButton ibExit;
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

    public AddInduvidalBillActivity() {
        super(R.layout.activity_add_bill);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
        // Without a stored profile every field starts empty. City, borough and address are never
        // prefilled.
        if (sPref().getProfileModel() != null) {
            ProfileModel profileModel = sPref().getProfileModel();


            // Null profile values become empty strings so that the emptiness checks in setBtnAdd
            // treat them as missing.
            etName.setText(profileModel.getCustomer_name() != null ? profileModel.getCustomer_name() : "");
            etMail.setText(profileModel.getCustomer_email() != null ? profileModel.getCustomer_email() : "");
            // Phone falls back from the profile's number, to the number stored under
            // USER_PHONE_NUMBER, to an empty string.
            etPhoneNumber.setText(profileModel.getCustomer_phonenumber() != null ? profileModel.getCustomer_phonenumber() : sPref().getString(SPE.USER_PHONE_NUMBER) != null ? sPref().getString(SPE.USER_PHONE_NUMBER) : "");
            etSsid.setText(profileModel.getCustomer_identity() != null ? profileModel.getCustomer_identity() : "");
        }

    }

    /**
     * Unlike the corporate form, phone number is required here and is copied into the model. Mail
     * must be filled, but it is not copied.
     */
    @OnClick(R.id.btn_add)
    void setBtnAdd() {
        if (!etCity.getText().toString().equals("") && !etName.getText().toString().equals("") &&
                !etAddress.getText().toString().equals("") && !etBorough.getText().toString().equals("") &&
                !etMail.getText().toString().equals("") && !etPhoneNumber.getText().toString().equals("") &&
                !etSsid.getText().toString().equals("")) {
            BillModel billModel = new BillModel();

            billModel.setAddress(etAddress.getText().toString());
            billModel.setPhonenumber(etPhoneNumber.getText().toString());
            billModel.setName_surname(etName.getText().toString());
            billModel.setCountry("Türkiye");
            billModel.setBourugh(etBorough.getText().toString());
            billModel.setCity(etCity.getText().toString());
            billModel.setSsid(etSsid.getText().toString());
            // Type 1 marks an individual bill. The corporate form sends type 2.
            billModel.setType(1);
            addInduvidalService(billModel);


        } else if (etName.getText().toString().isEmpty()) {
            alertView(this, "Ad-Soyad alanını girmelisiniz!");
        } else if (etMail.getText().toString().isEmpty()) {
            alertView(this, "Mail adresinizi girmelisiniz!");
        } else if (etPhoneNumber.getText().toString().isEmpty()) {
            alertView(this, "Telefon Numaranızı girmelisiniz!");
        } else if (etCity.getText().toString().isEmpty()) {
            alertView(this, "Şehir alanını doldurmalısınız!");
        } else if (etBorough.getText().toString().isEmpty()) {
            alertView(this, "İlçe alanını doldurmalısınız!");
        } else if (etAddress.getText().toString().isEmpty()) {
            alertView(this, "Adres alanını doldurmalısınız!");
        } else if (etSsid.getText().toString().isEmpty()) {
            alertView(this, "TC Kimlik numaranızı girmelisiniz!");
        }
    }

    /**
     * Shows the loading dialog and enqueues the request. Each callback closes the dialog before it
     * reports anything.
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
                        // Success needs a non-null body, a non-empty data list and a status code
                        // of CODE200. A null body also covers non-2xx HTTP responses.
                        if (response.body() != null) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                    // Returns the model built from the form under
                                    // ADD_INDUVIDAL_MODEL rather than the server's data.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra(ADD_INDUVIDAL_MODEL, billModel);
                                    setResult(ADD_INDUVIDAL_REQUEST_CODE, returnIntent);
                                    finish();
                                } else {
                                    // Shows the server's status message, or a generic connection
                                    // message when none is given.
                                    MessageBox.SnackBar.showStringSnackbar(AddInduvidalBillActivity.this, response.body().getStatus_message() != null ? response.body().getStatus_message() : "Bağlantınızı kontrol edip tekrar deneyin!");
                                }
                            } else {
                                MessageBox.SnackBar.showStringSnackbar(AddInduvidalBillActivity.this, "Bilgilerinizi kontrol edip tekrar deneyin!");
                            }
                        } else {
                            MessageBox.SnackBar.showStringSnackbar(AddInduvidalBillActivity.this, "Bilgilerinizi kontrol edip tekrar deneyin!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<BillModel>>> call, Throwable t) {
                        closeLoadingDialog();
                        // Network or conversion failures show the generic connection message.
                        MessageBox.SnackBar.showStringSnackbar(AddInduvidalBillActivity.this, "Bağlantınızı kontrol edip tekrar deneyin!");

                    }
                });
    }

    /**
     * Closes the form without a result, so the caller gets the default cancelled outcome.
     */
    @OnClick(R.id.ib_exit)
    void setIbExit() {
        finish();
    }
}
