/*
 * Drives the invoice-address screens end to end under Robolectric. Each test logs in with its own
 * phone number and seeds bills through the customer/invoiceadress endpoint with bill. It then
 * opens the bills list in MainActivity, the picker activity or one of the add forms, and checks
 * both the rows shown and what the server stores. Every list shows the bills of the selected tab
 * followed by one add row, so two bills give an item count of three. Results from the forms are
 * replayed by hand with receiveResult, because Robolectric does not wire together activities that
 * are built separately.
 */
package com.melrazo.melrazo.view.home.bill;

import static com.melrazo.melrazo.AppTestSupport.onScreen;
import static com.melrazo.melrazo.AppTestSupport.row;
import static com.melrazo.melrazo.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.view.home.bill.AddBill.AddBillFragmentActivity;
import com.melrazo.melrazo.view.home.bill.add.AddCorporateBillActivity;
import com.melrazo.melrazo.view.home.bill.add.AddInduvidalBillActivity;
import com.melrazo.melrazo.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * Builds the JSON body for one invoice address. The ssid is "1", then the type, then "345", so
     * type 1 gives 11345 and type 2 gives 12345. The corporate row later shows that ssid in its
     * address slot.
     */
    static String bill(int type, String name) {
        return "{\"type\":" + type + ",\"name_surname\":\"" + name + "\",\"ssid\":\"1" + type + "345\",\"city\":\"İstanbul\",\"bourugh\":\"Şişli\",\"address\":\"Cad. 1\"}";
    }

    /**
     * Fills all seven fields of an individual or corporate form, and callers then blank single
     * fields to probe the validation order. The mail value differs from the street, so a saved
     * record shows which field landed in address.
     */
    static void fill(android.app.Activity form, String name, String ssid) {
        ((EditText) form.findViewById(R.id.et_name_and_surname)).setText(name);
        ((EditText) form.findViewById(R.id.et_ssid)).setText(ssid);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("5550001122");
        ((EditText) form.findViewById(R.id.et_mail)).setText("fatura@example.com");
        ((EditText) form.findViewById(R.id.et_city)).setText("Ankara");
        ((EditText) form.findViewById(R.id.et_borough)).setText("Çankaya");
        ((EditText) form.findViewById(R.id.et_address)).setText("Atatürk Blv. 10");
    }

    @Test
    public void billsAreSplitByTypeIntoTheirTabsAndNewOnesJoinTheirTab() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5556000001");
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ali Veli"));
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(2, "Acme A.Ş."));
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ayşe Veli"));
        MainActivity activity = AppTestSupport.mainScreen(R.id.menu_bills);
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        // The first tab is selected when the screen opens. Its two type-1 bills plus the add row
        // make three items, and the type-2 bill is not counted.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // Individual bills are titled by their name and keep the order they were posted in.
        assertEquals("Ali Veli", text(row(list, 0), R.id.lbl_address_title));
        assertEquals("Ayşe Veli", text(row(list, 1), R.id.lbl_address_title));

        TabLayout tabs = onScreen(activity, R.id.tabLayout);
        // Selecting the second tab swaps the list contents in place. Idling the main looper lets
        // the swap run before the count is read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // A corporate row shows a fixed title instead of the name, and shows the ssid 12345 from
        // bill(2, ...) where an address would go.
        assertEquals("Kurumsal", text(row(list, 0), R.id.lbl_address_title));
        assertEquals("12345", text(row(list, 0), R.id.lbl_address));

        // Row 1 is the add row after the single corporate bill. Its click must start the corporate
        // form, not the individual one, for a result.
        row(list, 1).findViewById(R.id.ln_add_address).performClick();
        ShadowActivity.IntentForResult started = AppTestSupport.startedForResult(activity, AddCorporateBillActivity.class);
        AddCorporateBillActivity form = Robolectric.buildActivity(AddCorporateBillActivity.class, started.intent).setup().get();
        fill(form, "Yeni Ltd.", "9876543210");
        form.findViewById(R.id.btn_add).performClick();
        assertTrue(AppTestSupport.waitFor(form::isFinishing));
        // The list is counted right after this without waitFor, so the new bill must be added as
        // the result arrives. That gives the old bill, the new one at row 1, then the add row.
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("9876543210", text(row(list, 1), R.id.lbl_address));
        String saved = AppTestSupport.call("GET", "customer/invoiceadress", token, null);
        // The stored record must carry the entered street in its address field and not the mail
        // value written by fill.
        assertTrue(saved, saved.contains("\"address\":\"Atatürk Blv. 10\"") && !saved.contains("\"address\":\"fatura@example.com\""));
    }

    @Test
    public void aSwipedBillIsDeletedAndTheAddRowIsNot() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5556000002");
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ali Veli"));
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ayşe Veli"));
        MainActivity activity = AppTestSupport.mainScreen(R.id.menu_bills);
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // Position 2 is the add row. Swiping it and pressing must neither remove it nor close the
        // screen, so the count stays at three.
        AppTestSupport.swipeAndPress(list, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing() && list.getAdapter().getItemCount() == 3);
        // Swiping the first bill deletes it on the server. The list then drops to two items and
        // Ayşe Veli moves up to row 0.
        AppTestSupport.swipeAndPress(list, 0);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Ayşe Veli", text(row(list, 0), R.id.lbl_address_title));
        assertTrue(!AppTestSupport.call("GET", "customer/invoiceadress", token, null).contains("Ali Veli"));
    }

    @Test
    public void theListStaysWholeWhenRecreatedAndADeletedPickIsNotReturned() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5556000005");
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ali Veli"));
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ayşe Veli"));
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Can Veli"));
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(2, "Acme A.Ş."));
        // MainActivity is built here rather than through mainScreen, so that the controller is
        // kept for recreate.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the bills section by calling the navigation listener with the menu item directly.
        main.get().onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                main.get().findViewById(R.id.navigation_view)).getMenu().findItem(R.id.menu_bills));
        assertTrue(AppTestSupport.waitFor(() -> ((RecyclerView) onScreen(main.get(), R.id.recycler_view)).getAdapter().getItemCount() == 4));
        // After recreate, the new instance must show all four items again (three bills and the add
        // row) once its request is answered, so a partial or empty reload fails.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.answered(main.get()));
        assertEquals(4, ((RecyclerView) onScreen(main.get(), R.id.recycler_view)).getAdapter().getItemCount());

        // The picker is recreated straight after setup, so its list is loaded by the second
        // instance.
        AddBillFragmentActivity picker = Robolectric.buildActivity(AddBillFragmentActivity.class).setup().recreate().get();
        RecyclerView list = onScreen(picker, R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4));
        // Row 2 is Can Veli. It is picked and then swiped away, so the pick now points at a
        // deleted bill.
        AppTestSupport.click(row(list, 2).findViewById(R.id.ln_address));
        AppTestSupport.swipeAndPress(list, 2);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        ((TabLayout) onScreen(picker, R.id.tabLayout)).getTabAt(1).select();
        // On the second tab the only bill, the corporate one, is deleted. That leaves just the add
        // row, which must stay visible.
        AppTestSupport.swipeAndPress(list, 0);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(android.view.View.VISIBLE, row(list, 0).findViewById(R.id.ln_add_address).getVisibility());
        ((TabLayout) onScreen(picker, R.id.tabLayout)).getTabAt(0).select();
        // Back on the first tab two bills remain and none is picked. OK must therefore return no
        // bill at all, not the deleted pick.
        AppTestSupport.click(onScreen(picker, R.id.btn_ok));
        assertNull(shadowOf(picker).getResultIntent().getSerializableExtra("SELECT_PROMOTIONAL_MODEL"));
    }

    @Test
    public void theFormsAlertTheFirstEmptyFieldInTheirOrder() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5556000003");
        AddInduvidalBillActivity individual = Robolectric.buildActivity(AddInduvidalBillActivity.class).setup().get();
        // With every field blank, the individual form must name the name-surname field first.
        fill(individual, "", "");
        AppTestSupport.click(individual.findViewById(R.id.btn_add));
        assertEquals("Ad-Soyad alanını girmelisiniz!", AppTestSupport.alert());
        // Name is set but ssid and borough are empty, and the borough alert wins, so borough is
        // checked before the ssid.
        fill(individual, "Ali Veli", "");
        ((EditText) individual.findViewById(R.id.et_borough)).setText("");
        AppTestSupport.click(individual.findViewById(R.id.btn_add));
        assertEquals("İlçe alanını doldurmalısınız!", AppTestSupport.alert());
        ((EditText) individual.findViewById(R.id.et_borough)).setText("Çankaya");
        AppTestSupport.click(individual.findViewById(R.id.btn_add));
        // Only the ssid is left empty now, so its alert comes last.
        assertEquals("TC Kimlik numaranızı girmelisiniz!", AppTestSupport.alert());

        AddCorporateBillActivity corporate = Robolectric.buildActivity(AddCorporateBillActivity.class).setup().get();
        // The corporate form with both ssid and city empty reports the city, so it also checks
        // address fields before the ssid.
        fill(corporate, "Acme", "");
        ((EditText) corporate.findViewById(R.id.et_city)).setText("");
        AppTestSupport.click(corporate.findViewById(R.id.btn_add));
        assertEquals("Şehir alanını doldurmalısınız!", AppTestSupport.alert());
    }

    @Test
    public void thePickerReturnsTheOnlyBillOfTheTab() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5556000004");
        AppTestSupport.call("POST", "customer/invoiceadress", token, bill(1, "Ali Veli"));
        AddBillFragmentActivity picker = Robolectric.buildActivity(AddBillFragmentActivity.class).setup().get();
        RecyclerView list = onScreen(picker, R.id.recycler_view);
        // One bill plus the add row.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // OK is pressed without tapping a row. The picker still returns result code 7 carrying the
        // tab's only bill, so a lone bill is picked without being tapped.
        AppTestSupport.click(onScreen(picker, R.id.btn_ok));
        assertEquals(7, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals("Ali Veli", ((BillModel) answer.getSerializableExtra("SELECT_PROMOTIONAL_MODEL")).getName_surname());
        assertTrue(picker.isFinishing());
    }
}
