/*
 * Collects the date and type of a transfer for the route, pickup and drop-off handed over in the
 * intent, checks them in buildRequest and sends them through TransferRequestViewModel. The
 * RadioGroup decides both which extra field is visible and which type goes into the request.
 * setBtnOK stores the built request in a field before the call, and the answer observer later
 * reads that field's dates, hours and type to open the vehicle screen, so the two steps must stay
 * in this order.
 */
package com.melrazo.melrazo.view.home.transferRequest.SelecTransferDateAndTypeActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.request.GetNewTransferRequestModel;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.home.transferRequest.TransferRequestViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The transfer's date and type: one way, return (with its return date) or hourly (with its working
 * hours). OK sends the request and opens the vehicle and extras screen with the answer.
 */
public class SelectTransferDateAndTypeActivity extends BaseActivity {
    public static final String ROUTE_RESPONSE_MODEL = "ROUTE_RESPONSE_MODEL";
    public static final String ORIGIN_MODEL = "ORIGIN_MODEL";
    public static final String DESTINATION_MODEL = "DESTINATION_MODEL";
    public static final String TRANSFER_NOW = "TRANSFER_NOW";

    /**
     * These values go into the request as transfertype.
     */
    public static final int ONE_WAY = 1;
    public static final int RETURN = 2;
    public static final int HOURLY = 3;
    /**
     * A fixed-width pattern of 16 characters: isDate checks the length against it, and
     * buildRequest relies on it to compare dates as plain strings.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    TextView lblPickupAddress;
    TextView lblDropOffAddress;
    RadioGroup rgTransferType;
    EditText etTransferDate;
    EditText etReturnDate;
    EditText etWorkHour;

    GetRouteResponseModel routeModel;
    OriginModel originModel;
    DestinationModel destinationModel;
    boolean now;
    TransferRequestViewModel mViewModel;
    GetNewTransferRequestModel request;

    public SelectTransferDateAndTypeActivity() {
        super(R.layout.activity_select_transfer_date_and_type);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        lblPickupAddress = findViewById(R.id.lbl_pickup_address);
        lblDropOffAddress = findViewById(R.id.lbl_drop_off_address);
        rgTransferType = findViewById(R.id.rg_transfer_type);
        etTransferDate = findViewById(R.id.et_transfer_date);
        etReturnDate = findViewById(R.id.et_return_date);
        etWorkHour = findViewById(R.id.et_work_hour);
        routeModel = (GetRouteResponseModel) getIntent().getSerializableExtra(ROUTE_RESPONSE_MODEL);
        originModel = (OriginModel) getIntent().getSerializableExtra(ORIGIN_MODEL);
        destinationModel = (DestinationModel) getIntent().getSerializableExtra(DESTINATION_MODEL);
        // Without the extra, the transfer counts as immediate.
        now = getIntent().getBooleanExtra(TRANSFER_NOW, true);
        mViewModel = new ViewModelProvider(this).get(TransferRequestViewModel.class);
    }

    @Override
    protected void setupViews() {
        lblPickupAddress.setText(originModel.getAddress());
        lblDropOffAddress.setText(destinationModel.getAddress());
        if (now) {
            // An immediate transfer takes the current time in the same pattern, so it passes
            // isDate, and the field is locked; Locale.US keeps the digits ASCII whatever the
            // device locale.
            etTransferDate.setText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date()));
            etTransferDate.setEnabled(false);
        }
        // Starts with neither extra field visible, matching the one-way default.
        showTypeFields(ONE_WAY);
    }

    @Override
    protected void registerViewEvents() {
        rgTransferType.setOnCheckedChangeListener((group, checkedId) -> showTypeFields(getTransferType()));
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> setBtnOK());
        mViewModel.getShowLoadingMutableLiveData().observe(this, loading -> {
            if (loading) {
                openLoadingDialog();
            } else {
                closeLoadingDialog();
            }
        });
        mViewModel.getNewTransferResponseModelMutableLiveData().observe(this, answer -> {
            // A null answer is skipped, so no empty reference is stored and no screen opens.
            if (answer == null) {
                return;
            }
            sPref().save(SPE.TRANSFER_REF, answer.getTransfer_ref());
            intentHelper.VehicleAndExtraActivityIntent(this, answer, originModel, destinationModel,
                    request.getTransfer_date(), request.getTransfer_return_date(), request.getWork_hour(),
                    request.getTransfertype(), routeModel);
        });
    }

    int getTransferType() {
        int checked = rgTransferType.getCheckedRadioButtonId();
        // Nothing checked (id -1) or any other id counts as one way.
        return checked == R.id.rb_return ? RETURN : checked == R.id.rb_hourly ? HOURLY : ONE_WAY;
    }

    private void showTypeFields(int type) {
        etReturnDate.setVisibility(type == RETURN ? View.VISIBLE : View.GONE);
        etWorkHour.setVisibility(type == HOURLY ? View.VISIBLE : View.GONE);
    }

    /** The request for the chosen type, or null after alerting the first missing or wrong field. */
    GetNewTransferRequestModel buildRequest() {
        int type = getTransferType();
        String date = etTransferDate.getText().toString().trim();
        // Checks stop at the first bad field, so each press shows at most one alert.
        if (!isDate(date)) {
            alertView(this, "Transfer tarihini " + DATE_FORMAT + " biçiminde girmelisiniz!");
            return null;
        }
        GetNewTransferRequestModel model = new GetNewTransferRequestModel();
        model.setOrigin(originModel);
        model.setDestination(destinationModel);
        model.setTransfertype(type);
        model.setTransfer_date(date);
        if (type == RETURN) {
            String returnDate = etReturnDate.getText().toString().trim();
            // Both strings follow the zero-padded pattern, so string order equals time order; an
            // equal string is rejected, so the return must be at least one minute later.
            if (!isDate(returnDate) || returnDate.compareTo(date) <= 0) {
                alertView(this, "Dönüş tarihini transfer tarihinden sonra, " + DATE_FORMAT + " biçiminde girmelisiniz!");
                return null;
            }
            model.setTransfer_return_date(returnDate);
        } else if (type == HOURLY) {
            // Only one or two digits pass the pattern; empty text, "-3" or "100" become 0 and are
            // rejected, while "7" gives 7 hours.
            int hours = etWorkHour.getText().toString().matches("\\d{1,2}") ? Integer.parseInt(etWorkHour.getText().toString()) : 0;
            if (hours < 1 || hours > 24) {
                alertView(this, "Çalışma saatini 1 ile 24 arasında girmelisiniz!");
                return null;
            }
            model.setWork_hour(hours);
        }
        return model;
    }

    private static boolean isDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            // The length test rejects text the parser would accept while ignoring a trailing tail,
            // and a one-digit month or hour makes the text too short; non-lenient parsing rejects
            // out-of-range parts such as month 13 or hour 25.
            return text.length() == DATE_FORMAT.length() && format.parse(text) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    void setBtnOK() {
        request = buildRequest();
        if (request != null) {
            // Nothing is sent when validation fails; the loading state and the answer come back
            // through the LiveData observers.
            mViewModel.addNewTransferService(getServiceAccessTokenReq(), request);
        }
    }
}
