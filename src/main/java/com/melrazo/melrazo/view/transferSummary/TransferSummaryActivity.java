/*
 * Shows a booking's summary from the extras the previous screen passed, lets the user fill in the
 * remaining choices through child screens whose answers come back in onActivityResult, and, on OK,
 * pays and then saves the transfer. Payment runs in three steps: a MasterPass token is requested
 * through the view model, a purchase is made with it on the MasterPass service, and the purchase's
 * token is sent with the save request. The chosen bill, card, promotion, driver note and the price
 * to charge live in fields that the child screens' results update and that saveRequest reads. The
 * tokenForPayment flag, set just before each token request, tells the token observer whether the
 * next token pays or opens the add-card screen.
 */
package com.melrazo.melrazo.view.transferSummary;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.request.MasterPassTokenRequestModel;
import com.melrazo.melrazo.model.request.NewTransferVehicleAndExtraRequestModel;
import com.melrazo.melrazo.model.request.SaveTransferRequest;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.model.response.InvoiceWithProfileResponseItemModel;
import com.melrazo.melrazo.model.response.NewTransferVehicleAndExtraResponseModel;
import com.melrazo.melrazo.model.response.ProfileModel;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.model.response.TransferVehicleModel;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.melrazo.melrazo.view.AddDriverNote.AddDriverNoteActivity;
import com.melrazo.melrazo.view.ExtraPassenger.ExtraPassengerActivity;
import com.melrazo.melrazo.view.home.account.AccountActivity;
import com.melrazo.melrazo.view.home.bill.AddBill.AddBillFragmentActivity;
import com.melrazo.melrazo.view.home.bill.add.AddInduvidalBillActivity;
import com.melrazo.melrazo.view.home.payment.SelectPaymentFragmentActivity;
import com.melrazo.melrazo.view.home.promotional.SelectPromotionalFragmentActivity;
import com.melrazo.melrazo.view.home.transferRequest.SelecTransferDateAndTypeActivity.SelectTransferDateAndTypeActivity;
import com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices.VehicleAndExtraActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.results.PurchaseResult;

/**
 * The booking's summary: the trip, the vehicle and price, and the choices still to make
 * (passengers, driver note, bill, profile, card, promotion code). OK pays with the chosen card and
 * saves the transfer once the payment is taken.
 */
public class TransferSummaryActivity extends BaseActivity {
    public static final int PROFILE_REQUEST = 3;
    /**
     * One request code serves the driver note, bill, card and promotion screens. onActivityResult
     * tells their answers apart only by resultCode, so each child screen must finish with its own
     * code from the list below.
     */
    public static final int PICK_REQUEST = 4;
    /**
     * Result codes the child screens finish with. They are the only key onActivityResult
     * dispatches on, so they must stay distinct from each other.
     */
    public static final int RESULT_BILL_ADDED = 2;
    public static final int RESULT_PROMOTIONAL = 6;
    public static final int RESULT_BILL = 7;
    public static final int RESULT_DRIVER_NOTE = 8;
    public static final int RESULT_CARD = 9;
    public static final int RESULT_CARD_ADDED = 12;

    ImageButton ibBack;
    TextView lblPickupAddress;
    TextView lblDropOffAddress;
    RadioGroup radioGroup;
    RadioButton rbNowTransfer;
    RadioButton rbNextDateTransfer;
    TextView lblVehicleBrand;
    TextView lblTransferType;
    TextView lblPromotional;
    TextView lblDriverNote;
    CheckBox cbContract;
    RelativeLayout rlTransferOk;
    LinearLayout lnAddPayment;
    TextView lblCardTitle;
    TextView lblCardNumber;
    RelativeLayout rlSelectedCard;
    AppCompatButton btnChangeCard;
    ImageView btnChangeBill;
    RelativeLayout rlBill;
    TextView lblBillTitle;
    TextView lblBillSsid;
    ImageView ivBill;
    LinearLayout lnAddBill;
    RelativeLayout rlProfile;
    LinearLayout lnAddProfile;
    TextView lblProfileName;
    TextView lblProfileDesc;
    ImageView ivProfile;
    RelativeLayout rlPromotional;
    RelativeLayout rlDriverNote;
    ImageView ivCard;
    TextView lblPrice;
    TextView lblNewPrice;
    TextView lblPrivacy;
    RelativeLayout rlExtraPassenger;
    TextView lblExtraPassenger;

    TransferSummaryViewModel mViewModel;
    OriginModel originModel;
    DestinationModel destinationModel;
    GetRouteResponseModel routeModel;
    TransferVehicleModel vehicleModel;
    /**
     * The vehicle-and-extras answer. Its total price is the starting price, and saveRequest
     * prefers its origin, destination and date over the separate extras.
     */
    NewTransferVehicleAndExtraResponseModel summary;
    String transferDate;
    /**
     * Defaults to 1 when the extra is missing; typeName shows that, like any value other than
     * RETURN and HOURLY, as one-way.
     */
    int transferType;

    BillModel selectedBill;
    ProfileModel profile;
    MasterPassCard selectedCard;
    PromotionalResponseModel promotional;
    /**
     * Starts empty so the request carries an empty note when none was added. A driver-note result
     * without the extra sets it to null.
     */
    String driverNote = "";
    /**
     * The amount charged: the summary's total until a promotion price arrives and replaces it. pay
     * formats it to two decimals.
     */
    double price;
    /** What the MasterPass token asked for next is for: adding a card, or paying. */
    boolean tokenForPayment;

    public TransferSummaryActivity() {
        super(R.layout.activity_transfer_summary);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
        // setupViews reads every field set below, so the extras must be present; without the
        // origin, destination, vehicle or summary, setupViews throws on the first getter.
        mViewModel = new ViewModelProvider(this).get(TransferSummaryViewModel.class);
        Intent intent = getIntent();
        originModel = (OriginModel) intent.getSerializableExtra(SelectTransferDateAndTypeActivity.ORIGIN_MODEL);
        destinationModel = (DestinationModel) intent.getSerializableExtra(SelectTransferDateAndTypeActivity.DESTINATION_MODEL);
        routeModel = (GetRouteResponseModel) intent.getSerializableExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL);
        vehicleModel = (TransferVehicleModel) intent.getSerializableExtra(IntentHelper.SELECTED_VEHICLE_MODEL);
        summary = (NewTransferVehicleAndExtraResponseModel) intent.getSerializableExtra(IntentHelper.NEW_TRANSFER_VEHICLE_AND_EXTRA_RESPONSE_MODEL);
        transferDate = intent.getStringExtra(VehicleAndExtraActivity.CURRENT_TIME);
        transferType = intent.getIntExtra(VehicleAndExtraActivity.TRANSFER_TYPE, 1);
    }

    @Override
    protected void setupViews() {
        lblPickupAddress.setText(originModel.getAddress());
        lblDropOffAddress.setText(destinationModel.getAddress());
        // Both radios only display the timing and are disabled. For a later transfer, the second
        // radio shows the raw date string instead of the generic label.
        boolean now = isNow(transferDate);
        rbNowTransfer.setChecked(now);
        rbNextDateTransfer.setChecked(!now);
        rbNextDateTransfer.setText(now ? getString(R.string.later) : transferDate);
        rbNowTransfer.setEnabled(false);
        rbNextDateTransfer.setEnabled(false);
        lblVehicleBrand.setText(vehicleModel.getVehicle_brand());
        lblTransferType.setText(typeName(transferType));
        // The numeric total is kept for charging, while the label shows the summary's own display
        // string.
        price = summary.getTotal_price();
        lblPrice.setText(summary.getDisplay_total_price());
        lblNewPrice.setVisibility(View.GONE);
        showCard();
        // Draws the empty bill and profile state before the fetch started in onResume answers.
        showBillAndProfile(null);
    }

    @Override
    protected void registerViewEvents() {
        mViewModel.getInvoiceWithProfileResponseItemModelMutableLiveData().observe(this, this::showBillAndProfile);
        // A promotion price arrives as a string. For example, "312.5" becomes a price of 312.5,
        // shown as "312.50 TL" beside the old price, which is struck through.
        mViewModel.getPromotionalPriceMutableLiveData().observe(this, newPrice -> {
            price = Double.parseDouble(newPrice);
            lblNewPrice.setText(String.format(Locale.US, "%.2f TL", price));
            lblNewPrice.setVisibility(View.VISIBLE);
            lblPrice.setPaintFlags(lblPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        });
        // The loading dialog opened in requestMasterPassToken is closed here or in the error
        // observer.
        mViewModel.getMasterPassTokenMutableLiveData().observe(this, token -> {
            closeLoadingDialog();
            if (tokenForPayment) {
                pay(token);
            } else {
                intentHelper.AddPaymentTypeActivityIntent(this, token);
            }
        });
        // A null answer falls back to the fixed success message; either way the main screen opens
        // next.
        mViewModel.getSaveTransferRequestLiveData().observe(this, answer -> {
            closeLoadingDialog();
            MessageBox.SnackBar.showStringSnackbar(this, answer != null ? answer : "Transferiniz oluşturuldu.");
            intentHelper.MainActivityIntent(this);
        });
        mViewModel.getError().observe(this, message -> {
            closeLoadingDialog();
            alertView(this, message);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the passenger count picks up changes made in
        // ExtraPassengerActivity to the shared static list.
        lblExtraPassenger.setText(Constants.extraPassengerModelList.size() + " yolcu");
        // Refetched on each resume; showBillAndProfile keeps a bill already chosen, so the refresh
        // does not undo the user's choice.
        mViewModel.getBillingAndProfileService(getServiceAccessTokenReq());
    }

    /**
     * A date less than 15 minutes ahead, or already past, counts as now. For example, 10 minutes
     * ahead gives 600000 ms, under 900000, so true, and 20 minutes gives 1200000, so false. A null
     * or unparsable date also counts as now.
     */
    static boolean isNow(String date) {
        try {
            Date when = new SimpleDateFormat(SelectTransferDateAndTypeActivity.DATE_FORMAT, Locale.US).parse(date);
            return when.getTime() - System.currentTimeMillis() < 15 * 60 * 1000L;
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    static String typeName(int type) {
        switch (type) {
            case SelectTransferDateAndTypeActivity.RETURN:
                return "Gidiş - Dönüş";
            case SelectTransferDateAndTypeActivity.HOURLY:
                return "Saatlik Kiralama";
            default:
                return "Tek Yön";
        }
    }

    /**
     * With a null answer this only redraws the current state. Otherwise the first invoice address
     * is taken only while no bill is selected, and the profile is replaced, even by null.
     */
    void showBillAndProfile(InvoiceWithProfileResponseItemModel answer) {
        if (answer != null) {
            if (selectedBill == null && answer.getInvoice_address() != null && !answer.getInvoice_address().isEmpty()) {
                selectedBill = answer.getInvoice_address().get(0);
            }
            profile = answer.getProfile();
        }
        rlBill.setVisibility(selectedBill != null ? View.VISIBLE : View.GONE);
        lnAddBill.setVisibility(selectedBill != null ? View.GONE : View.VISIBLE);
        if (selectedBill != null) {
            lblBillTitle.setText(selectedBill.getName_surname());
            lblBillSsid.setText(selectedBill.getSsid());
        }
        // A profile counts only with a non-empty customer name. A missing surname is shown as
        // empty, after the name and a space.
        boolean hasProfile = profile != null && profile.getCustomer_name() != null && !profile.getCustomer_name().isEmpty();
        rlProfile.setVisibility(hasProfile ? View.VISIBLE : View.GONE);
        lnAddProfile.setVisibility(hasProfile ? View.GONE : View.VISIBLE);
        if (hasProfile) {
            lblProfileName.setText(profile.getCustomer_name() + " " + (profile.getCustomer_surname() == null ? "" : profile.getCustomer_surname()));
            lblProfileDesc.setText(profile.getCustomer_phonenumber());
        }
    }

    void showCard() {
        rlSelectedCard.setVisibility(selectedCard != null ? View.VISIBLE : View.GONE);
        lnAddPayment.setVisibility(selectedCard != null ? View.GONE : View.VISIBLE);
        if (selectedCard != null) {
            lblCardTitle.setText(selectedCard.getName());
            lblCardNumber.setText(selectedCard.getMaskedPan());
        }
    }

    void setIbBack() {
        finish();
    }

    /**
     * Not started for a result; the passenger count is refreshed in onResume instead.
     */
    void rlExtraPassenger() {
        Intent intent = new Intent(this, ExtraPassengerActivity.class);
        intent.putExtra(ExtraPassengerActivity.SELECTED_VEHICLE_MODEL, vehicleModel);
        startActivity(intent);
    }

    void setRlDriverNote() {
        startActivityForResult(new Intent(this, AddDriverNoteActivity.class), PICK_REQUEST);
    }

    void setRlBill() {
        startActivityForResult(new Intent(this, AddBillFragmentActivity.class), PICK_REQUEST);
    }

    void setLnAddBill() {
        intentHelper.AddBilllIndıvudalActivityIntent(this);
    }

    /**
     * No result branch handles a profile; the new profile reaches this screen through the fetch in
     * onResume after the account screen closes.
     */
    void setLnAddProfile() {
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra(AccountActivity.ACCOUNT_PARENT_TYPE, 1);
        startActivityForResult(intent, PROFILE_REQUEST);
    }

    void setBtnChangeCard() {
        startActivityForResult(new Intent(this, SelectPaymentFragmentActivity.class), PICK_REQUEST);
    }

    /** A new card is registered with a fresh MasterPass token. */
    void setLnAddPayment() {
        // The token observer then opens the add-card screen. Its RESULT_CARD_ADDED answer reopens
        // card selection, so the new card can be picked.
        requestMasterPassToken(false);
    }

    void setRlPromotional() {
        startActivityForResult(new Intent(this, SelectPromotionalFragmentActivity.class), PICK_REQUEST);
    }

    private void requestMasterPassToken(boolean forPayment) {
        // Set before the request so that the observer routes the answering token; a second request
        // before the answer decides the route for both.
        tokenForPayment = forPayment;
        MasterPassTokenRequestModel model = new MasterPassTokenRequestModel();
        model.setPhone_number(getUserPhoneNumber());
        model.setTransfer_ref(getTransferRef());
        model.setUser_id(getSavedUserId());
        // The validation type depends only on whether the saved dial code is 90.
        model.setValidation_type(getDialCode().equals("90") ? "01" : "04");
        openLoadingDialog();
        mViewModel.getMasterPassTokenService(getServiceAccessTokenReq(), model);
    }

    /** The first missing choice's message, or null when the transfer can be paid. */
    String missingChoice() {
        if (!cbContract.isChecked()) {
            return "Devam edebilmek için sözleşmeyi kabul etmelisiniz.";
        }
        if (selectedCard == null) {
            return "Lütfen ödeme için bir kart seçin.";
        }
        if (selectedBill == null) {
            return "Lütfen bir fatura adresi seçin.";
        }
        return null;
    }

    void setRlTransferOk() {
        String missing = missingChoice();
        if (missing != null) {
            alertView(this, missing);
            return;
        }
        requestMasterPassToken(true);
    }

    /**
     * missingChoice has ensured selectedCard is set. The amount uses Locale.US so the decimal
     * point is always a dot, for example 312.5 becomes "312.50".
     */
    private void pay(String token) {
        openLoadingDialog();
        getMasterPassService().purchase(token, selectedCard.getName(), String.format(Locale.US, "%.2f", price),
                getTransferRef(), new PurchaseListener() {
                    @Override
                    public void onSuccess(PurchaseResult result) {
                        // The loading dialog stays open here; the save observer or the error
                        // observer closes it when the save answers.
                        mViewModel.saveTransferMainRequestService(getServiceAccessTokenReq(), saveRequest(result.getToken()));
                    }

                    @Override
                    public void onServiceError(ServiceError error) {
                        closeLoadingDialog();
                        alertView(TransferSummaryActivity.this, "Ödeme alınamadı: " + error.getMdErrorMsg());
                    }

                    @Override
                    public void onInternalError(InternalError error) {
                        closeLoadingDialog();
                        alertView(TransferSummaryActivity.this, "Ödeme alınamadı: " + error.getErrorDesc());
                    }
                });
    }

    /**
     * Builds the save request from the summary, using the separate extras only where the summary's
     * value is null. The charged price, which may be discounted, and the purchase's commit token
     * go on the outer request. The transfer reference fills both reference fields, and the driver
     * note doubles as the description.
     */
    SaveTransferRequest saveRequest(String commitToken) {
        NewTransferVehicleAndExtraRequestModel transfer = new NewTransferVehicleAndExtraRequestModel();
        transfer.setOrigin(summary.getOrigin() != null ? summary.getOrigin() : originModel);
        transfer.setDestination(summary.getDestination() != null ? summary.getDestination() : destinationModel);
        transfer.setTransfer_date(summary.getTransfer_date() != null ? summary.getTransfer_date() : transferDate);
        transfer.setTransfer_return_date(summary.getTransfer_return_date());
        transfer.setTransfertype(transferType);
        transfer.setWork_hour(summary.getWork_hour());
        transfer.setDriver_note(driverNote);
        transfer.setVehicle_type(vehicleModel);
        transfer.setExtra_services(summary.getExtra_services());
        transfer.setToll_prices(summary.getToll_prices());
        transfer.setToll_prices_disabled(summary.getToll_prices_disabled());
        transfer.setOverview_polyline(summary.getOverview_polyline());
        transfer.setDistance(routeModel.getDistance());
        transfer.setDuration(routeModel.getDuration());
        transfer.setPromotion_codes(promotional);
        // Copies the shared static passenger list into a new list, so later changes to the shared
        // list do not change this request's list.
        transfer.setPassengers(new ArrayList<>(Constants.extraPassengerModelList));
        SaveTransferRequest request = new SaveTransferRequest();
        request.setTransfer_request(transfer);
        request.setPrice(price);
        request.setDescription(driverNote);
        request.setMasterpassCommitToken(commitToken);
        request.setClient_id(getSavedUserId());
        request.setTransfer_ref(getTransferRef());
        request.setRequest_reference_no(getTransferRef());
        return request;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored; each branch is chosen by resultCode, and all but the card-added
        // one also need data.
        if (resultCode == RESULT_DRIVER_NOTE && data != null) {
            driverNote = data.getStringExtra("DRIVER_NOTE");
            lblDriverNote.setText(driverNote);
        } else if ((resultCode == RESULT_BILL || resultCode == RESULT_BILL_ADDED) && data != null) {
            // A selected bill and a newly added bill arrive under different extra keys. A missing
            // bill leaves the current selection as it is.
            BillModel bill = (BillModel) data.getSerializableExtra(resultCode == RESULT_BILL ? "SELECT_PROMOTIONAL_MODEL" : AddInduvidalBillActivity.ADD_INDUVIDAL_MODEL);
            if (bill != null) {
                selectedBill = bill;
                showBillAndProfile(null);
            }
        } else if (resultCode == RESULT_CARD && data != null) {
            // A missing extra sets the card to null, and showCard then shows the add-payment link
            // again.
            selectedCard = (MasterPassCard) data.getSerializableExtra("SELECT_CARD_MODEL");
            showCard();
        } else if (resultCode == RESULT_CARD_ADDED) {
            setBtnChangeCard();
        } else if (resultCode == RESULT_PROMOTIONAL && data != null) {
            promotional = (PromotionalResponseModel) data.getSerializableExtra("SELECT_PROMOTIONAL_MODEL");
            if (promotional != null) {
                lblPromotional.setText(promotional.getTitle());
                // The promotion price is always worked out from the summary's original total, not
                // from the current price, so picking another code replaces the discount rather
                // than adding to it.
                mViewModel.getCalculateTransferPriceWithPromotionCodeService(getServiceAccessTokenReq(),
                        summary.getTotal_price(), String.valueOf(promotional.getId()));
            }
        }
    }
}
