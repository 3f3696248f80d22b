/*
 * Lets the user pick a point on a map and save it as a titled address. Location fixes arrive as
 * broadcasts from LocationService; the receiver turns each fix into an address label and city, and
 * on the first fix that finds the map ready and a location permission granted it centers the
 * camera and unregisters itself. A camera listener keeps mCenterLatLong at the map center, and a
 * Places autocomplete search can also move the camera. The OK button reverse-geocodes that center,
 * asks for a title in a dialog and sends the request through AddAddressViewModel. When the view
 * model's LiveData delivers a non-null list, the activity sets a result and finishes.
 */
package com.melrazo.melrazo.view.home.address.AddAddress;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.request.AddressRequestModel;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.view.home.address.AddressFragment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AddAddressActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.lbl_address)
    TextView lblAddress;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.btn_ok)
    Button btnOK;

    /**
     * Request code for the autocomplete screen, matched in onActivityResult to tell its result
     * from others.
     */
    public static final int AUTOCOMPLATE_REQUEST_CODE = 3;

    /**
     * Most recent fix from the location broadcast, overwritten on each broadcast the receiver
     * gets.
     */
    public Location lastLocation;
    /**
     * Created in setupViews, registered in onStart, and unregistered either after the first usable
     * fix or in onStop.
     */
    public BroadcastReceiver locationBroadcastReceiver;
    PlacesClient placesClient;
    SupportMapFragment supportMapFragment;
    AddAddressViewModel mViewModel;
    GoogleMap mGoogleMap;

    /**
     * Camera target, updated on every camera change, including animations started by this class.
     * It stays null until the map first reports a camera change, which setBtnOK checks.
     */
    LatLng mCenterLatLong;
    /**
     * Locality of the last reverse-geocoded point, sent as the city part of the request. It stays
     * empty if no point has been geocoded.
     */
    String city="";

    public AddAddressActivity() {
        // The layout id is passed to BaseActivity, which is given the content layout here.
        super(R.layout.activity_add_address);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        ButterKnife.bind(this);
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        mViewModel = new ViewModelProvider(this).get(AddAddressViewModel.class);
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        placesClient = Places.createClient(this);

        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, and mGoogleMap is null until then; the receiver tests for
        // that before touching the map.
        supportMapFragment.getMapAsync(this);

    }

    @OnClick(R.id.ib_search)
    void setIbSearch() {
        // The address and coordinates requested here are the fields onActivityResult reads.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(AddAddressActivity.this);
        startActivityForResult(intent, AUTOCOMPLATE_REQUEST_CODE);
    }

    @OnClick(R.id.ib_back)
    void setIbBack() {
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;
        // This only shows the button; the my-location layer itself is turned on in the receiver
        // once a permission is granted.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Every move updates the saved center, so panning, the receiver's recentering and an
        // autocomplete pick all change the point that OK saves.
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mCenterLatLong = cameraPosition.target;

            }
        });
    }

    /**
     * Reverse-geocodes the point: it asks for at most one address and, if one comes back, sets the
     * label to its first address line and city to its locality. With an empty list or an
     * IOException, both stay as they were. Runs on the calling thread, and city becomes null when
     * the address has no locality.
     */
    public void getLatLngFromAddress(LatLng latLng) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addressList.size() > 0) {
                System.out.println(addressList.get(0).getLocality());
                String locality = addressList.get(0).getAddressLine(0);
                lblAddress.setText(locality);
                city=addressList.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        try {
            this.locationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Reads the fix that LocationService attached under its extra key.
                    lastLocation = intent.getParcelableExtra(LocationService.EXTRA_LAST_LOCATION);
                    Log.v("ContentValues", "Longitude: " + lastLocation.getLongitude());
                    Log.v("ContentValues", "Latitude: " + lastLocation.getLatitude());


                    // Every received fix is geocoded, so the label updates even before the map is
                    // ready or permission is granted.
                    getLatLngFromAddress(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));


                    // setMyLocationEnabled throws a SecurityException without one of these
                    // permissions. When neither is granted, or the map has not loaded yet, the
                    // receiver stays registered and the next fix tries again.
                    if (mGoogleMap != null && (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                        mGoogleMap.setMyLocationEnabled(true);
                        // Zoom 15 is closer than the zoom 14 used for autocomplete picks.
                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                                15);
                        mGoogleMap.animateCamera(center);

                        // Only the first location fix is needed
                        if (locationBroadcastReceiver != null) {
                            // Unregistering inside onReceive means a later onStop unregister would
                            // throw, which onStop catches.
                            unregisterReceiver(locationBroadcastReceiver);
                        }
                    } else {
                        return;
                    }
                }
            };
        } catch (Exception e) {
            // Only building the receiver is guarded here; exceptions thrown inside onReceive are
            // not caught.
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_ok)
    void setBtnOK() {
        // mCenterLatLong is null until the map reports a camera change, so OK only proceeds after
        // that.
        if (mCenterLatLong != null) {
            // The label and city follow the map center that is saved.
            getLatLngFromAddress(mCenterLatLong);
            addTitleAddressDialog();
        } else {
            Toast.makeText(this, "Konumunuz alınamıyor.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is not cancelable, so the back key and outside touches do not close it; only its
     * three buttons do.
     */
    private void addTitleAddressDialog() {
        Dialog dialog = new Dialog(AddAddressActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView((R.layout.dialog_add_address_title));
        dialog.setCancelable(false);
        EditText etTitle = dialog.findViewById(R.id.et_title);
        Button btnOk = dialog.findViewById(R.id.btn_ok);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        ImageButton btnExit = dialog.findViewById(R.id.ib_exit);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries id 0, the typed title, the label text, the city, an empty
                // string and the center coordinates narrowed to float. At about 41 degrees a float
                // step is 2^-18, about 3.8e-6 degrees, roughly 0.4 m.
                AddressRequestModel addressRequestModel = new AddressRequestModel(0,etTitle.getText().toString()!=null?etTitle.getText().toString():"",lblAddress.getText().toString(),city,"",(float) mCenterLatLong.latitude,(float) mCenterLatLong.longitude);
                addAddressService(addressRequestModel);
                // The dialog closes right after the request is queued; the outcome arrives through
                // the observer set up in addAddressService.
                dialog.dismiss();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void addAddressService(AddressRequestModel addressRequestModel) {
        // The observer is tied to this activity's lifecycle. If the LiveData already holds a list,
        // the observer receives it as soon as the activity is started.
        mViewModel.getAddressResponseModelList().observe(this, new Observer<List<AddressResponseModel>>() {
            @Override
            public void onChanged(List<AddressResponseModel> addressResponseModelList) {
                if (addressResponseModelList != null) {
                    Intent returnIntent = new Intent();
                    // The result code is AddressFragment.ADD_ADDRESS_REQUEST_CODE with an empty
                    // intent, so a caller checking resultCode must compare against that constant.
                    setResult(AddressFragment.ADD_ADDRESS_REQUEST_CODE, returnIntent);
                    finish();
                }
            }
        });
        mViewModel.addAddressService(getServiceAccessTokenReq(),addressRequestModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering on each start means that after a stop and restart, the receiver again waits
        // for a fix and recenters the map.
        registerReceiver(locationBroadcastReceiver, new IntentFilter(LocationService.BROADCAST_LOCATION_UPDATES));
    }

    @Override
    protected void onStop() {
        try {
            unregisterReceiver(locationBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered after its first fix.
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLATE_REQUEST_CODE) {
            // A cancelled search falls through both branches and changes nothing.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Only the label follows the picked place; city keeps the last geocoded locality
                // until OK geocodes the new center.
                lblAddress.setText(place.getAddress());

                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(place.getLatLng().latitude, place.getLatLng().longitude),
                        14.0f);
                // The animation fires the camera listener, so mCenterLatLong moves to the picked
                // place.
                mGoogleMap.animateCamera(center);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e("ContentValues", String.valueOf(status.getStatusMessage()));
            }
        }
    }

}
