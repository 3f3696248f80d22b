/*
 * Handles Firebase Cloud Messaging callbacks. Every incoming message is logged, and one with a
 * notification payload becomes a system notification that opens StartupActivity. When Firebase
 * issues a new device token, it is posted to the backend through the Retrofit APIService, but only
 * while a session token is stored. The check reads the default SharedPreferences, while the
 * Authorization header is built from SPE.
 */
package com.melrazo.melrazo.base.Notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.model.BaseResponse;
import com.melrazo.melrazo.model.request.FirebaseTokenModel;
import com.melrazo.melrazo.network.APIService;
import com.melrazo.melrazo.utility.ServiceConstants;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.startup.StartupActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Used both by the builder and by the channel created on Android O and later; the two must
     * match for notifications to show.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    APIService apiService;
    SharedPreferences sharedPref;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Log data to Log Cat

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Data payloads never reach sendNotification; only the notification block below posts
        // anything.
        if (remoteMessage.getData().size() > 0) {

            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            scheduleJob();
        }

        // Firebase calls onMessageReceived for notification messages only while the app is in the
        // foreground; in the background the system shows them itself.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage);
        }
    }


    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        // Each refreshed token is sent to the server again, under the same session check.
        sendRegistrationToServer(s);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(final String token){

        // Posted once, with the session's Bearer header, and only while a session token is stored.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String savedToken = sharedPref.getString(SPE.SERVICE_ACCESS_TOKEN ,"");
        // A missing key reads as the empty default, and a value equal to the bare BEARER prefix
        // counts as no session; in both cases nothing is posted.
        if(savedToken != null && !savedToken.isEmpty() && !ServiceConstants.BEARER.equals(savedToken)){
            // The header comes from SPE rather than from savedToken, so the check and the header
            // read different stores.
            postFirebaseToken(new FirebaseTokenModel(token), getServiceAccessTokenReq());
        }

    }


    private void postFirebaseToken(final FirebaseTokenModel firebase_token, String token) {
        // Builds a new APIService proxy for each post from the application's shared Retrofit
        // instance.
        apiService = BaseApplication.getRetrofit().create(APIService.class);
        apiService.postFirebaseToken(token ,firebase_token).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(final Call<BaseResponse<String>> call, final Response<BaseResponse<String>> response) {
                // Only a 200 response is logged; other codes and failures are dropped, and nothing
                // retries the post here.
                if (response.code() == ServiceConstants.CODE200) {
                    Log.e("FIRToken", response.body().getData().toString());
                }
            }

            @Override
            public void onFailure(final Call<BaseResponse<String>> call, final Throwable t) {

            }
        });
    }

    public SPE sPref() {
        return SPE.sharedInstance(this);
    }

    public String getServiceAccessTokenReq(){
        return ServiceConstants.BEARER + sPref().getString(SPE.SERVICE_ACCESS_TOKEN);
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, StartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP brings an existing StartupActivity forward and closes the activities above it;
        // FLAG_ONE_SHOT lets the pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Channels exist only from Android O; the channel is created on every notification,
            // and for an existing id this keeps the user's settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {

            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // The fixed id 0 makes each notification replace the previous one instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
