/*
 * Robolectric tests of the saved-address list in MainActivity and of AddAddressActivity, with
 * Geocoder replaced by GeocoderShadow so every lookup yields the one address prepared in each
 * test. addresses() seeds locations through the API and then opens the addresses menu. The add
 * screen is driven by a simulated fix, a camera move and a Places autocomplete result. Saves are
 * checked by reading customer/location back, and the list by binding rows of its RecyclerView.
 */
package com.melrazo.melrazo.view.home.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.GeocoderShadow;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.utility.SwipeHelper;
import com.melrazo.melrazo.view.home.address.AddAddress.AddAddressActivity;
import com.melrazo.melrazo.view.main.MainActivity;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class AddressTest {

    static RecyclerView list(MainActivity activity) {
        // Looks inside whatever fragment fills fragment_container, so the addresses menu must
        // already be showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.recycler_view);
    }

    static String rowTitle(RecyclerView list, int position) {
        // A measure with zero specs and an explicit 320×2000 layout make the RecyclerView create
        // and bind holders; without a layout pass, findViewHolderForAdapterPosition returns null.
        // The 2000-pixel height must fit every row asked for.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.lbl_address_title)).getText().toString();
    }

    /**
     * Each title is posted as a location with the address "<title> Sok. 1" at 41.0, 29.0. Titles
     * go into the JSON unescaped, so they must contain no quotes. The looper is idled after setup
     * and after the menu selection, so pending work runs before the list is read.
     */
    static MainActivity addresses(String phone, String... titles) throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn(phone);
        for (String title : titles) {
            AppTestSupport.call("POST", "customer/location", token,
                    "{\"title\":\"" + title + "\",\"address\":\"" + title + " Sok. 1\",\"latitude\":41.0,\"longitude\":29.0}");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                activity.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.menu_addresses));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSavedAddressesAreListedWithTheAddRow() throws Exception {
        MainActivity activity = addresses("5555000001", "Ev", "İş");
        RecyclerView list = list(activity);
        // Two saved addresses give three items, the saved rows in posted order plus the add row.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Ev", rowTitle(list, 0));
        assertEquals("İş", rowTitle(list, 1));
    }

    @Test
    public void anAddressIsAddedFromTheDevicesFixWithItsTitle() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5555000002");
        AppTestSupport.geocoderAnswers(41.0422, 29.0083, "Barbaros Blv. No:5, Beşiktaş", "İstanbul");
        ActivityController<AddAddressActivity> controller = Robolectric.buildActivity(AddAddressActivity.class).setup();
        AddAddressActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // A LocationService is created before the fix is simulated. After idling, the label must
        // hold the first address line the geocoder returns for that point.
        Robolectric.buildService(LocationService.class).create();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(AppTestSupport.fix(41.0422, 29.0083));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Barbaros Blv. No:5, Beşiktaş", ((TextView) activity.findViewById(R.id.lbl_address)).getText().toString());

        // Changing the geocoder's answer before the camera moves tells the two lookups apart, so
        // the saved address must be the second one, taken from the camera target.
        AppTestSupport.geocoderAnswers(41.0466, 29.0178, "Çırağan Cad. No:32, Beşiktaş", "İstanbul");
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // map[0] is used straight after getMapAsync, so the callback must have run synchronously
        // here.
        map[0].moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(41.0466, 29.0178), 15));
        AppTestSupport.click(activity.findViewById(R.id.btn_ok));
        // Pressing OK opens a dialog asking for a title; entering "Ofis" and confirming there must
        // save the location and finish the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Ofis");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppTestSupport.waitFor(activity::isFinishing));
        String saved = AppTestSupport.call("GET", "customer/location", token, null);
        assertTrue(saved, saved.contains("\"title\":\"Ofis\"") && saved.contains("Çırağan Cad. No:32"));
        // "41.046" matches the start of the saved latitude 41.0466, and the city passed to
        // geocoderAnswers must be stored too.
        assertTrue(saved, saved.contains("41.046") && saved.contains("\"city\":\"İstanbul\""));
    }

    @Test
    public void aSearchedPlaceMovesTheMap() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5555000004");
        AppTestSupport.geocoderAnswers(40.9909, 29.0303, "Kadıköy İskelesi", "İstanbul");
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.click(activity.findViewById(R.id.ib_search));
        // ib_search must start AutocompleteActivity for a result. The test builds that activity
        // from the same intent and fills its form's first child with a text query, then clicks the
        // second child.
        Intent search = AppTestSupport.startedForResult(activity, AutocompleteActivity.class).intent;
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("kadıköy");
        form.getChildAt(1).performClick();
        // receiveResult hands the autocomplete's result code and intent back to the add screen for
        // the original request. The label and the camera target must then match the chosen place
        // to within 1e-9.
        shadowOf(activity).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Kadıköy İskelesi", ((TextView) activity.findViewById(R.id.lbl_address)).getText().toString());
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertEquals(40.9909, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(29.0303, map[0].getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void swipingARowAndPressingSilDeletesThatRow() throws Exception {
        MainActivity activity = addresses("5555000003", "Ev", "İş", "Okul");
        RecyclerView list = list(activity);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4));
        // Swiping row 1 ("İş") and pressing its button removes only that row, so "Okul" moves up
        // to position 1 and the count drops from 4 to 3.
        AppTestSupport.swipeAndPress(list, 1);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Ev", rowTitle(list, 0));
        assertEquals("Okul", rowTitle(list, 1));
    }

}
