/*
 * Robolectric tests for the logged-in main activity and its navigation drawer. The helpers log a
 * number in, build the activity, read views from the fragment currently in the container, pick
 * drawer items through onNavigationItemSelected, and step the drawer animation frame by frame. The
 * tests walk every menu item and reopen the drawer from each screen. They save the profile form
 * and check its validation alerts, drive the camera permission answer on the account activity, and
 * check that help loads the support URL stored at login.
 */
package com.melrazo.melrazo.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.home.HelpFragment;
import com.melrazo.melrazo.view.home.account.AccountActivity;
import com.melrazo.melrazo.view.home.account.AccountFragment;
import com.melrazo.melrazo.view.home.address.AddressFragment;
import com.melrazo.melrazo.view.home.bill.BillFragment;
import com.melrazo.melrazo.view.home.payment.PaymentFragment;
import com.melrazo.melrazo.view.home.promotional.PromotionalFragment;
import com.melrazo.melrazo.view.home.transferRequest.TransferRequestFragment;
import com.melrazo.melrazo.view.home.transfers.TransfersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static MainActivity open(String phone) throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn(phone);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A view of the screen on show (a replaced screen's view may still be fading out). */
    @SuppressWarnings("unchecked")
    static <T extends android.view.View> T view(MainActivity activity, int id) {
        // Searches the shown fragment's own view, so a view with the same id on a screen that is
        // leaving is not returned.
        return (T) shown(activity).getView().findViewById(id);
    }

    /** The drawer slides as its frames are drawn: run the frames until it settles. */
    static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms cover roughly a second; computeScroll after each frame advances
        // the drawer's settle animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    static void choose(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Calls the activity's listener directly with the menu item instead of tapping the drawer
        // row.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        settle(activity.findViewById(R.id.drawer_layout));
    }

    @Test
    public void theMenuOpensFromEachScreenAndLeadsToIt() throws Exception {
        MainActivity activity = open("5554000001");
        assertTrue(shown(activity) instanceof TransferRequestFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Items and screens line up index by index, and the last item returns to the starting
        // transfer request screen.
        int[] items = {R.id.menu_transfers, R.id.menu_addresses, R.id.menu_bills, R.id.menu_payments,
                R.id.menu_promotionals, R.id.menu_account, R.id.menu_help, R.id.menu_transfer_request};
        Class<?>[] screens = {TransfersFragment.class, AddressFragment.class, BillFragment.class, PaymentFragment.class,
                PromotionalFragment.class, AccountFragment.class, HelpFragment.class, TransferRequestFragment.class};
        for (int i = 0; i < items.length; i++) {
            choose(activity, items[i]);
            AppTestSupport.answered(activity);
            assertEquals(screens[i], shown(activity).getClass());
            // Screens use either btn_menu or ib_menu for the drawer button, so whichever exists in
            // the shown view is clicked.
            int menuButton = shown(activity).getView().findViewById(R.id.btn_menu) != null ? R.id.btn_menu : R.id.ib_menu;
            AppTestSupport.click(shown(activity).getView().findViewById(menuButton));
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void theProfileLoadsSavesAndShowsInTheMenu() throws Exception {
        MainActivity activity = open("5554000002");
        choose(activity, R.id.menu_account);
        EditText name = view(activity, R.id.et_name);
        EditText phone = view(activity, R.id.et_phone_number);
        // The phone field fills from a load, so the test waits for it before typing over the form.
        assertTrue(AppTestSupport.waitFor(() -> "5554000002".equals(phone.getText().toString())));

        name.setText("Ayşe Nur Kaya");
        ((EditText) view(activity, R.id.et_ssid)).setText("12345678901");
        ((EditText) view(activity, R.id.et_mail)).setText("ayse@example.com");
        view(activity, R.id.btn_ok).performClick();
        TextView menuName = ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.lbl_menu_name);
        // After saving, the drawer header shows the full name, and the stored profile splits it:
        // the last word is the surname and the words before it form the given name.
        assertTrue(AppTestSupport.waitFor(() -> "Ayşe Nur Kaya".equals(menuName.getText().toString())));
        assertEquals("Ayşe Nur", SPE.sharedInstance(activity).getProfileModel().getCustomer_name());
        assertEquals("Kaya", SPE.sharedInstance(activity).getProfileModel().getCustomer_surname());
    }

    @Test
    public void theProfileFormAlertsTheFirstEmptyField() throws Exception {
        MainActivity activity = open("5554000003");
        choose(activity, R.id.menu_account);
        // Waits for the profile to load before editing, so the typed values are the ones the form
        // validates.
        AppTestSupport.waitFor(() -> "5554000003".equals(((EditText) view(activity, R.id.et_phone_number)).getText().toString()));
        ((EditText) view(activity, R.id.et_ssid)).setText("");
        ((EditText) view(activity, R.id.et_name)).setText("Ali");
        AppTestSupport.click(view(activity, R.id.btn_ok));
        // The name is filled while the mail and ID fields are empty; the mail alert appears, so
        // mail is checked before the ID number.
        assertEquals("Mail adresinizi girmelisiniz!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) view(activity, R.id.et_mail)).setText("ali@example.com");
        AppTestSupport.click(view(activity, R.id.btn_ok));
        // With mail filled and the ID number still empty, the ID alert appears.
        assertEquals("TC Kimlik numaranızı girmelisiniz!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) view(activity, R.id.et_name)).setText("");
        AppTestSupport.click(view(activity, R.id.btn_ok));
        // The ID field is still empty here, yet the name alert shows, so the name is checked
        // before the ID number.
        assertEquals("Ad-Soyad alanını girmelisiniz!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theCameraAnswerReachesTheProfileScreenAndOpensThePicker() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5554000004");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Denying the camera first makes the image button ask for the permission instead of
        // opening the picker.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.ib_change_image).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted, then the result is fed straight back with 0, the platform's
        // PERMISSION_GRANTED value, which leads to the picker dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Profil Fotoğrafı Seçenekleri", shadowOf(picker).getTitle().toString());
    }

    @Test
    public void helpShowsTheSupportPageSavedAtLogin() throws Exception {
        MainActivity activity = open("5554000005");
        choose(activity, R.id.menu_help);
        WebView web = activity.findViewById(R.id.helpWebView);
        // The help WebView loads exactly the URL stored at login, which begins with the test API's
        // base URL.
        assertEquals(SPE.sharedInstance(activity).getString(SPE.SUPPORT_URL), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppTestSupport.api().baseUrl()));
    }
}
