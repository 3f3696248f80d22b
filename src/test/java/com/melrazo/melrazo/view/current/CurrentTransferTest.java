/*
 * End-to-end Robolectric tests of a booked transfer as seen from the home screen. While under way,
 * it shows a status panel and leads to a driver map that refreshes; once long finished, the home
 * screen starts the driver-rating screen. book() logs in with a phone number unique to each test
 * and books a paid transfer starting startedMinutesAgo minutes back, and that value picks the
 * case. Outcomes are checked both on screen and through direct API calls with AppTestSupport.call.
 */
package com.melrazo.melrazo.view.current;

import static com.melrazo.melrazo.AppTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.DriverRating.DriverRatingAndCommentActivity;
import com.melrazo.melrazo.view.TransferLocation.TransferLocationActivity;
import com.melrazo.melrazo.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CurrentTransferTest {

    /** Taksim to the airport: about 35 km, some 47 minutes on the road. */
    static String book(String phone, int startedMinutesAgo) throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn(phone);
        // minutesFromNow(-startedMinutesAgo) puts the start in the past: 10 gives a transfer still
        // on its roughly 47-minute trip, and 24 * 60 = 1440 gives one that began a day ago.
        AppTestSupport.bookPaidTransfer(token, AppTestSupport.minutesFromNow(-startedMinutesAgo), "Taksim Meydanı", 41.0369, 28.985,
                "İstanbul Havalimanı", 41.2753, 28.7519);
        return token;
    }

    /**
     * Reads the text of the most recent dialog through the standard android.R.id.message view,
     * which that dialog must have.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aTransferUnderWayShowsOnTheHomeScreenAndItsDriverOnTheMap() throws Exception {
        book("5562000001", 10);
        MainActivity main = AppTestSupport.mainScreen(R.id.menu_transfer_request);
        // The status panel appears only once the current transfer is known, so its visibility is
        // polled; the request-info form must then be hidden.
        assertTrue(AppTestSupport.waitFor(() -> onScreen(main, R.id.rl_transfer_status).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, onScreen(main, R.id.ln_transfer_request_info).getVisibility());
        AppTestSupport.click(onScreen(main, R.id.btn_transfer_location));
        Intent location = AppTestSupport.started(main, TransferLocationActivity.class);
        org.robolectric.android.controller.ActivityController<TransferLocationActivity> controller =
                Robolectric.buildActivity(TransferLocationActivity.class, location).setup();
        TransferLocationActivity screen = controller.get();
        assertEquals("Ahmet Yılmaz", ((TextView) screen.findViewById(R.id.lbl_driver_name)).getText().toString());
        assertEquals("Mercedes-Benz Vito 34 ABC 101", ((TextView) screen.findViewById(R.id.lbl_vehicle_brand)).getText().toString());
        // A one-element array lets the getMapAsync lambda hand the map out, since a lambda can
        // capture only effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertTrue(AppTestSupport.waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1));
        double latitude = map[0].getMarkers().get(0).getPosition().latitude;
        // The single marker lies between the pickup latitude 41.0369 and the destination latitude
        // 41.2753, so the driver is somewhere along the route.
        assertTrue(latitude > 41.0369 && latitude < 41.2753);

        // The stand-in moves the driver by the wall clock's seconds.
        Thread.sleep(1000);
        // idleFor advances only Robolectric's scheduler clock, so the real sleep before it is what
        // lets the next reading differ. The refresh must move the existing marker rather than add
        // a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TransferLocationActivity.REFRESH_MILLIS));
        assertTrue(AppTestSupport.waitFor(() -> map[0].getMarkers().get(0).getPosition().latitude != latitude));
        assertEquals(1, map[0].getMarkers().size());

        // Left while a reading is on its way: its answer still shows, and no more are asked.
        double moved = map[0].getMarkers().get(0).getPosition().latitude;
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TransferLocationActivity.REFRESH_MILLIS));
        // pause() comes after the refresh has fired but before its answer is awaited, so that
        // reply lands on a paused screen.
        controller.pause();
        assertTrue(AppTestSupport.waitFor(() -> map[0].getMarkers().get(0).getPosition().latitude != moved));
        double left = map[0].getMarkers().get(0).getPosition().latitude;
        Thread.sleep(1000);
        // Thirty-five seconds of scheduler time, with real sleeps on either side, gives any
        // refresh still scheduled after the pause the chance to run. A delta of 0 then demands
        // exactly the latitude seen after pausing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, map[0].getMarkers().get(0).getPosition().latitude, 0);
    }

    @Test
    public void aFinishedTransfersDriverIsRatedOnce() throws Exception {
        // A start 1440 minutes in the past makes the transfer finished, and opening the home
        // screen must then start DriverRatingAndCommentActivity.
        String token = book("5562000002", 24 * 60);
        MainActivity main = AppTestSupport.mainScreen(R.id.menu_transfer_request);
        Intent rating = AppTestSupport.started(main, DriverRatingAndCommentActivity.class);
        DriverRatingAndCommentActivity screen = Robolectric.buildActivity(DriverRatingAndCommentActivity.class, rating).setup().get();
        assertEquals("Ahmet Yılmaz", ((TextView) screen.findViewById(R.id.lbl_driver_name)).getText().toString());

        AppTestSupport.click(screen.findViewById(R.id.btn_ok));
        // Pressing OK with no rating set must show the driver_rating_empty message instead of
        // submitting.
        assertEquals(screen.getString(R.string.driver_rating_empty), dialogMessage());

        ((AppCompatRatingBar) screen.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Çok nazik bir sürücü");
        AppTestSupport.click(screen.findViewById(R.id.btn_ok));
        // The success dialog is polled for before the server is queried, so the submission has
        // finished first.
        assertTrue(AppTestSupport.waitFor(() -> screen.getString(R.string.success_alert_title).equals(dialogMessage())));
        String transfers = AppTestSupport.call("GET", "customer/transfer", token, null);
        // The transfer list must hold the 4-star rating and the comment. HasCurrentTransfer must
        // then report no transfer_id, so a rated transfer stops being current.
        assertTrue(transfers, transfers.contains("\"Rating\":4") && transfers.contains("Çok nazik bir sürücü"));
        assertTrue(!AppTestSupport.call("GET", "transfermain/HasCurrentTransfer", token, null).contains("transfer_id"));
    }

    @Test
    public void backSkipsTheRatingAndCloses() throws Exception {
        String token = book("5562000003", 24 * 60);
        MainActivity main = AppTestSupport.mainScreen(R.id.menu_transfer_request);
        DriverRatingAndCommentActivity screen = Robolectric.buildActivity(DriverRatingAndCommentActivity.class,
                AppTestSupport.started(main, DriverRatingAndCommentActivity.class)).setup().get();
        // Back must finish the screen without a rating: the server records the transfer as rated
        // but stores no Rating field, and the transfer no longer counts as current.
        AppTestSupport.click(screen.findViewById(R.id.ib_back));
        assertTrue(AppTestSupport.waitFor(screen::isFinishing));
        String transfers = AppTestSupport.call("GET", "customer/transfer", token, null);
        assertTrue(transfers, transfers.contains("\"rated\":true") && !transfers.contains("\"Rating\""));
        assertTrue(!AppTestSupport.call("GET", "transfermain/HasCurrentTransfer", token, null).contains("transfer_id"));
    }
}
