/*
 * Offers three ways to choose a pickup or drop-off address: a saved address from the list loaded
 * by SelectTransferAddressViewModel, Places autocomplete limited to Turkey, or
 * SelectTransferAddressMaps. Every successful route ends the same way. It sets result code
 * ADDRESS_ITEM_REQUEST_CODE with the chosen AddressResponseModel under ADDRESS_RESPONSE_MODEL and
 * the type under "TRANSFER_TYPE", then finishes. The type arrives under TRANSFER_ADDRESS_TYPE and
 * is forwarded to the map screen. initializeViews binds the views, builds the adapter, initialises
 * Places and attaches the observers that drive the list and the loading dialog.
 */
package com.melrazo.melrazo.view.selectTransferAddress;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.adapter.Address.AddressAdapter;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.interfaces.AddressAdapterInterface;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.view.home.transferRequest.TransferRequestFragment;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class TransferAddressActivity extends BaseActivity implements AddressAdapterInterface {

    public static final String TAG = TransferAddressActivity.class.getSimpleName();
    /**
     * Extra key shared with SelectTransferAddressMaps for the chosen address, both in the result
     * received from it and in the one returned to the caller.
     */
    public static final String ADDRESS_RESPONSE_MODEL = "ADDRESS_RESPONSE_MODEL";
    /**
     * Used as the result code (1) handed to this activity's caller for every chosen address.
     */
    public static final int ADDRESS_ITEM_REQUEST_CODE = 1;
    public static final int AUTOCOMPLATE_REQUEST_CODE = 3;
    /**
     * Serves twice: as the request code that opens the map screen and as the result code (2) that
     * screen returns on success.
     */
    public static final int MAPS_REQUEST_CODE = 2;
    public static String TRANSFER_ADDRESS_TYPE = "TRANSFER_ADDRESS_TYPE";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ln_select_maps_address)
    LinearLayout lnSelectMapsAddress;

    @BindView(R.id.rl_search_address)
    RelativeLayout rlSearchAddress;

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.lbl_search_address_title)
    TextView lblSearchAddressTitle;

    SelectTransferAddressViewModel mViewModel;

    /**
     * Null until the first non-empty list arrives from the view model.
     */
    List<AddressResponseModel> addressResponseModelList;
    AddressAdapter addressAdapter;
    /**
     * Overwritten from the intent in initializeViews before any route reads it.
     */
    int type = 1;

    public TransferAddressActivity() {
        super(R.layout.activity_select_transfer_address);
    }

    @Override
    protected void initializeViews() {
        ButterKnife.bind(TransferAddressActivity.this);
        mViewModel = new ViewModelProvider(this).get(SelectTransferAddressViewModel.class);

        recyclerView.setHasFixedSize(true);

        // The list passed here is still null. The observer in getAddressService later hands real
        // data to the adapter through reloadData.
        addressAdapter = new AddressAdapter(TransferAddressActivity.this, addressResponseModelList, false, this);
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");

        Places.createClient(this);

        // Without a TRANSFER_ADDRESS_TYPE extra, the screen treats the request as a pickup.
        type = getIntent().getIntExtra(TRANSFER_ADDRESS_TYPE,TransferRequestFragment.PICKUP);

        if( type  == TransferRequestFragment.PICKUP){
            lblSearchAddressTitle.setText("Nereden ?");
        } else {
            lblSearchAddressTitle.setText("Nereye ?");
        }
        getAddressService();

        // This observer is registered after the request starts. It still gets the latest loading
        // flag once the activity is active, since LiveData hands the current value to new
        // observers.
        getShowLoadingObserve();
    }

    @OnClick(R.id.ln_select_maps_address)
    void setLnSelectMapsAddress() {
        // The map screen reads the type under "TRANSFER_TYPE", so it is put under that key rather
        // than TRANSFER_ADDRESS_TYPE.
        Intent intent = new Intent(getApplicationContext(), SelectTransferAddressMaps.class);
        intent.putExtra("TRANSFER_TYPE",type);
        startActivityForResult(intent, MAPS_REQUEST_CODE);
    }


    private void getAddressService() {

        // The observer is attached before the request is sent. Null or empty lists are skipped, so
        // the adapter keeps whatever it already shows.
        mViewModel.getAddressResponseModelList().observe(TransferAddressActivity.this, new Observer<List<AddressResponseModel>>() {
            @Override
            public void onChanged(List<AddressResponseModel> addressResponseModels) {
                if (addressResponseModels != null && addressResponseModels.size() > 0) {
                    addressResponseModelList = addressResponseModels;
                    addressAdapter.reloadData(addressResponseModels);
                }
            }
        });

        mViewModel.getAddressService(getServiceAccessTokenReq());
    }


    @OnClick(R.id.ib_back)
    void setIbBack() {
        finish();
    }

    @OnClick(R.id.rl_search_address)
    void setRlSearchAddress() {
        // Only these four fields are requested; the result handler reads the name, the address and
        // the coordinates.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete
                .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("TR")
                .build(this);
        startActivityForResult(intent, AUTOCOMPLATE_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == AUTOCOMPLATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The requested place fields give coordinates, address and name but no city, so
                // the city is found by reverse-geocoding the coordinates.
                Place place = Autocomplete.getPlaceFromIntent(data);
                Geocoder geocoder = new Geocoder(this);
                AddressResponseModel addressResponseModel = new AddressResponseModel();
                // Coordinates are stored as float in the model, the same narrowing the map screen
                // applies.
                addressResponseModel.setLatitude((float) place.getLatLng().latitude);
                addressResponseModel.setLongitude((float) place.getLatLng().longitude);
                addressResponseModel.setAddress(place.getAddress());
                addressResponseModel.setTitle(place.getName());

                try {
                    // A point the geocoder knows nothing of leaves the city unset.
                    List<Address> found = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (!found.isEmpty()) {
                        addressResponseModel.setCity(found.get(0).getLocality());
                    }
                } catch (IOException e) {
                    // An IOException also leaves the city unset, but the address is still
                    // returned.
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra(ADDRESS_RESPONSE_MODEL, addressResponseModel);
                intent.putExtra("TRANSFER_TYPE",type);
                // All three routes use result code 1, so the caller cannot tell which route
                // produced the address.
                setResult(ADDRESS_ITEM_REQUEST_CODE, intent);
                finish();

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e(TAG, String.valueOf(status.getStatusMessage()));
            }
        } else if (requestCode == MAPS_REQUEST_CODE) {

            // Only the map screen's success code 2 is accepted. Backing out of that screen returns
            // RESULT_CANCELED (0), and this screen stays open.
            if (resultCode == MAPS_REQUEST_CODE) {

                AddressResponseModel addressResponseModel = (AddressResponseModel) data.getSerializableExtra(ADDRESS_RESPONSE_MODEL);
                // Read back from the map screen's result, which echoes the value sent in
                // setLnSelectMapsAddress.
                int type = data.getIntExtra("TRANSFER_TYPE",TransferRequestFragment.PICKUP);
                Intent intent = new Intent();
                intent.putExtra(ADDRESS_RESPONSE_MODEL, addressResponseModel);
                intent.putExtra("TRANSFER_TYPE",type);
                setResult(ADDRESS_ITEM_REQUEST_CODE, intent);
                finish();


            }

        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectAddressItemClick(AddressResponseModel addressResponseModel) {

        // A saved address is returned as it came from the list, with no geocoding.
        Intent intent = new Intent();
        intent.putExtra(ADDRESS_RESPONSE_MODEL, addressResponseModel);
        intent.putExtra("TRANSFER_TYPE",type);
        setResult(ADDRESS_ITEM_REQUEST_CODE, intent);
        finish();
    }

    @Override
    public void onSelectAddAddressInterface() {

    }

    private void getShowLoadingObserve() {
        mViewModel.getShowLoadingMutableLiveData().observe(TransferAddressActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True opens the base activity's loading dialog and false closes it.
                if (aBoolean) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void showLoading() {
        openLoadingDialog();
    }

    private void hideLoading() {
        closeLoadingDialog();
    }

}
