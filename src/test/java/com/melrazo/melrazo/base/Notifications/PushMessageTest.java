/*
 * Robolectric tests of MyFirebaseMessagingService. One test feeds it RemoteMessages built from
 * Bundles and inspects the shadow NotificationManager. The other hands it a new token for a
 * logged-in user and then checks the FIRToken log and the IS_LOGIN flag in SPE. Each test calls
 * AppTestSupport.device() before building the service.
 */
package com.melrazo.melrazo.base.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Every message carries from and transfer_id. The gcm.n.* keys are added only for a non-null
     * title, so message(null, null) is the case the first test expects to post nothing; body is
     * stored as given.
     */
    static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/transfer");
        bundle.putString("transfer_id", "7");
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void aMessageWithANotificationShowsOneThatOpensTheApp() throws Exception {
        Application app = AppTestSupport.device();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The title-less message is sent first, so the count of zero is checked before anything
        // else can have been posted.
        service.onMessageReceived(message(null, null));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(message("Sürücünüz yolda", "Ahmet Yılmaz 10 dakika içinde sizi alacak."));
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sürücünüz yolda", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ahmet Yılmaz 10 dakika içinde sizi alacak.", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the Intent wrapped in the notification's PendingIntent, and its
        // component must be StartupActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsPostedWithTheSessionAndKeepsItOpen() throws Exception {
        Application app = AppTestSupport.device();
        AppTestSupport.logIn("5563000001");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        assertTrue(AppTestSupport.waitFor(() -> ShadowLog.getLogsForTag("FIRToken").stream()
                .anyMatch(log -> log.msg.equals("Token kaydedildi."))));
        // After the success line appears, exactly one FIRToken entry shows no second or error line
        // was logged, and IS_LOGIN still being true shows the token post left the session open.
        assertEquals(1, ShadowLog.getLogsForTag("FIRToken").size());
        assertTrue(SPE.sharedInstance(app).getBool(SPE.IS_LOGIN));
    }
}
