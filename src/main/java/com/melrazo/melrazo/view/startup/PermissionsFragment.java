/*
 * Runs the startup checks each time the fragment starts, in this order: network access, Google
 * Play services, both location permissions, then the GPS provider. Only when all of them pass does
 * it replace itself in the fragment container with the splash screen. A failed network, Play
 * services or GPS check shows an error dialog whose button finishes the activity. A missing
 * permission starts a runtime request; onRequestPermissionsResult then repeats the GPS check and
 * the hand-off to splash, or offers a snackbar that opens the app's system settings page.
 */
package com.melrazo.melrazo.view.startup;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.melrazo.melrazo.BuildConfig;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.utility.MessageBox;
import com.melrazo.melrazo.utility.NetworkUtil;
import com.melrazo.melrazo.view.splash.SplashFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PermissionsFragment extends BaseFragment {

    public static final String TAG = PermissionsFragment.class.getName();

    /**
     * These are distinct request codes that tag the Play services resolution dialog and the
     * permission request; onRequestPermissionsResult acts only on the location code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9001;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 9002;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 9003;

    /**
     * Attaches an empty argument bundle.
     */
    public static PermissionsFragment newInstance() {
        PermissionsFragment fragment = new PermissionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PermissionsFragment() {
        super(R.layout.fragment_permission);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Check if device has internet access
        if (NetworkUtil.isOnline(getBaseActivity())) {
            // Check if  Google-Play is available
            if (isGooglePlayServiceAvailable()) {
                // Check if Location Permission is granted
                if (isLocationPermissionsGranted()) {
                    // Check if Location Provider is enabled
                    LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    // Only the GPS provider is checked, so an enabled network provider on its own
                    // still leads to the error dialog.
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        MessageBox.show(getBaseActivity(), R.string.error, R.string.location_connection_required, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getBaseActivity().finish();
                            }
                        });
                    } else {
                        // Everything is ok!
                        beginTransaction().replace(R.id.fragment_container, SplashFragment.newInstance()).commit();
                    }
                } else {
                    // Request Location Permission if has not granted already
                    requestLocationPermission();
                }
            } else {
                MessageBox.show(getBaseActivity(), R.string.error, R.string.google_play_service_error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getBaseActivity().finish();
                    }
                });
            }
        } else {
            MessageBox.show(getBaseActivity(), R.string.error, R.string.internet_connection_required, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getBaseActivity().finish();
                }
            });
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. Any other code returns false at once,
     * and onStart then shows its own error dialog. If the error is user-resolvable, the Play
     * services resolution dialog is also shown on top of that.
     */
    private boolean isGooglePlayServiceAvailable() {
        boolean result;
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getBaseActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                /**
                 * Show the resolution dialog for a user-resolvable error
                 */
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(getBaseActivity(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                dialog.show();
                // The dismiss listener is attached after show(). It finishes the activity only for
                // the single code compared below; any other dismissal leaves the app on this
                // screen.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Close the application when the error is SERVICE_INVALID
                        if (resultCode == 9) {
                            getBaseActivity().finish();
                        }
                    }
                });
            }
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Both fine and coarse location must be granted; if either is missing, the result counts as
     * not granted and onStart sends a new request.
     */
    private boolean isLocationPermissionsGranted() {
        return ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isCameraPermissionGranted() {
        return ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If the system asks for a rationale for either permission, a snackbar explains first, and
     * only its OK action sends the request; otherwise the request goes out directly. Both paths
     * ask for fine and coarse together under the location request code.
     */
    private void requestLocationPermission() {
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean explainGrantedPermission = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        explainGrantedPermission = explainGrantedPermission || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

        // True means that, permission has been denied once before. So, it would be wise to notify user about why this app needs the permission.
        if (explainGrantedPermission) {
            MessageBox.SnackBar.showSnackbar(getBaseActivity(), R.string.location_permission_denied_explanation, R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is sent from the fragment, so the result comes back to this
                    // fragment's onRequestPermissionsResult.
                    PermissionsFragment.this.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
                }
            });
        } else {
            requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }


    /***************************/
    /* Handle permission Result
    /***************************/

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with other request codes are ignored. An empty grantResults, which the platform
        // reports for an interrupted request, leaves the screen as it is.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                boolean hasGranted = true;
                // A single denial marks the whole request as denied, so both fine and coarse must
                // be granted before the app moves on.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasGranted = false;
                        break;
                    }
                }

                LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                if (hasGranted && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // The GPS provider is checked here as well, as in onStart.
                    MessageBox.show(getBaseActivity(), R.string.error, R.string.location_connection_required, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBaseActivity().finish();
                        }
                    });
                } else if (hasGranted) {
                    // Every thing good! lets go!
                    beginTransaction().replace(R.id.fragment_container, SplashFragment.newInstance()).commit();
                } else {
                    // Offer to open the app settings so the user can grant the permissions
                    MessageBox.SnackBar.showSnackbar(getBaseActivity(), R.string.location_permission_denied_explanation, R.string.settings, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens this app's details page in system settings, built from the
                            // application id, where the user can grant the location permissions by
                            // hand.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", BuildConfig.APPLICATION_ID, null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }
}
