/*
 * Lets the user pick a transfer address by panning a map, then reverse-geocodes the camera's
 * centre into an AddressResponseModel that goes back to the caller. The screen waits for one
 * location broadcast to centre the camera, and it tracks the camera's centre as the user pans.
 * setupViews builds the broadcast receiver that onStart registers; either the receiver itself or
 * onStop unregisters it. onMapReady supplies the map the receiver needs and the listener that
 * fills mCenterLatLong. The "TRANSFER_TYPE" extra chooses the header text and is handed back
 * unchanged with the result.
 */
package com.melrazo.melrazo.view.selectTransferAddress;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.view.home.transferRequest.TransferRequestFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SelectTransferAddressMaps extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.lbl_address)
    TextView lblAddress;

    @BindView(R.id.ib_exit)
    ImageButton ibExit;

    @BindView(R.id.btn_ok)
    Button btnOK;

    @BindView(R.id.ln_progress)
    LinearLayout lnProgress;

    GoogleMap mGoogleMap;
    SupportMapFragment supportMapFragment;
    /**
     * Latest camera target, written by the listener set in onMapReady and read by setBtnOK.
     */
    LatLng mCenterLatLong;
    String city;
    /**
     * Overwritten from the intent in initializeViews before anything reads it.
     */
    int type = 1;

    public Location lastLocation;
    /**
     * Built in setupViews and registered in onStart. It unregisters itself after its first usable
     * location, which is why onStop tolerates a second unregister.
     */
    public BroadcastReceiver locationBroadcastReceiver;

    public SelectTransferAddressMaps() {
        super(R.layout.activity_select_transfer_address_maps);
    }

    @Override
    protected void initializeViews() {
        ButterKnife.bind(SelectTransferAddressMaps.this);
        // getMapAsync calls onMapReady later, so mGoogleMap stays null until then; the receiver
        // checks for that.
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        // Falls back to PICKUP when the caller sent no "TRANSFER_TYPE" extra.
        type = getIntent().getIntExtra("TRANSFER_TYPE",TransferRequestFragment.PICKUP);

        if( type  == TransferRequestFragment.PICKUP){
            lblAddress.setText("Nereden ?");
        } else {
            lblAddress.setText("Nereye ?");
        }

    }

    @Override
    protected void setupViews() {
        super.setupViews();

        try {
            // The progress bar stays up until the first location broadcast arrives, even if that
            // broadcast is then ignored for lack of permission or map.
            lnProgress.setVisibility(View.VISIBLE);
            locationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    lnProgress.setVisibility(View.GONE);

                    // The location comes from LocationService as a Parcelable extra under its
                    // EXTRA_LAST_LOCATION key.
                    lastLocation = (Location) intent.getParcelableExtra(LocationService.EXTRA_LAST_LOCATION);
                    Log.v("ContentValues", "Longitude: " + lastLocation.getLongitude());
                    Log.v("ContentValues", "Latitude: " + lastLocation.getLatitude());


                    // setMyLocationEnabled needs fine or coarse permission. Without either, the
                    // receiver returns and stays registered for later broadcasts.
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // No location permission granted
                        return;
                    }
                    // Until the map has loaded, the receiver waits for the next broadcast.
                    if (mGoogleMap == null) {
                        return;
                    }
                    mGoogleMap.setMyLocationEnabled(true);
                    // Zoom 15 centres the camera on the received point. Once the camera moves, the
                    // listener from onMapReady records this point as mCenterLatLong.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 15);
                    mGoogleMap.animateCamera(cameraUpdate);

                    // Only the first location update is needed
                    if (locationBroadcastReceiver != null){
                        unregisterReceiver(locationBroadcastReceiver);
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            lnProgress.setVisibility(View.GONE);
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                mCenterLatLong = cameraPosition.target;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();


        // Registers the receiver built in setupViews for LocationService's update action, so that
        // receiver must already exist here.
        registerReceiver(locationBroadcastReceiver, new IntentFilter(LocationService.BROADCAST_LOCATION_UPDATES));
    }

    @Override
    protected void onStop() {
        try {
            // Still needed when no usable location arrived, because the receiver is then still
            // registered.
            unregisterReceiver(locationBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered after its first location.
        }
        super.onStop();
    }

   /**
    * Reverse-geocodes one point with at most 1 result, synchronously on the caller's thread. Only
    * a match fills the model and finishes. An IOException or an empty result closes the loading
    * dialog and keeps the screen open.
    */
   public void getLatLngFromAddress(LatLng mCenterLatLong) {

        // The dialog opens before the geocoder call, which blocks this thread. Every outcome below
        // closes it, and a match also finishes the activity.
        openLoadingDialog();
        List<Address> geocodeMatches = null;

        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

        try {
            geocodeMatches =
                    geocoder.getFromLocation(
                            mCenterLatLong.latitude,
                            mCenterLatLong.longitude,
                            1);
        } catch (IOException e) {
            e.printStackTrace();
            closeLoadingDialog();
        }

        // For a match, the first address line serves as both address and title, and the locality
        // serves as the city.
        if (geocodeMatches != null && geocodeMatches.size() > 0) {
            closeLoadingDialog();

            System.out.println(geocodeMatches.get(0).getLocality());

            String title = geocodeMatches.get(0).getAddressLine(0);

            lblAddress.setText(title);
            city = geocodeMatches.get(0).getLocality();

            AddressResponseModel addressResponseModel = new AddressResponseModel();
            addressResponseModel.setAddress(title);
            // Coordinates narrow to float, which near latitude 41 keeps steps of about 0.000004
            // degrees.
            addressResponseModel.setLatitude((float) mCenterLatLong.latitude);
            addressResponseModel.setLongitude((float) mCenterLatLong.longitude);
            addressResponseModel.setTitle(title);
            addressResponseModel.setCity(city);


            Intent data = new Intent();
            data.putExtra(TransferAddressActivity.ADDRESS_RESPONSE_MODEL, addressResponseModel);
            data.putExtra("TRANSFER_TYPE",type);
            // The result code is MAPS_REQUEST_CODE (2), not RESULT_OK. TransferAddressActivity's
            // onActivityResult tests for exactly that value.
            setResult(TransferAddressActivity.MAPS_REQUEST_CODE, data);
            finish();
        } else if (geocodeMatches != null) {
            closeLoadingDialog();
        }
    }


    @OnClick(R.id.ib_exit)
    void setIbBack() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // No point is chosen before the camera has first moved.
        if (mCenterLatLong != null)
            getLatLngFromAddress(mCenterLatLong);
    }


}
