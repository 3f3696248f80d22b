/*
 * Lets the user enter a promotional code, sends it to the backend with the service access token,
 * and on success hands the updated promotion list back to the caller and closes. ButterKnife binds
 * the views in initializeViews and routes the exit and OK clicks to setIbExit and setBtnOK. The
 * screen uses the activity_add_driver_note layout, so initializeViews overwrites its title and
 * hint. setBtnOK opens the loading dialog before the asynchronous request, and both callbacks
 * close it again. A non-200 HTTP code, an empty body or a non-200 status_code in the body each
 * show a snackbar and keep the screen open.
 */
package com.melrazo.melrazo.view.home.promotional;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPromotionalActivity extends BaseActivity {

    /**
     * Intent extra key under which the returned promotion list is stored for the caller.
     */
    public static final String ADD_PROMOTIONAL = "ADD_PROMOTIONAL";
    /**
     * Serves as the request code in PromotionalFragment and as the result code set here; the
     * fragment reloads its list only when both values equal 14.
     */
    public static final int ADD_PROMOTIONAL_REQUEST_CODE = 14;
    @BindView(R.id.ib_exit)
    ImageButton ibExit;
    /**
     * Bound to the et_driver_note view of the layout, but it holds the promotional code text that
     * setBtnOK sends.
     */
    @BindView(R.id.et_driver_note)
    EditText etPromotionalCode;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.lbl_title)
    TextView lblTitle;


    /**
     * Passes the layout resource to the BaseActivity constructor instead of calling setContentView
     * here.
     */
    public AddPromotionalActivity() {
        super(R.layout.activity_add_driver_note);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Binding has to come before the setText and setHint calls, because the annotated fields
        // stay null until bind runs.
        ButterKnife.bind(this);

        lblTitle.setText("Promosyon Kodu Ekle");
        etPromotionalCode.setHint("Promosyon kodu ekleyin");
    }


    @OnClick(R.id.ib_exit)
    void setIbExit() {
        finish();
    }


    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // Only the exact empty string is rejected: input such as " " passes this check and is sent
        // as the code.
        if (!etPromotionalCode.getText().toString().equalsIgnoreCase("")) {
            showLoading();
            // The code is passed first and the token second; enqueue runs the call asynchronously,
            // and Retrofit on Android delivers the callbacks on the main thread, so views and
            // dialogs can be updated inside them.
            BaseApplication.getRetrofit().create(APIService.class).addPromotionals(etPromotionalCode.getText().toString(),
                    getServiceAccessTokenReq()).enqueue(new Callback<BaseResponse<List<PromotionalResponseModel>>>() {
                @Override
                public void onResponse(Call<BaseResponse<List<PromotionalResponseModel>>> call, Response<BaseResponse<List<PromotionalResponseModel>>> response) {
                    // The dialog is closed before any branching, so it is dismissed whichever
                    // message or result follows.
                    hideLoading();

                    // Three checks in order: HTTP code 200, a non-null body, then status_code 200
                    // inside the body; the list is returned only when all three pass.
                    if (response.code() == ServiceConstants.CODE200) {
                        if (response.body() != null) {
                            if (response.body().getStatus_code() == ServiceConstants.CODE200) {
                                List<PromotionalResponseModel> promotionalResponseModelList = response.body().getData();
                                Intent intent = new Intent();
                                // The cast needs the runtime list from getData to implement
                                // Serializable, otherwise it throws ClassCastException before the
                                // result is set.
                                intent.putExtra(ADD_PROMOTIONAL, (Serializable) promotionalResponseModelList);
                                // Uses 14 rather than RESULT_OK as the result code, because the
                                // fragment's onActivityResult matches on that value.
                                setResult(ADD_PROMOTIONAL_REQUEST_CODE, intent);
                                finish();
                            } else
                                MessageBox.SnackBar.showStringSnackbar(AddPromotionalActivity.this, response.body().getStatus_message() != null ? response.body().getStatus_message() : "Bir Hata Oluştu. Tekrar Deneyin.");
                        } else
                            MessageBox.SnackBar.showStringSnackbar(AddPromotionalActivity.this, "Bir Hata Oluştu. Tekrar Deneyin.");
                    } else
                        MessageBox.SnackBar.showStringSnackbar(AddPromotionalActivity.this, "Bir Hata Oluştu. Tekrar Deneyin.");
                }

                @Override
                public void onFailure(Call<BaseResponse<List<PromotionalResponseModel>>> call, Throwable t) {
                    // Network or conversion failures also close the dialog, so the screen never
                    // stays blocked.
                    hideLoading();
                    MessageBox.SnackBar.showStringSnackbar(AddPromotionalActivity.this, "Bir Hata Oluştu. Tekrar Deneyin.");
                }
            });
        } else
            MessageBox.SnackBar.showStringSnackbar(AddPromotionalActivity.this, "Kaydetmek için promosyon kodu alanı doldurunuz.");
    }

    /**
     * Thin wrappers around BaseActivity's loading dialog, used as a matched open/close pair around
     * the request.
     */
    private void showLoading() {
        openLoadingDialog();
    }

    private void hideLoading() {
        closeLoadingDialog();
    }
}
