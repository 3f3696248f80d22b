/*
 * Robolectric tests for the transfers list and the transfer detail screen. A shared helper logs a
 * phone number in, books two paid transfers through the test support class, and opens the main
 * screen on the transfers menu item. One booking is a day ahead and one is three days back. The
 * tests read rows from the list's recycler view and switch tabs to tell the two apart. They click
 * a row, rebuild the detail activity from the intent it started, and check its labels and map
 * markers.
 */
package com.melrazo.melrazo.view.home.transfers;

import static com.melrazo.melrazo.AppTestSupport.onScreen;
import static com.melrazo.melrazo.AppTestSupport.row;
import static com.melrazo.melrazo.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.view.home.transfers.TransferDetail.TransferDetailActivity;
import com.melrazo.melrazo.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransfersTest {

    /**
     * Each test calls this with a different phone number, so each logs in as its own user before
     * booking.
     */
    static MainActivity transfers(String phone) throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn(phone);
        // 24 * 60 minutes puts this booking one day ahead, in the first tab.
        AppTestSupport.bookPaidTransfer(token, AppTestSupport.minutesFromNow(24 * 60), "Taksim Meydanı", 41.0369, 28.985,
                "İstanbul Havalimanı", 41.2753, 28.7519);
        // -3 * 24 * 60 minutes puts this booking three days in the past, so it belongs in the
        // second tab.
        AppTestSupport.bookPaidTransfer(token, AppTestSupport.minutesFromNow(-3 * 24 * 60), "Kadıköy", 40.9909, 29.0303,
                "Sabiha Gökçen", 40.8986, 29.3092);
        return AppTestSupport.mainScreen(R.id.menu_transfers);
    }

    @Test
    public void upcomingAndPastTransfersShowInTheirTabs() throws Exception {
        MainActivity activity = transfers("5559000001");
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        // The list fills only after a load, so waitFor polls until the first tab holds exactly one
        // row, the upcoming transfer.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Taksim Meydanı", text(row(list, 0), R.id.lbl_pickup_address));
        assertEquals("350.50 ₺", text(row(list, 0), R.id.lbl_price));
        ((TabLayout) onScreen(activity, R.id.tabLayout)).getTabAt(1).select();
        // Idling the main looper runs the tab change before the same adapter is read again, now
        // holding only the past transfer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kadıköy", text(row(list, 0), R.id.lbl_pickup_address));
        assertEquals("Sabiha Gökçen", text(row(list, 0), R.id.lbl_drop_off_address));
    }

    @Test
    public void aRowOpensItsDetailWithBothEndsMarkedOnTheMap() throws Exception {
        MainActivity activity = transfers("5559000002");
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        row(list, 0).findViewById(R.id.rl_item_view).performClick();
        // The started intent is returned here and replayed into a new activity below, because
        // Robolectric records started activities without launching them.
        Intent detail = AppTestSupport.started(activity, TransferDetailActivity.class);
        TransferDetailActivity screen = Robolectric.buildActivity(TransferDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("İstanbul Havalimanı", ((TextView) screen.findViewById(R.id.lbl_drop_off_address)).getText().toString());
        assertEquals("Ahmet Yılmaz", ((TextView) screen.findViewById(R.id.lbl_driver_name)).getText().toString());
        assertEquals("350.50 ₺", ((TextView) screen.findViewById(R.id.lbl_transfer_price)).getText().toString());
        // A one-element array lets the callback store the map, since a lambda cannot assign a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // This reads map[0] right after getMapAsync, so it relies on the callback having already
        // run under Robolectric.
        assertEquals(2, map[0].getMarkers().size());
        // Marker 0 is the pickup point and marker 1 the drop-off, matching the first booking's
        // latitudes; the camera targets the pickup.
        assertEquals(41.0369, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(41.2753, map[0].getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(41.0369, map[0].getCameraPosition().target.latitude, 1e-9);

        // The same model, with its start latitude set to null, is sent in a copy of the intent.
        // The final check only shows the labels still fill when the start point is incomplete.
        com.melrazo.melrazo.model.response.TransferResponseItemModel unplaced =
                (com.melrazo.melrazo.model.response.TransferResponseItemModel) detail.getSerializableExtra("TRANSFER_REPONSE_ITEM_MODEL");
        unplaced.setStartLatitude(null);
        TransferDetailActivity noMap = Robolectric.buildActivity(TransferDetailActivity.class,
                new Intent(detail).putExtra("TRANSFER_REPONSE_ITEM_MODEL", unplaced)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ahmet Yılmaz", ((TextView) noMap.findViewById(R.id.lbl_driver_name)).getText().toString());
    }
}
