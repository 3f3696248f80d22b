/*
 * Shows the driver of a transfer that was passed in by intent, and lets the user send a star
 * rating with a comment to the backend. setupViews reads the TransferStatusResponseModel extra
 * into a field and fills in the name, vehicle and photo. The back and OK buttons then both build a
 * DriverRatingRequestModel from that field and send it through postDriverRatingService. Back sends
 * a rate of -1 with an empty message and closes quietly on success. OK needs a non-zero rating and
 * driver id, and shows a success dialog before closing.
 */
package com.melrazo.melrazo.view.DriverRating;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.DriverRatingRequestModel;
import com.melrazo.melrazo.model.response.TransferStatusResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DriverRatingAndCommentActivity extends BaseActivity {

    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.iv_driver_image)
    ImageView ivDriverImage;
    @BindView(R.id.lbl_driver_name)
    TextView lblDriverName;
    @BindView(R.id.lbl_vehicle_brand)
    TextView lblVehicleBrand;
    @BindView(R.id.rating_bar)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Stays null if the intent lacks the extra, and both click handlers dereference it, so they
     * depend on setupViews having found it.
     */
    TransferStatusResponseModel transferStatusResponseModel = null;

    public DriverRatingAndCommentActivity() {
        super(R.layout.activity_driver_rating);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        if (getIntent() != null) {
            transferStatusResponseModel = (TransferStatusResponseModel) getIntent().getSerializableExtra(IntentHelper.TRANSFER_STATUS_MODEL);
            if (transferStatusResponseModel != null) {

                // Missing parts become "-" on their own, so a null name and a null surname show "-
                // -", and a null surname alone shows the name followed by " -".
                String driverName = (transferStatusResponseModel.getDriver_name() != null ? transferStatusResponseModel.getDriver_name() : "-")
                        + " " +
                        (transferStatusResponseModel.getDriver_surname() != null ? transferStatusResponseModel.getDriver_surname() : "-");

                lblDriverName.setText(driverName);

                lblVehicleBrand.setText(transferStatusResponseModel.getVehicle_brand() != null ? transferStatusResponseModel.getVehicle_brand() : "-");

                // A null or empty URL skips Picasso and shows the error drawable directly; a URL
                // that fails to load falls back to the same drawable through error().
                if (transferStatusResponseModel.getDriver_image() != null && !transferStatusResponseModel.getDriver_image().equalsIgnoreCase("")) {
                    Picasso.get().load(transferStatusResponseModel.getDriver_image())
                            .error(R.drawable.errorimage)
                            .into(ivDriverImage);
                } else {
                    ivDriverImage.setImageResource(R.drawable.errorimage);
                }
            }
        }
    }

    @OnClick(R.id.ib_back)
    void setIbBack() {
        DriverRatingRequestModel driverRatingRequestModel = new DriverRatingRequestModel();
        driverRatingRequestModel.setDriverId(transferStatusResponseModel.getDriver_id());
        // Back still posts to the server, with rate -1 and an empty message, rather than only
        // closing; isRate=true makes a successful reply finish without a dialog.
        driverRatingRequestModel.setRate(-1);
        driverRatingRequestModel.setMessage("");

        postDriverRatingService(driverRatingRequestModel, true);
    }

    @OnClick(R.id.btn_ok)
    void setBtnOk() {
        // A rating of 0 or a driver id of 0 only shows a warning dialog whose listener does
        // nothing, so the screen stays open and nothing is sent.
        if (ratingBar.getRating() == 0.0f || transferStatusResponseModel.getDriver_id() == 0) {
            successAlert(this, R.string.warning, R.string.driver_rating_empty, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

        } else {
            DriverRatingRequestModel driverRatingRequestModel = new DriverRatingRequestModel();
            driverRatingRequestModel.setDriverId(transferStatusResponseModel.getDriver_id());
            // The cast truncates fractional ratings, so 3.5 stars is sent as 3.
            driverRatingRequestModel.setRate((int) ratingBar.getRating());
            driverRatingRequestModel.setMessage(etComment.getText().toString());

            postDriverRatingService(driverRatingRequestModel, false);
        }

    }

    /**
     * isRate is true on the back path: a 200 status then finishes immediately instead of showing
     * the success dialog. The loading dialog opened here is closed in both callbacks.
     */
    private void postDriverRatingService(DriverRatingRequestModel driverRatingRequestModel, final boolean isRate) {
        openLoadingDialog();
        Retrofit retrofit = BaseApplication.getRetrofit();
        APIService apiService = retrofit.create(APIService.class);
        // On Android, Retrofit's enqueue runs the request in the background and delivers these
        // callbacks on the main thread, so the UI calls inside them are allowed.
        apiService.postDriverRating(getServiceAccessTokenReq(), driverRatingRequestModel).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                closeLoadingDialog();

                // A null body (for example an HTTP error status, where Retrofit puts the payload
                // in errorBody) gets a generic snackbar. A body with any status_code other than
                // CODE200 shows the server's status_message, or a fallback text if that is null.
                if (response.body() != null) {
                    if (response.body().getStatus_code() == ServiceConstants.CODE200) {

                        if (isRate) {
                            finish();
                        } else {
                            successAlert(DriverRatingAndCommentActivity.this, R.string.successfull, R.string.success_alert_title, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                        }
                    } else {
                        MessageBox.SnackBar.showStringSnackbar(DriverRatingAndCommentActivity.this, response.body().getStatus_message() != null ? response.body().getStatus_message() : "Hata Oluştu");
                    }
                } else {
                    MessageBox.SnackBar.showStringSnackbar(DriverRatingAndCommentActivity.this, "Bir hata oluştu. Lütfen tekrar deneyin.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                // A network or conversion failure shows a connectivity message and dismisses the
                // loading dialog.
                MessageBox.SnackBar.showStringSnackbar(DriverRatingAndCommentActivity.this, "Bağlantınızı kontrol edip tekrar deneyin.");
                closeLoadingDialog();
            }
        });
    }

    /**
     * Builds a dialog whose title and message come from string resources. The positive button runs
     * the given listener and the negative button only dismisses the dialog.
     */
    public void successAlert(Context context, int title, int message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setIcon(R.mipmap.ic_launcher);
        b.setTitle(context.getResources().getString(title));
        b.setMessage(context.getResources().getString(message));
        b.setPositiveButton(context.getResources().getString(R.string.ok), onClickListener);
        // Not cancelable, so back presses and outside taps can't close it and the user must pick a
        // button.
        b.setCancelable(false);
        b.setNegativeButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alert = b.create();
        // The button colour is set in onShow because getButton returns null until the dialog is
        // shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonbackground = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonbackground.setTextColor(getResources().getColor(R.color.ColorApp));
            }
        });
        alert.show();
    }
}
