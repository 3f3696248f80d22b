/*
 * Lets the user pick a vehicle type, extra services and optional toll prices for a transfer, then
 * posts those choices to the server. initializeViews reads the earlier screen's models from the
 * intent and fills three lists from the NewTransferResponseModel. The adapters report taps back
 * through the three interface callbacks, which update the selection fields. Pressing OK builds a
 * NewTransferVehicleAndExtraRequestModel from those fields and the route, and
 * addNewTransferRequestToCreateService sends it, opening the summary screen on a 200 status code.
 * initializeViews must run first, since the OK handler reads vehicleAndExtra and
 * getRouteResponseModel.
 */
package com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.TollsPrice.TollPriceAdapter;
import com.melrazo.melrazo.adapter.extra.ExtraAdapter;
import com.melrazo.melrazo.adapter.vehicle.VehicleAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.base.interfaces.VehicleAndExtraClickInterface;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.request.NewTransferVehicleAndExtraRequestModel;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.model.response.NewTransferResponseModel;
import com.melrazo.melrazo.model.response.NewTransferVehicleAndExtraResponseModel;
import com.melrazo.melrazo.model.response.TransferExtraServiceModel;
import com.melrazo.melrazo.model.response.TransferVehicleModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.melrazo.melrazo.view.home.transferRequest.SelecTransferDateAndTypeActivity.SelectTransferDateAndTypeActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleAndExtraActivity extends BaseActivity implements VehicleAndExtraClickInterface {

    public static final String TAG = "VehicleAndExtraActivity";
    /**
     * Intent extra keys read in initializeViews for the transfer date, return date, transfer type
     * and work hours.
     */
    public static String CURRENT_TIME = "CURRENT_TIME";
    public static String RETURN_DATE = "RETURN_DATE";
    public static String TRANSFER_TYPE = "TRANSFER_TYPE";
    public static String WORK_HOUR = "WORK_HOUR";
    IntentHelper intentHelper;
    NewTransferResponseModel vehicleAndExtra;
    OriginModel originModel;
    DestinationModel destinationModel;
    String transferDate;
    String transferReturnDate;
    /**
     * Extra services currently ticked, kept in step by onExtraServicesClickInterface and sent as
     * they are on OK.
     */
    List<TransferExtraServiceModel> selectedTransferExtraServiceList = new ArrayList<>();
    /**
     * Null until a vehicle is tapped; the OK handler then falls back to the first vehicle type.
     */
    TransferVehicleModel selectedTransferVehicleModel;
    NewTransferVehicleAndExtraRequestModel newTransferVehicleAndExtraRequestModel;
    int workHour;
    /**
     * Starts at 1, the same default used when the intent lacks TRANSFER_TYPE.
     */
    int transferType = 1;
    GetRouteResponseModel getRouteResponseModel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_extra)
    RecyclerView recyclerViewExtra;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.btn_ok)
    Button btnOK;
    @BindView(R.id.ln_toll_price)
    LinearLayout lnTollPrice;
    @BindView(R.id.recycler_view_toll_prices)
    RecyclerView recyclerViewTollPrices;
    //transfer Tolls
    List<TransferExtraServiceModel> tollPrice = new ArrayList<>();
    /**
     * Together with tollPrice above, this holds the toll split that onTollPriceClickInterface
     * rebuilds: optional tolls go in tollPrice, required ones go here.
     */
    List<TransferExtraServiceModel> tollPricesDisabled = new ArrayList<>();
    /**
     * Refilled on each OK press with the optional tolls whose has_selected flag is set.
     */
    List<TransferExtraServiceModel> selectedTollPriceList = new ArrayList<>();
    VehicleAdapter adapter;
    ExtraAdapter extraAdapter;
    TollPriceAdapter tollPriceAdapter;

    public VehicleAndExtraActivity() {
        super(R.layout.activity_vehicle_and_extra);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
        intentHelper = new IntentHelper();

        if (getIntent() != null) {
            vehicleAndExtra = (NewTransferResponseModel) getIntent().getSerializableExtra(IntentHelper.NEW_TRANSFER_RESPONSE_MODEL);
            originModel = (OriginModel) getIntent().getSerializableExtra(SelectTransferDateAndTypeActivity.ORIGIN_MODEL);
            destinationModel = (DestinationModel) getIntent().getSerializableExtra(SelectTransferDateAndTypeActivity.DESTINATION_MODEL);
            transferDate = getIntent().getStringExtra(CURRENT_TIME);
            transferReturnDate = getIntent().getStringExtra(RETURN_DATE);
            // Missing extras give 0 work hours and transfer type 1.
            workHour = getIntent().getIntExtra(WORK_HOUR, 0);
            transferType = getIntent().getIntExtra(TRANSFER_TYPE, 1);
            getRouteResponseModel = (GetRouteResponseModel) getIntent().getSerializableExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL);
        }

        recyclerView.setHasFixedSize(true);
        // The activity passes itself as the click interface, so taps in each adapter reach the
        // callbacks below.
        adapter = new VehicleAdapter(this, vehicleAndExtra.getVehicle_types(), this);
        recyclerView.setAdapter(adapter);
        // Vehicles scroll sideways, while extras and tolls use vertical lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerViewExtra.setHasFixedSize(true);
        extraAdapter = new ExtraAdapter(this, vehicleAndExtra.getExtra_services(), this);
        recyclerViewExtra.setAdapter(extraAdapter);

        recyclerViewExtra.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // && binds tighter than ||, so the toll section shows when either list is non-null and
        // non-empty. For example, toll_prices null with toll_prices_disabled holding one entry
        // still shows it.
        if (vehicleAndExtra.getToll_prices() != null && vehicleAndExtra.getToll_prices().size() > 0 || vehicleAndExtra.getToll_prices_disabled() != null && vehicleAndExtra.getToll_prices_disabled().size() > 0) {
            lnTollPrice.setVisibility(View.VISIBLE);
            // A missing list counts as empty.
            tollPrice = vehicleAndExtra.getToll_prices() != null ? vehicleAndExtra.getToll_prices() : new ArrayList<>();
            tollPricesDisabled = vehicleAndExtra.getToll_prices_disabled() != null ? vehicleAndExtra.getToll_prices_disabled() : new ArrayList<>();

            // The adapter gets a combined list with optional tolls first and required ones after,
            // e.g. [A,B] and [C] give [A,B,C].
            List<TransferExtraServiceModel> newList = new ArrayList<>(tollPrice);
            newList.addAll(tollPricesDisabled);

            recyclerViewTollPrices.setHasFixedSize(true);
            // The tollPrice and tollPricesDisabled instances handed to the adapter here are the
            // ones the toll callback later clears and refills.
            tollPriceAdapter = new TollPriceAdapter(this,tollPrice,tollPricesDisabled,newList,this);
            recyclerViewTollPrices.setAdapter(tollPriceAdapter);
            recyclerViewTollPrices.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        }else {
            // With no tolls, tollPrice stays the empty list from its initializer, so the OK
            // handler skips the toll fields.
            lnTollPrice.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK(){
        // Cleared first because the list is reused across presses; without this, repeated OK
        // presses would keep adding the same tolls.
        selectedTollPriceList.clear();

        newTransferVehicleAndExtraRequestModel = new NewTransferVehicleAndExtraRequestModel();
        if (selectedTransferVehicleModel == null) {
            // Falls back to the first listed vehicle when the user never tapped one.
            selectedTransferVehicleModel = vehicleAndExtra.getVehicle_types().get(0);
        }
        newTransferVehicleAndExtraRequestModel.setOrigin(originModel);
        newTransferVehicleAndExtraRequestModel.setDestination(destinationModel);
        newTransferVehicleAndExtraRequestModel.setTransfertype(transferType);
        newTransferVehicleAndExtraRequestModel.setTransfer_date(this.transferDate);
        // The return date is set only when the extra was present and non-empty; otherwise it is
        // left unset on the request.
        if (this.transferReturnDate != null && !this.transferReturnDate.isEmpty()) {
            newTransferVehicleAndExtraRequestModel.setTransfer_return_date(this.transferReturnDate);
        }
        newTransferVehicleAndExtraRequestModel.setWork_hour(workHour);
        newTransferVehicleAndExtraRequestModel.setVehicle_type(selectedTransferVehicleModel);
        newTransferVehicleAndExtraRequestModel.setExtra_services(selectedTransferExtraServiceList);
        // This replaces the destination set a few lines above, so the route response's destination
        // is what gets sent.
        newTransferVehicleAndExtraRequestModel.setDestination(getRouteResponseModel.getDestination());
        newTransferVehicleAndExtraRequestModel.setDistance(getRouteResponseModel.getDistance());
        // A null polyline is sent as an empty string.
        newTransferVehicleAndExtraRequestModel.setOverview_polyline(getRouteResponseModel.getOverview_polyline() != null ? getRouteResponseModel.getOverview_polyline() : "");


        // Toll fields are set only when optional tolls exist. If only required tolls are listed,
        // neither toll list is put on the request.
        if (tollPrice.size() > 0){
            for (TransferExtraServiceModel m: tollPrice) {
                // Example: optional A (selected) and B (not selected) give selectedTollPriceList
                // [A], while the required list goes out unfiltered.
                if (m.isHas_selected()){
                    selectedTollPriceList.add(m);
                }
            }
            newTransferVehicleAndExtraRequestModel.setToll_prices(selectedTollPriceList);
            newTransferVehicleAndExtraRequestModel.setToll_prices_disabled(tollPricesDisabled);
        }


        addNewTransferRequestToCreateService(newTransferVehicleAndExtraRequestModel);
    }

    private void addNewTransferRequestToCreateService(NewTransferVehicleAndExtraRequestModel newTransferVehicleAndExtraRequestModel) {
        // The loading dialog opened here is closed first in both callbacks, whatever the outcome.
        showLoading();
        BaseApplication.getRetrofit().create(APIService.class).addNewTransferRequestToCreate(getServiceAccessTokenReq(),newTransferVehicleAndExtraRequestModel).enqueue(new Callback<BaseResponse<NewTransferVehicleAndExtraResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NewTransferVehicleAndExtraResponseModel>> call, Response<BaseResponse<NewTransferVehicleAndExtraResponseModel>> response) {
                hideLoading();

                // There are three outcomes. No body shows a connection message. A body whose
                // status code isn't CODE200 shows the server's status message or a fixed fallback.
                // A 200 status code opens the summary.
                if (response.body() != null){
                    if (response.body().getStatus_code() == ServiceConstants.CODE200){
                        Log.e(TAG,"BAŞARILI");
                        NewTransferVehicleAndExtraResponseModel newTransferVehicleAndExtraResponseModel = response.body().getData();

                        // The polyline returned by the server overwrites the route's, so the
                        // summary screen gets the server's version.
                        getRouteResponseModel.setOverview_polyline(newTransferVehicleAndExtraResponseModel.getOverview_polyline());

                        // The summary gets the vehicle chosen or defaulted on OK and the transfer
                        // date, but not the return date.
                        intentHelper.TransferSummaryActivityIntent(VehicleAndExtraActivity.this,originModel,destinationModel,getRouteResponseModel,transferType,selectedTransferVehicleModel,transferDate,newTransferVehicleAndExtraResponseModel);
                    }else {
                        MessageBox.SnackBar.showStringSnackbar(VehicleAndExtraActivity.this,response.body().getStatus_message() != null ? response.body().getStatus_message() : "Bir Hata Oluştur... Lütfen tekrar deneyin.");
                    }
                }else {
                    MessageBox.SnackBar.showStringSnackbar(VehicleAndExtraActivity.this,"Bir Hata Oluştu. Bağlantınızı kontrol edip tekrar deneyin.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NewTransferVehicleAndExtraResponseModel>> call, Throwable t) {
                // Reached on transport or conversion failures, where no response body exists.
                hideLoading();
                MessageBox.SnackBar.showStringSnackbar(VehicleAndExtraActivity.this,"Bir Hata Oluştu. Bağlantınızı kontrol edip tekrar deneyin.");
            }
        });
    }

    private void showLoading() {
        openLoadingDialog();
    }

    private void hideLoading() {
        closeLoadingDialog();
    }


    @Override
    public void onVehicleClickInterface(TransferVehicleModel transferVehicleModel) {
        // Only the last tapped vehicle is kept; no deselection is tracked here.
        selectedTransferVehicleModel = transferVehicleModel;
    }

    @Override
    public void onExtraServicesClickInterface(TransferExtraServiceModel transferExtraServiceModel) {
        // Relies on the model's selected flag already holding the new state when the callback
        // fires. Selected items are appended, and unselected ones are removed by equals.
        if (transferExtraServiceModel.isSelected()){
            selectedTransferExtraServiceList.add(transferExtraServiceModel);
        }else {
            if (selectedTransferExtraServiceList.contains(transferExtraServiceModel))
                selectedTransferExtraServiceList.remove(transferExtraServiceModel);
        }
    }

    @Override
    public void onTollPriceClickInterface(List<TransferExtraServiceModel> tolls) {

        // Both lists are cleared in place rather than replaced, so the instances given to
        // TollPriceAdapter stay the ones this method refills.
        tollPrice.clear();
        tollPricesDisabled.clear();


        // Each toll is sorted by its required flag, e.g. [A optional, B required] gives tollPrice
        // [A] and tollPricesDisabled [B].
        for (TransferExtraServiceModel m: tolls) {
            if (!m.isIs_required()){
                tollPrice.add(m);
            }else {
                tollPricesDisabled.add(m);
            }
        }
    }



    @OnClick(R.id.ib_back)
    void setIbBack() {
        // Back closes this screen without sending anything.
        finish();
    }
}
