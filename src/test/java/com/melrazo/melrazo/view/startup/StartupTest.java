/*
 * Robolectric tests for the startup activity's routing. It walks from the device checks to the
 * splash, then to the intro for a new user or to the main screen with the location service for a
 * logged-in user. The checks cover GPS, location permission and the Play services package. Each
 * failed check leaves the permissions fragment in the container with its dialog, and the tests
 * flip the shadowed location manager, permissions and package manager to hit each case in turn.
 */
package com.melrazo.melrazo.view.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.view.login.intro.IntroFragment;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static Fragment shown(StartupActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void newDeviceGoesThroughTheChecksAndTheSplashToTheIntro() throws Exception {
        AppTestSupport.device();
        // Right after setup the splash is shown; five seconds of idling moves it on to the intro.
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get()) instanceof SplashFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(controller.get()) instanceof IntroFragment);

        // A second activity is torn down two seconds in and the clock then runs on. There is no
        // assertion, so the test passes as long as the remaining splash delay runs without error
        // after destroy.
        ActivityController<StartupActivity> left = Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void loggedInUserGoesToTheMainScreenWithTheLocationService() throws Exception {
        Application app = AppTestSupport.device();
        AppTestSupport.logIn("5551000001");
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A logged-in start launches the location service, and then the main activity.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        AppTestSupport.started(controller.get(), MainActivity.class);
    }

    private static String latestDialogMessage() {
        // Reads the message view of the newest dialog, whichever dialog class showed it.
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void eachFailedCheckStopsAtItsDialogOrRequest() throws Exception {
        Application app = AppTestSupport.device();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, startup stops on the permissions fragment with the
        // location-required dialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<StartupActivity> gpsOff = Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(gpsOff.get()) instanceof PermissionsFragment);
        assertEquals(app.getString(R.string.location_connection_required), latestDialogMessage());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is back on but fine location is denied, so startup stops at the permissions fragment
        // to request it.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<StartupActivity> noPermission = Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment permissions = shown(noPermission.get());
        assertTrue(permissions instanceof PermissionsFragment);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The grant is delivered straight to the fragment while GPS is off again; it stays put and
        // reshows the location dialog.
        permissions.onRequestPermissionsResult(9002, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(noPermission.get()) instanceof PermissionsFragment);
        assertEquals(app.getString(R.string.location_connection_required), latestDialogMessage());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The same grant with GPS on lets startup move on to the splash.
        permissions.onRequestPermissionsResult(9002, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(noPermission.get()) instanceof SplashFragment);

        // Fine location is granted again because the earlier denial still applies to the app; only
        // the missing Play services package fails, giving its own dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        ActivityController<StartupActivity> noPlay = Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(noPlay.get()) instanceof PermissionsFragment);
        assertEquals(app.getString(R.string.google_play_service_error), latestDialogMessage());
    }
}
