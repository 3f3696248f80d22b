/*
 * Checks that LocationService enters the foreground on create and relays each fix from the shadow
 * LocationManager as a broadcast limited to the app's package. It also checks that no broadcast
 * follows a fix once the service is destroyed. Each simulated fix is followed by idling the main
 * looper, so queued callbacks run before the broadcasts are read.
 */
package com.melrazo.melrazo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.melrazo.melrazo.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void eachFixIsBroadcastToTheAppUntilTheServiceStops() throws Exception {
        Application app = AppTestSupport.device();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        // create() alone must already have started the foreground notification, with id 2.
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(AppTestSupport.fix(41.0082, 28.9784));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is examined, because the list holds every broadcast the app
        // sent during the test.
        Intent last = sent.get(sent.size() - 1);
        assertEquals(LocationService.BROADCAST_LOCATION_UPDATES, last.getAction());
        assertEquals(app.getPackageName(), last.getPackage());
        Location location = last.getParcelableExtra(LocationService.EXTRA_LAST_LOCATION);
        assertEquals(41.0082, location.getLatitude(), 1e-9);

        service.destroy();
        // The count taken after destroy() must not grow when a later fix is simulated and the
        // looper idled.
        int before = shadowOf(app).getBroadcastIntents().size();
        shadowOf(manager).simulateLocation(AppTestSupport.fix(41.1, 29.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());
    }
}
