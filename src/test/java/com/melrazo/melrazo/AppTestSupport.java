package com.melrazo.melrazo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import apistub.TransferApiServer;
import com.melrazo.melrazo.base.application.BaseApplication;
import com.melrazo.melrazo.utility.engine.SPE;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's part in tests and in the launcher: network, location permission, GPS, the Play
 * services package, and the API setting pointed at the transfer API stand-in on 127.0.0.1.
 */
public final class AppTestSupport {
    private static TransferApiServer api;

    private AppTestSupport() {
    }

    public static synchronized TransferApiServer api() throws IOException {
        if (api == null) {
            CapturedOut.install();
            api = TransferApiServer.start(0);
        }
        System.setProperty(BaseApplication.API_SETTING, api.baseUrl());
        return api;
    }

    /** A device with network, location permission granted, GPS on and Play services installed. */
    public static Application device() throws IOException {
        api();
        enableClicks();
        forgetSnackbars();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // The device creates the providers the manifest declares; Picasso takes its context from its own.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.melrazo.melrazo.com.squareup.picasso");
        return app;
    }

    /**
     * ButterKnife's click debouncing turns clicks off until its re-enabling message runs; a test
     * that ends before that message would leave them off for the next one.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric empties the main looper between tests, and with it the timeout that would end
     * the last test's snackbar; the snackbar manager, one for the process, would hold the next
     * test's snackbars behind that one.
     */
    static void forgetSnackbars() {
        try {
            Class<?> manager = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            java.lang.reflect.Method instance = manager.getDeclaredMethod("getInstance");
            instance.setAccessible(true);
            Object snackbars = instance.invoke(null);
            for (String record : new String[]{"currentSnackbar", "nextSnackbar"}) {
                java.lang.reflect.Field field = manager.getDeclaredField(record);
                field.setAccessible(true);
                field.set(snackbars, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits, as a user would, until the screen's calls are answered: no loading dialog is left. */
    public static boolean answered(android.app.Activity activity) {
        return waitFor(() -> activity.getFragmentManager().findFragmentByTag("blur_loading_dialog") == null);
    }

    /** Clicks the view and runs the main looper after it. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the snackbar on show run out, as a user reads it before the next tap. A snackbar asked
     * for while another is on show waits, held only weakly, for the other to leave, and a garbage
     * collection in that time drops it.
     */
    public static void snackbarRunsOut() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
    }

    /** Runs the main looper, letting the API answer, until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // A frame's worth of device time, so that animations and short delays run as well.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Logs a phone number in against the stand-in, as the login screens do, and stores the session. */
    public static String logIn(String phone) throws IOException {
        api();
        post("auth", "application/json", "{\"phone_number\":\"" + phone + "\",\"company_id\":53,\"dial_code\":\"90\"}");
        String code = lastCode(phone);
        String answer = post("register", "application/x-www-form-urlencoded",
                "grant_type=password&username=" + phone + "%3A4&password=" + code);
        String token = field(answer, "access_token");
        SPE spe = SPE.sharedInstance((Context) RuntimeEnvironment.getApplication());
        spe.save(SPE.SERVICE_ACCESS_TOKEN, token);
        spe.save(SPE.USER_ID, field(answer, "auth_id"));
        spe.save(SPE.IS_LOGIN, true);
        spe.save(SPE.USER_PHONE_NUMBER, phone);
        spe.save(SPE.DIAL_CODE, "90");
        spe.save(SPE.SUPPORT_URL, field(answer, "support_url"));
        return token;
    }

    /** The code the stand-in printed as the SMS to this number. */
    public static String lastCode(String phone) {
        return CapturedOut.lastMatch("to \\+\\d*" + phone + ": Doğrulama kodunuz (\\d{4})");
    }

    /** The one-time code the MasterPass stand-in printed as the SMS to this number. */
    public static String lastMasterPassCode(String phone) {
        return CapturedOut.lastMatch("SMS to " + phone + ": MasterPass doğrulama kodunuz (\\d{6})");
    }

    public static String post(String path, String type, String body) throws IOException {
        return send("POST", path, null, type, body);
    }

    /** A call to the stand-in as the app makes it, with the session's Bearer token. */
    public static String call(String method, String path, String token, String json) throws IOException {
        return send(method, path, token, "application/json", json);
    }

    private static String send(String method, String path, String token, String type, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(api.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        byte[] bytes = (code < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Opens the main screen on the menu item's screen. */
    public static com.melrazo.melrazo.view.main.MainActivity mainScreen(int menuItem) {
        com.melrazo.melrazo.view.main.MainActivity activity =
                org.robolectric.Robolectric.buildActivity(com.melrazo.melrazo.view.main.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                activity.findViewById(R.id.navigation_view)).getMenu().findItem(menuItem));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A view of the screen on show in the activity's fragment_container. */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T onScreen(androidx.fragment.app.FragmentActivity activity, int id) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(id);
    }

    /** The list's row at the position, laid out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(android.view.View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** The message of the latest framework alert (BaseActivity.alertView). */
    public static String alert() {
        return shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The text of the snackbar on show in the activity, or null. */
    public static String snackbar(android.app.Activity activity) {
        android.widget.TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Swipes the row left where its helper lets it, and presses where its underlay button is, as a finger would. */
    public static void swipeAndPress(androidx.recyclerview.widget.RecyclerView list, int position) throws ReflectiveOperationException {
        androidx.recyclerview.widget.ItemTouchHelper helper = (androidx.recyclerview.widget.ItemTouchHelper) list.getItemDecorationAt(0);
        java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        android.view.View item = row(list, position);
        com.melrazo.melrazo.utility.SwipeHelper swipe = (com.melrazo.melrazo.utility.SwipeHelper) callback.get(helper);
        if ((swipe.getSwipeDirs(list, list.getChildViewHolder(item)) & androidx.recyclerview.widget.ItemTouchHelper.LEFT) != 0) {
            swipe.onSwiped(list.getChildViewHolder(item), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
        }
        float x = item.getRight() - com.melrazo.melrazo.utility.SwipeHelper.BUTTON_WIDTH / 2f;
        float y = (item.getTop() + item.getBottom()) / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The next screen of that class started (Robolectric keeps one queue for the whole app, so
     * screens started earlier are passed over), waiting for the API where it must.
     */
    public static Intent started(android.app.Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError(screen.getSimpleName() + " was not started");
        }
        return found[0];
    }

    /** The next request for a result from that class's screen (see started). */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(android.app.Activity from, Class<?> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started for a result");
    }

    /** The date the given minutes from now, as the app writes transfer dates. */
    public static String minutesFromNow(int minutes) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** Books a paid transfer through the stand-in, as the summary screen does after a taken payment. */
    public static void bookPaidTransfer(String token, String date, String from, double fromLat, double fromLng,
                                        String to, double toLat, double toLng) throws IOException {
        call("POST", "transfermain/SaveTransferMainRequest", token, "{\"price\":350.5,\"masterpassCommitToken\":\"paid\",\"transfer_ref\":\"TR1\","
                + "\"transfer_request\":{\"transfer_date\":\"" + date + "\",\"transfertype\":1,"
                + "\"origin\":{\"latitude\":" + fromLat + ",\"longitude\":" + fromLng + ",\"address\":\"" + from + "\"},"
                + "\"destination\":{\"latitude\":" + toLat + ",\"longitude\":" + toLng + ",\"address\":\"" + to + "\"},"
                + "\"vehicle_type\":{\"id\":1,\"vehicle_brand\":\"Mercedes-Benz Vito\"}}}");
    }

    /** A fix from the GPS provider, as the device reports it. */
    public static android.location.Location fix(double latitude, double longitude) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** What the geocoder knows: this address, for any point and for names it contains. */
    public static void geocoderAnswers(double latitude, double longitude, String line, String city) {
        android.location.Address address = new android.location.Address(java.util.Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        address.setLocality(city);
        address.setCountryCode("TR");
        address.setFeatureName(line);
        GeocoderShadow.known = address;
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
