/*
 * Drives the home screen through TransferRequestViewModel: onViewCreated registers observers for
 * loading, profile, transfer status and route and asks for the profile, and every onResume asks
 * for the transfer status. Pickup and drop-off come either from the address picker's result or
 * from the last location broadcast, and setAddress turns each into a new OriginModel or
 * DestinationModel. OK sends both points for a route, and the route observer opens the date and
 * type screen along with the now-or-later choice.
 */
package com.melrazo.melrazo.view.home.transferRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.model.DestinationModel;
import com.melrazo.melrazo.model.OriginModel;
import com.melrazo.melrazo.model.TransferPointModel;
import com.melrazo.melrazo.model.request.TransferGetRouteRequestModel;
import com.melrazo.melrazo.model.response.AddressResponseModel;
import com.melrazo.melrazo.model.response.TransferStatusResponseModel;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.selectTransferAddress.TransferAddressActivity;
import com.melrazo.melrazo.utility.engine.SPE;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The home screen: choose the pickup and the drop-off, now or later, and ask for the route; a
 * transfer under way shows its status instead, and a finished one whose driver is to be rated
 * opens the rating screen.
 */
public class TransferRequestFragment extends BaseFragment {

    /**
     * Passed to the address picker as the point type and read back from its result to pick which
     * row to fill.
     */
    public static final int PICKUP = 1;
    public static final int DROP_OFF = 2;

    ImageButton ibMenu;
    LinearLayout lnTransferRequestInfo;
    Button btnOk;
    TextView lblWhereAddress;
    TextView lblWhereFromAddress;
    ImageButton ibMyLocation;
    RadioGroup radioGroup;
    RadioButton rbNowTransfer;
    RadioButton rbNextDateTransfer;
    RelativeLayout rlTransferStatus;
    AppCompatButton btnTransferLocation;

    TransferRequestViewModel mViewModel;
    OriginModel originModel;
    DestinationModel destinationModel;
    TransferStatusResponseModel transferStatusModel;
    /**
     * Latest fix from LocationService broadcasts; it is only updated while the fragment is started
     * and stays null until the first broadcast.
     */
    Location lastLocation;

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastLocation = intent.getParcelableExtra(LocationService.EXTRA_LAST_LOCATION);
        }
    };

    public TransferRequestFragment() {
        super(R.layout.fragment_transfer_request);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mViewModel = new ViewModelProvider(this).get(TransferRequestViewModel.class);
        // Observers are tied to the view lifecycle, so they are dropped with the view and a
        // recreated view does not stack a second set.
        mViewModel.getShowLoadingMutableLiveData().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                getBaseActivity().openLoadingDialog();
            } else {
                getBaseActivity().closeLoadingDialog();
            }
        });
        mViewModel.getProfileModelMutableLiveData().observe(getViewLifecycleOwner(), profile -> {
            if (profile != null) {
                getBaseActivity().sPref().saveProfileModel(SPE.PROFILE_MODEL, profile);
                ((MainActivity) getActivity()).setProfile(profile);
            }
        });
        mViewModel.getTransferStatusResponseModelMutableLiveData().observe(getViewLifecycleOwner(), this::showTransferStatus);
        mViewModel.getRouteResponseModelMutableLiveData().observe(getViewLifecycleOwner(), route -> {
            if (route != null) {
                // Cleared before navigating because LiveData hands its last value to a new
                // observer: without this, a rotation would give the new view the old route and
                // open the date screen again.
                mViewModel.getRouteResponseModelMutableLiveData().setValue(null);
                getBaseActivity().intentHelper.SelectTransferDateAndTypeIntent(getActivity(), route, originModel,
                        destinationModel, rbNowTransfer.isChecked());
            }
        });
        // The profile is fetched once per view creation, while the status is fetched on every
        // resume.
        mViewModel.getProfileService(getBaseActivity().getServiceAccessTokenReq());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking on every resume lets a return from the location or rating screen refresh the
        // panel.
        mViewModel.getTransferStatus(getBaseActivity().getServiceAccessTokenReq());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so location broadcasts arrive only between start
        // and stop.
        getActivity().registerReceiver(locationReceiver, new IntentFilter(LocationService.BROADCAST_LOCATION_UPDATES));
    }

    @Override
    public void onStop() {
        getActivity().unregisterReceiver(locationReceiver);
        super.onStop();
    }

    /** A transfer with a driver is under way; when it has ended and its driver awaits a rating, rate it. */
    void showTransferStatus(TransferStatusResponseModel status) {
        transferStatusModel = status;
        // Under way means a transfer id other than 0 with no rating pending; a null status, an id
        // of 0 or a pending rating all show the request form.
        boolean underWay = status != null && status.getTransfer_id() != 0 && !status.isShow_driver_rate();
        rlTransferStatus.setVisibility(underWay ? View.VISIBLE : View.GONE);
        lnTransferRequestInfo.setVisibility(underWay ? View.GONE : View.VISIBLE);
        // The rating screen opens each time a status with the rating flag arrives, and statuses
        // are fetched on every resume.
        if (status != null && status.isShow_driver_rate()) {
            getBaseActivity().intentHelper.DriverRatingActivityIntent(getActivity(), status);
        }
    }

    void setIbMenu() {
        ((MainActivity) getActivity()).getOpenMenu();
    }

    void setLnWhereFromAddress() {
        getBaseActivity().intentHelper.SelectTransferAddressIntent(getActivity(), PICKUP);
    }

    void setLnWhereAddress() {
        getBaseActivity().intentHelper.SelectTransferAddressIntent(getActivity(), DROP_OFF);
    }

    /** The device's last fix becomes the pickup, named by its address. */
    void setIbMyLocation() {
        // Before the first broadcast there is no fix, so the user is told and the pickup stays as
        // it was.
        if (lastLocation == null) {
            MessageBox.SnackBar.showStringSnackbar(getBaseActivity(), "Konumunuz henüz alınamadı.");
            return;
        }
        AddressResponseModel address = new AddressResponseModel();
        // Coordinates are narrowed to float to fit the address model.
        address.setLatitude((float) lastLocation.getLatitude());
        address.setLongitude((float) lastLocation.getLongitude());
        // The coordinates as title give the pickup a label even when geocoding fails or finds
        // nothing.
        address.setTitle(lastLocation.getLatitude() + ", " + lastLocation.getLongitude());
        try {
            // Geocoder runs on the calling thread and may throw IOException, for instance without
            // a network; the first match's first address line becomes both title and address, and
            // its locality becomes the city.
            List<Address> found = new Geocoder(getContext(), Locale.getDefault())
                    .getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                address.setTitle(found.get(0).getAddressLine(0));
                address.setAddress(found.get(0).getAddressLine(0));
                address.setCity(found.get(0).getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        setAddress(PICKUP, address);
    }

    void setBtnOK() {
        // Both points must be chosen before a route is asked for.
        if (originModel == null || destinationModel == null) {
            alertView(getActivity(), "Lütfen nereden ve nereye adreslerini seçin.");
            return;
        }
        TransferGetRouteRequestModel request = new TransferGetRouteRequestModel();
        request.setOrigin(originModel);
        request.setDestination(destinationModel);
        // The answer arrives through the route observer set in onViewCreated.
        mViewModel.getRouteService(getBaseActivity().getServiceAccessTokenReq(), request);
    }

    void setBtnTransferLocation() {
        // Does nothing until a status has arrived.
        if (transferStatusModel != null) {
            getBaseActivity().intentHelper.TransferLocationActivityIntent(getActivity(), transferStatusModel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's answer is recognised by its result code matching ADDRESS_ITEM_REQUEST_CODE,
        // not by requestCode; a missing TRANSFER_TYPE extra fills the pickup.
        if (resultCode == TransferAddressActivity.ADDRESS_ITEM_REQUEST_CODE && data != null) {
            AddressResponseModel address = (AddressResponseModel) data.getSerializableExtra(TransferAddressActivity.ADDRESS_RESPONSE_MODEL);
            if (address != null) {
                setAddress(data.getIntExtra("TRANSFER_TYPE", PICKUP), address);
            }
        }
    }

    /** Type 1 fills the pickup row, any other the drop-off row. */
    void setAddress(int type, AddressResponseModel address) {
        // The row shows the title when present and otherwise the address, while fill prefers the
        // address, so the model keeps the full text.
        String text = address.getTitle() != null ? address.getTitle() : address.getAddress();
        if (type == PICKUP) {
            // Each choice builds a new model, so no field from an earlier point carries over.
            originModel = new OriginModel();
            fill(originModel, address);
            lblWhereFromAddress.setText(text);
        } else {
            destinationModel = new DestinationModel();
            fill(destinationModel, address);
            lblWhereAddress.setText(text);
        }
    }

    private static void fill(TransferPointModel model, AddressResponseModel address) {
        model.setLatitude(address.getLatitude());
        model.setLongitude(address.getLongitude());
        model.setAddress(address.getAddress() != null ? address.getAddress() : address.getTitle());
        model.setCity(address.getCity());
        model.setBorough(address.getBoroght());
    }
}
