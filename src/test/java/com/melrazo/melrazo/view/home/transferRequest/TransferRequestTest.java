/*
 * Follows a transfer booking from the home screen. Both ends are chosen, the route is requested,
 * the date screen validates each transfer type, and the vehicle screen prices the picks for the
 * summary. bothEndsChosen and toVehicles are shared steps. Every child activity is built from the
 * intent its parent started, and its result is replayed by hand, innermost screen first.
 * GeocoderShadow replaces the platform Geocoder, and geocoderAnswers sets what it returns for a
 * position, so it must run before the screen that looks the position up.
 */
package com.melrazo.melrazo.view.home.transferRequest;

import static com.melrazo.melrazo.AppTestSupport.onScreen;
import static com.melrazo.melrazo.AppTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.GeocoderShadow;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.model.response.GetRouteResponseModel;
import com.melrazo.melrazo.model.response.NewTransferVehicleAndExtraResponseModel;
import com.melrazo.melrazo.service.LocationService;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.utility.utils.IntentHelper;
import com.melrazo.melrazo.view.home.transferRequest.SelecTransferDateAndTypeActivity.SelectTransferDateAndTypeActivity;
import com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices.VehicleAndExtraActivity;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.selectTransferAddress.SelectTransferAddressMaps;
import com.melrazo.melrazo.view.selectTransferAddress.TransferAddressActivity;
import com.melrazo.melrazo.view.transferSummary.TransferSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class TransferRequestTest {

    /** Home screen with the pickup chosen from the saved addresses and the drop-off from the map. */
    public static MainActivity bothEndsChosen(String phone) throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn(phone);
        // Saves one location titled Ev, so the pickup chooser lists exactly one row.
        AppTestSupport.call("POST", "customer/location", token,
                "{\"title\":\"Ev\",\"address\":\"Taksim Meydanı\",\"city\":\"İstanbul\",\"latitude\":41.0369,\"longitude\":28.985}");
        MainActivity main = AppTestSupport.mainScreen(R.id.menu_transfer_request);

        AppTestSupport.click(onScreen(main, R.id.ln_where_from_address));
        ShadowActivity.IntentForResult pickup = AppTestSupport.startedForResult(main, TransferAddressActivity.class);
        TransferAddressActivity saved = Robolectric.buildActivity(TransferAddressActivity.class, pickup.intent).setup().get();
        // The same chooser serves both ends, and its title shows which end was asked for.
        assertEquals("Nereden ?", ((TextView) saved.findViewById(R.id.lbl_search_address_title)).getText().toString());
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // Tapping the saved row closes the chooser with that address, which is then replayed into
        // main as the pickup.
        row(list, 0).performClick();
        shadowOf(main).receiveResult(pickup.intent, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());

        // Sets the geocoder answer for the drop-off coordinates before the map screen asks for it.
        AppTestSupport.geocoderAnswers(40.9909, 29.0303, "Kadıköy İskelesi", "İstanbul");
        AppTestSupport.click(onScreen(main, R.id.ln_where_address));
        ShadowActivity.IntentForResult dropOff = AppTestSupport.startedForResult(main, TransferAddressActivity.class);
        TransferAddressActivity chooser = Robolectric.buildActivity(TransferAddressActivity.class, dropOff.intent).setup().get();
        assertEquals("Nereye ?", ((TextView) chooser.findViewById(R.id.lbl_search_address_title)).getText().toString());
        AppTestSupport.click(chooser.findViewById(R.id.ln_select_maps_address));
        ShadowActivity.IntentForResult onMap = AppTestSupport.startedForResult(chooser, SelectTransferAddressMaps.class);
        SelectTransferAddressMaps maps = Robolectric.buildActivity(SelectTransferAddressMaps.class, onMap.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getMapAsync hands the map to a callback, so a one-slot array carries it out of the
        // lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // OK before the camera has moved is ignored, and the map screen stays open.
        AppTestSupport.click(maps.findViewById(R.id.btn_ok));
        assertTrue(!maps.isFinishing());
        // Moves the camera onto the primed coordinates, giving the screen a position whose address
        // the geocoder knows.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.9909, 29.0303), 15));
        AppTestSupport.click(maps.findViewById(R.id.btn_ok));
        // The chooser must receive the map's result before its own result is read and passed on to
        // main.
        shadowOf(chooser).receiveResult(onMap.intent, shadowOf(maps).getResultCode(), shadowOf(maps).getResultIntent());
        shadowOf(main).receiveResult(dropOff.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return main;
    }

    @Test
    public void eachChosenAddressFillsItsOwnRow() throws Exception {
        MainActivity main = bothEndsChosen("5560000001");
        // The pickup row shows the saved title rather than its street, while the map pick shows
        // the geocoded address.
        assertEquals("Ev", ((TextView) onScreen(main, R.id.lbl_where_from_address)).getText().toString());
        assertEquals("Kadıköy İskelesi", ((TextView) onScreen(main, R.id.lbl_where_address)).getText().toString());

        // The geocoder is primed for the fix, and the location service is created before the fix
        // is simulated and the looper idled. The my-location button then refills only the pickup
        // row.
        AppTestSupport.geocoderAnswers(41.0422, 29.0083, "Barbaros Blv. No:5, Beşiktaş", "İstanbul");
        Robolectric.buildService(LocationService.class).create();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(AppTestSupport.fix(41.0422, 29.0083));
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.click(onScreen(main, R.id.ib_my_location));
        assertEquals("Barbaros Blv. No:5, Beşiktaş", ((TextView) onScreen(main, R.id.lbl_where_from_address)).getText().toString());
        assertEquals("Kadıköy İskelesi", ((TextView) onScreen(main, R.id.lbl_where_address)).getText().toString());
    }

    /** From the home screen with both ends, through the route and the date screen, to the vehicle screen. */
    public static Intent toVehicles(MainActivity main) {
        // Picks a later-date transfer. Without this, the date screen is started with TRANSFER_NOW
        // true.
        AppTestSupport.click(onScreen(main, R.id.rb_next_date_transfer));
        AppTestSupport.click(onScreen(main, R.id.btn_ok));
        Intent dateAndType = AppTestSupport.started(main, SelectTransferDateAndTypeActivity.class);
        SelectTransferDateAndTypeActivity date = Robolectric.buildActivity(SelectTransferDateAndTypeActivity.class, dateAndType).setup().get();
        ((EditText) date.findViewById(R.id.et_transfer_date)).setText(AppTestSupport.minutesFromNow(120));
        AppTestSupport.click(date.findViewById(R.id.btn_ok));
        return AppTestSupport.started(date, VehicleAndExtraActivity.class);
    }

    @Test
    public void okAsksTheRouteAndOpensTheDateScreenWithBothEnds() throws Exception {
        MainActivity main = bothEndsChosen("5560000002");
        // Without choosing a later date, OK requests the route and starts the date screen.
        AppTestSupport.click(onScreen(main, R.id.btn_ok));
        Intent next = AppTestSupport.started(main, SelectTransferDateAndTypeActivity.class);
        GetRouteResponseModel route = (GetRouteResponseModel) next.getSerializableExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL);
        // The distance must fall between 6000 and 10000, in the unit that the pricing test divides
        // by 1000.
        assertTrue(route.getDistance() > 6000 && route.getDistance() < 10000);
        assertEquals("Kadıköy İskelesi", ((com.melrazo.melrazo.model.DestinationModel)
                next.getSerializableExtra(SelectTransferDateAndTypeActivity.DESTINATION_MODEL)).getAddress());
        // TRANSFER_NOW is true because the later-date option was never chosen.
        assertTrue(next.getBooleanExtra(SelectTransferDateAndTypeActivity.TRANSFER_NOW, false));
    }

    @Test
    public void theDateScreenWantsEachTypesFieldsAndKeepsTheTransferRef() throws Exception {
        MainActivity main = bothEndsChosen("5560000003");
        AppTestSupport.click(onScreen(main, R.id.rb_next_date_transfer));
        AppTestSupport.click(onScreen(main, R.id.btn_ok));
        SelectTransferDateAndTypeActivity date = Robolectric.buildActivity(SelectTransferDateAndTypeActivity.class,
                AppTestSupport.started(main, SelectTransferDateAndTypeActivity.class)).setup().get();
        EditText when = date.findViewById(R.id.et_transfer_date);
        // The later-date choice leaves the date field enabled.
        assertTrue(when.isEnabled());
        AppTestSupport.click(date.findViewById(R.id.btn_ok));
        // An empty date fails first. With a date an hour ahead, choosing return then asks for a
        // return date after it, and choosing hourly asks for working hours from 1 to 24.
        assertEquals("Transfer tarihini yyyy-MM-dd HH:mm biçiminde girmelisiniz!", AppTestSupport.alert());
        when.setText(AppTestSupport.minutesFromNow(60));
        AppTestSupport.click(date.findViewById(R.id.rb_return));
        AppTestSupport.click(date.findViewById(R.id.btn_ok));
        assertEquals("Dönüş tarihini transfer tarihinden sonra, yyyy-MM-dd HH:mm biçiminde girmelisiniz!", AppTestSupport.alert());
        AppTestSupport.click(date.findViewById(R.id.rb_hourly));
        AppTestSupport.click(date.findViewById(R.id.btn_ok));
        assertEquals("Çalışma saatini 1 ile 24 arasında girmelisiniz!", AppTestSupport.alert());
        ((EditText) date.findViewById(R.id.et_work_hour)).setText("3");
        // With 3 hours entered, the vehicle screen receives WORK_HOUR 3 and TRANSFER_TYPE 3, the
        // value the hourly choice sends.
        AppTestSupport.click(date.findViewById(R.id.btn_ok));
        Intent vehicles = AppTestSupport.started(date, VehicleAndExtraActivity.class);
        assertEquals(3, vehicles.getIntExtra(VehicleAndExtraActivity.WORK_HOUR, 0));
        assertEquals(3, vehicles.getIntExtra(VehicleAndExtraActivity.TRANSFER_TYPE, 0));
        String ref = ((com.melrazo.melrazo.model.response.NewTransferResponseModel)
                vehicles.getSerializableExtra(IntentHelper.NEW_TRANSFER_RESPONSE_MODEL)).getTransfer_ref();
        assertNotNull(ref);
        // The transfer ref from the new-transfer answer is also stored under SPE.TRANSFER_REF.
        assertEquals(ref, SPE.sharedInstance(date).getString(SPE.TRANSFER_REF));
    }

    /** The row, scrolled to as a finger would on the screen's own window, showing whole. */
    static View reached(RecyclerView list, int position) {
        // A null holder means the row has not been laid out, so the test fails naming the position
        // instead of throwing on null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return reached(holder.itemView);
    }

    static View reached(View view) {
        // Asks every scrolling parent to bring the whole view into sight at once, without
        // animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // Passes only if the view has height and its on-screen part is as tall as the view, so a
        // half-hidden row fails.
        assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        return view;
    }

    @Test
    public void theChosenVehicleExtrasAndTollsArePricedForTheSummary() throws Exception {
        MainActivity main = bothEndsChosen("5560000004");
        Intent chosen = toVehicles(main);
        com.melrazo.melrazo.model.response.NewTransferResponseModel requiredOnly = (com.melrazo.melrazo.model.response.NewTransferResponseModel)
                chosen.getSerializableExtra(IntentHelper.NEW_TRANSFER_RESPONSE_MODEL);
        // The toll list is taken out of the answer. With it removed, the toll list on screen still
        // shows one row.
        java.util.List<com.melrazo.melrazo.model.response.TransferExtraServiceModel> optional = requiredOnly.getToll_prices();
        requiredOnly.setToll_prices(null);
        VehicleAndExtraActivity required = Robolectric.buildActivity(VehicleAndExtraActivity.class,
                new Intent(chosen).putExtra(IntentHelper.NEW_TRANSFER_RESPONSE_MODEL, requiredOnly)).setup().get();
        assertEquals(1, ((RecyclerView) required.findViewById(R.id.recycler_view_toll_prices)).getAdapter().getItemCount());
        // The toll list is put back before the full screen is built from the original intent.
        requiredOnly.setToll_prices(optional);
        VehicleAndExtraActivity vehicles = Robolectric.buildActivity(VehicleAndExtraActivity.class, chosen).setup().get();
        RecyclerView vehicleList = vehicles.findViewById(R.id.recycler_view);
        RecyclerView extras = vehicles.findViewById(R.id.recycler_view_extra);
        RecyclerView tolls = vehicles.findViewById(R.id.recycler_view_toll_prices);
        // Three vehicles and two toll rows.
        assertEquals(3, vehicleList.getAdapter().getItemCount());
        assertEquals(2, tolls.getAdapter().getItemCount());
        // Each tap lands on a row scrolled fully into view, OK button included, so items below the
        // fold are reached as a finger would reach them.
        AppTestSupport.click(reached(vehicleList, 1).findViewById(R.id.rl_vehicle));
        AppTestSupport.click(reached(extras, 0).findViewById(R.id.rl_extra));
        AppTestSupport.click(reached(tolls, 0).findViewById(R.id.rl_extra));
        AppTestSupport.click(reached(vehicles.findViewById(R.id.btn_ok)));
        Intent summary = AppTestSupport.started(vehicles, TransferSummaryActivity.class);
        NewTransferVehicleAndExtraResponseModel priced = (NewTransferVehicleAndExtraResponseModel)
                summary.getSerializableExtra(IntentHelper.NEW_TRANSFER_VEHICLE_AND_EXTRA_RESPONSE_MODEL);
        GetRouteResponseModel route = (GetRouteResponseModel) summary.getSerializableExtra(SelectTransferDateAndTypeActivity.ROUTE_RESPONSE_MODEL);
        // The vehicle price is 200 plus 8 per thousand units of distance, so 8000 gives 264. The
        // asserted total adds 50, 130 and 47 to that, giving 491, within 0.01.
        double vehicle = 200.0 + 8.0 * route.getDistance() / 1000.0;
        assertEquals("Mercedes-Benz E 200", priced.getVehicle_type().getVehicle_brand());
        assertEquals(1, priced.getExtra_services().size());
        assertEquals(vehicle + 50.0 + 130.0 + 47.0, priced.getTotal_price(), 0.01);
    }
}
