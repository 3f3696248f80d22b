/*
 * Shows the details of one transfer. When the map fragment reports ready, onMapReady reads the
 * serialized transfer from the launching intent, fills the labels with its date, addresses,
 * vehicle brand, driver name and price, then places pickup and drop-off markers and zooms to the
 * pickup. All intent data is applied inside the map callback, so the labels stay empty until the
 * map has loaded. zoomToPolylines fits the camera around a list of points using the map field
 * stored by that callback.
 */
package com.melrazo.melrazo.view.home.transfers.TransferDetail;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.model.response.TransferResponseItemModel;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TransferDetailActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    GoogleMap mGoogleMap;
    SupportMapFragment supportMapFragment;
    int type = 0;
    ArrayList<LatLng> coords = new ArrayList<>();
    @BindView(R.id.lbl_transfer_time)
    TextView lblTransferTime;
    @BindView(R.id.lbl_pickup_address)
    TextView lblPickupAddress;
    @BindView(R.id.lbl_drop_off_address)
    TextView lblDropOffAddress;
    @BindView(R.id.iv_driver_image)
    ImageView ivDriverImage;
    @BindView(R.id.lbl_driver_name)
    TextView lblDriverName;
    @BindView(R.id.lbl_vehicle_brand)
    TextView lblVehicleBrand;
    @BindView(R.id.lbl_transfer_price)
    TextView lblTransferPrice;
    TransferResponseItemModel transferResponseItemModel;


    /**
     * The layout id is handed to BaseActivity, and initializeViews below binds views into it and
     * requests the map.
     */
    public TransferDetailActivity() {
        super(R.layout.activity_transfer_detail);
    }


    @Override
    protected void initializeViews() {
        // Binding has to happen before getMapAsync, because onMapReady writes to the bound labels.
        ButterKnife.bind(this);
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered asynchronously to onMapReady on this activity, and all intent data
        // is applied there rather than here.
        supportMapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field because zoomToPolylines reads it. Until this runs the field is null.
        this.mGoogleMap = googleMap;
        if (getIntent() != null) {
            // The key must match, spelling included, the one the launching code used. If the extra
            // is absent, nothing on the screen is filled in.
            if (getIntent().getSerializableExtra("TRANSFER_REPONSE_ITEM_MODEL")!=null){
                transferResponseItemModel = (TransferResponseItemModel) getIntent().getSerializableExtra("TRANSFER_REPONSE_ITEM_MODEL");
                // Each label shows "-" when its model field is null.
                lblTransferTime.setText(transferResponseItemModel.getDisplay_start_date()!=null?transferResponseItemModel.getDisplay_start_date():"-");
                lblPickupAddress.setText(transferResponseItemModel.getStartAddress()!=null?transferResponseItemModel.getStartAddress():"-");
                lblDropOffAddress.setText(transferResponseItemModel.getEndAddress()!=null?transferResponseItemModel.getEndAddress():"-");
                lblVehicleBrand.setText(transferResponseItemModel.getVehicleBrandName()!=null?transferResponseItemModel.getVehicleBrandName():"-");
                lblDriverName.setText(transferResponseItemModel.getDriverName()!=null?transferResponseItemModel.getDriverName():"-");
                // A null price string shows as "0", and the currency sign is appended either way,
                // so "150" becomes "150 ₺".
                lblTransferPrice.setText((transferResponseItemModel.getTransferPriceString()!=null?transferResponseItemModel.getTransferPriceString():"0")+" ₺");

                // Coordinates arrive as strings. A null or non-numeric value leaves the map
                // without markers; the labels are already set.
                try {
                    // The pickup marker is added before the drop-off coordinates are parsed. A bad
                    // end coordinate therefore leaves the pickup marker on the map, but with no
                    // drop-off marker and no camera move.
                    LatLng latLng = new LatLng(Double.parseDouble(transferResponseItemModel.getStartLatitude()), Double.parseDouble(transferResponseItemModel.getStartLongitude()));
                    mGoogleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_marker)));
                    LatLng dest = new LatLng(Double.parseDouble(transferResponseItemModel.getEndLatitude()), Double.parseDouble(transferResponseItemModel.getEndLongitude()));
                    mGoogleMap.addMarker(new MarkerOptions().position(dest).icon(BitmapDescriptorFactory.fromResource(R.drawable.drop_off_marker_icon)));

                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(latLng, 11);
                    mGoogleMap.animateCamera(cameraUpdate);
                } catch (NullPointerException | NumberFormatException e) {
                    // No markers without coordinates.
                }

            }
        }
    }



    @OnClick(R.id.ib_back)
    void ibback() {
        // Closes this screen and returns to whatever is below it on the back stack.
        finish();
    }

    /**
     * Fits the camera so that every given point is visible, with 140 pixels of padding.
     * LatLngBounds.Builder.build throws IllegalStateException when no point was included, and that
     * happens outside the try block, so callers must pass at least one point.
     */
    public void zoomToPolylines(List<LatLng> polyoins) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : polyoins)
            builder.include(latLng);
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            try {
                // Moving to bounds with padding throws if the map view has not been laid out yet.
                // The catch prints the trace and leaves the camera as it was.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 140);
                mGoogleMap.moveCamera(cu);
                mGoogleMap.animateCamera(cu);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
