/*
 * Shows the driver and vehicle of the transfer passed in the intent and follows the driver on a
 * map by polling the location service. onResume starts the loop, each answer or failure re-posts
 * the same Runnable through the main-thread Handler, and onPause removes it, so polling runs only
 * while the screen is resumed. The map and the latest reading arrive independently, and showDriver
 * draws only once both are present, whichever comes last.
 */
package com.melrazo.melrazo.view.TransferLocation;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.response.TransferDriverCurrentLocationModel;
import com.melrazo.melrazo.model.response.TransferStatusResponseModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The transfer under way: its driver and vehicle, and the driver's place on the map, asked again
 * every ten seconds while the screen is open.
 */
public class TransferLocationActivity extends BaseActivity implements OnMapReadyCallback {
    public static final long REFRESH_MILLIS = 10000;

    TextView lblDriverName;
    TextView lblVehicleBrand;
    TextView lblArrivalTime;
    ImageView ivDriverImage;
    GoogleMap mGoogleMap;
    /**
     * Created on the first drawn reading and afterwards only moved, so later readings reuse this
     * one marker instead of adding more.
     */
    Marker driverMarker;
    TransferStatusResponseModel transferStatusModel;
    TransferDriverCurrentLocationModel driverLocation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polling goes through this single Runnable so one removeCallbacks call cancels every pending
     * reading.
     */
    private final Runnable refresh = this::getDriverLocationService;

    public TransferLocationActivity() {
        super(R.layout.activity_transfer_location);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        lblDriverName = findViewById(R.id.lbl_driver_name);
        lblVehicleBrand = findViewById(R.id.lbl_vehicle_brand);
        lblArrivalTime = findViewById(R.id.lbl_arrival_time);
        ivDriverImage = findViewById(R.id.iv_driver_image);
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    protected void setupViews() {
        // Each label falls back to "-" for a missing first part and to nothing for a missing
        // second, so a null driver name with a known surname shows "- " followed by the surname.
        transferStatusModel = (TransferStatusResponseModel) getIntent().getSerializableExtra(IntentHelper.TRANSFER_STATUS_MODEL);
        if (transferStatusModel != null) {
            lblDriverName.setText((transferStatusModel.getDriver_name() != null ? transferStatusModel.getDriver_name() : "-")
                    + " " + (transferStatusModel.getDriver_surname() != null ? transferStatusModel.getDriver_surname() : ""));
            lblVehicleBrand.setText((transferStatusModel.getVehicle_brand() != null ? transferStatusModel.getVehicle_brand() : "-")
                    + " " + (transferStatusModel.getVehicle_plate() != null ? transferStatusModel.getVehicle_plate() : ""));
            lblArrivalTime.setText(transferStatusModel.getArrival_time() != null ? transferStatusModel.getArrival_time() : "-");
            // The photo loads only for a non-empty link; a failed load shows errorimage, and a
            // missing link leaves the ImageView untouched.
            if (transferStatusModel.getDriver_image() != null && !transferStatusModel.getDriver_image().isEmpty()) {
                Picasso.get().load(transferStatusModel.getDriver_image()).error(R.drawable.errorimage).into(ivDriverImage);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Covers the case where a reading arrived before the map was ready.
        showDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads at once on every resume instead of waiting a full interval.
        getDriverLocationService();
    }

    @Override
    protected void onPause() {
        // Removed before super so nothing is posted for a paused screen; a request already in
        // flight still completes, but refreshLater then declines to post again.
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    void getDriverLocationService() {
        // Clearing first keeps the queue to one pending reading: if two overlapping answers each
        // post the Runnable, the first run cancels the second.
        handler.removeCallbacks(refresh);
        BaseApplication.getRetrofit().create(APIService.class).getTransferDriverLocation(getServiceAccessTokenReq())
                .enqueue(new Callback<BaseResponse<TransferDriverCurrentLocationModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<TransferDriverCurrentLocationModel>> call, Response<BaseResponse<TransferDriverCurrentLocationModel>> response) {
                        // Only a 200 with data updates the screen; any other answer keeps the last
                        // reading but still schedules the next one, as a failure does.
                        if (response.code() == ServiceConstants.CODE200 && response.body() != null && response.body().getData() != null) {
                            driverLocation = response.body().getData();
                            // Once the driver has arrived, a fixed message replaces the estimated
                            // time.
                            lblArrivalTime.setText(driverLocation.isArrival_status() ? "Sürücünüz ulaştı" : driverLocation.getArrival_time());
                            showDriver();
                        }
                        refreshLater();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<TransferDriverCurrentLocationModel>> call, Throwable t) {
                        refreshLater();
                    }
                });
    }

    /** An answer that lands after the screen is left starts no more readings. */
    private void refreshLater() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            handler.postDelayed(refresh, REFRESH_MILLIS);
        }
    }

    private void showDriver() {
        // Waits for both the map and a reading with coordinates; a reading without a location
        // leaves the marker where it was.
        if (mGoogleMap == null || driverLocation == null || driverLocation.getLocation() == null) {
            return;
        }
        LatLng driver = new LatLng(driverLocation.getLocation().getLatitude(), driverLocation.getLocation().getLongitude());
        if (driverMarker == null) {
            driverMarker = mGoogleMap.addMarker(new MarkerOptions().position(driver).icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_marker)));
        } else {
            driverMarker.setPosition(driver);
        }
        // Every drawn reading recentres the camera on the driver at zoom 14, so a user who pans
        // away is brought back on the next refresh.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(driver, 14));
    }
}
