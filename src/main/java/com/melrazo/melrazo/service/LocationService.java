/*
 * Runs as a started, unbound service that streams device locations to the rest of the app.
 * onCreate first promotes it to a foreground service with a persistent notification on API 26 and
 * above, then asks the fused location provider for high-accuracy updates. The last location of
 * each update is rebroadcast inside the app's own package. onDestroy unregisters the same
 * callback, so updates stop with the service.
 */
package com.melrazo.melrazo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.utility.Constants;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.text.DecimalFormat;

public class LocationService  extends Service {

    /**
     * Action and extra keys are prefixed with the class name to keep them distinct. Receivers must
     * filter on BROADCAST_LOCATION_UPDATES and read EXTRA_LAST_LOCATION.
     */
    public static final String BROADCAST_LOCATION_UPDATES = LocationService.class.getName() + "_broadcast_location_updates";
    public static final String EXTRA_LAST_LOCATION = LocationService.class.getName() + "_extra_last_location";
    public static final String TAG = LocationService.class.getName();

    private static DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * Kept as a single field so onDestroy can pass this exact instance to removeLocationUpdates. A
     * fresh callback there would not unregister this one.
     */
    private LocationCallback locationCallback = new LocationCallback(){
        @Override
        public void onLocationResult(LocationResult locationResult) {
            onLocationChanged(locationResult.getLastLocation());
        }
    };


    private LocationRequest locationRequest;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Location service created" );
        // Any exception while going foreground is only printed, so location updates still start
        // below.
        try {
            int version = Build.VERSION.SDK_INT;
            if (version >= 26) {
                startMyOwnForeground();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        startLocationUpdates();
    }

    private void startLocationUpdates() {

        // Create the location request to start receiving updates
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The fastest interval bounds how often updates arrive when other requesters on the device
        // get locations more often than the normal interval.
        locationRequest.setInterval(Constants.Settings.UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(Constants.Settings.FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);


        // Create LocationSettingsRequest object using location request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Check whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        settingsClient.checkLocationSettings(locationSettingsRequest);

        // onCreate runs on the main thread, so Looper.myLooper() delivers the callbacks on the
        // main looper.
        getFusedLocationProvider().requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    private void onLocationChanged(Location lastLocation) {

        try {
            Intent intent = new Intent(BROADCAST_LOCATION_UPDATES);
            // Restricting the broadcast to this package keeps other apps from receiving the
            // location.
            intent.setPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Location is Parcelable, so it can travel in the intent extra.
            intent.putExtra(EXTRA_LAST_LOCATION, lastLocation);
            sendBroadcast(intent);
        }
       catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        FusedLocationProviderClient fusedLocationProvider = getFusedLocationProvider();
        fusedLocationProvider.removeLocationUpdates(locationCallback);

        Log.i(TAG, "Location service destroyed");
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground(){
        int version = Build.VERSION.SDK_INT;

        if (version >= 26) {
            String NOTIFICATION_CHANNEL_ID = "com.melraZo.melraZo";

            String channelName = "My Background Service";
            // IMPORTANCE_NONE keeps the channel silent. Creating a channel whose id already exists
            // does not add a second one, so each onCreate can repeat this step.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("MelraZo Aktif Olarak Konumunuzu Kullan\u0131yor")
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_STATUS)
                    .build();

            // startForeground requires a nonzero notification id, and 2 identifies this ongoing
            // notification.
            startForeground(2, notification);
        }

    }

    /**
     * Returns a new client from LocationServices on each call, since the client is not cached.
     */
    private FusedLocationProviderClient getFusedLocationProvider() {
        return LocationServices.getFusedLocationProviderClient(this);
    }
}
