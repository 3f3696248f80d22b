/*
 * Drives the transfer summary screen end to end under Robolectric. Each test logs a phone number
 * in through AppTestSupport and, where needed, prepares the account over the API. It then reaches
 * TransferSummaryActivity by walking the real flow: from the main screen, through the vehicle
 * screen, to a summary built from the intent the vehicle screen started. Sub-screens are either
 * built for real from the intent the summary asked for, or skipped by handing the summary a chosen
 * result through answer. Booking goes through MasterPassServices, which the last test replaces
 * with the PaidMasterPass shadow so that the purchase succeeds and the transfer is saved.
 */
package com.melrazo.melrazo.view.transferSummary;

import static com.melrazo.melrazo.AppTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.GeocoderShadow;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.model.BillModel;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.utility.Constants;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.AddDriverNote.AddDriverNoteActivity;
import com.melrazo.melrazo.view.ExtraPassenger.AddExtraPassengerActivity;
import com.melrazo.melrazo.view.ExtraPassenger.ExtraPassengerActivity;
import com.melrazo.melrazo.view.home.transferRequest.TransferRequestTest;
import com.melrazo.melrazo.view.home.transferRequest.VehicleAndExtraServices.VehicleAndExtraActivity;
import com.melrazo.melrazo.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import pelriren.masterpass.MasterPassServices;
import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.results.PurchaseResult;

/**
 * GeocoderShadow is applied to every test here. The last test names its own shadows, so it repeats
 * GeocoderShadow next to PaidMasterPass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class TransferSummaryTest {

    /** The summary of a one-way transfer two hours ahead in a Mercedes-Benz Vito (capacity 7). */
    static TransferSummaryActivity summary(String phone) throws Exception {
        // get() is taken only after setup(), so the activity has already been created, started and
        // resumed when a test first reads it.
        return summaryScreen(phone).get();
    }

    /**
     * Returns the controller rather than the activity so that a test can drive the lifecycle
     * later, as the capacity test does with pause and resume.
     */
    static org.robolectric.android.controller.ActivityController<TransferSummaryActivity> summaryScreen(String phone) throws Exception {
        // bothEndsChosen leaves the main screen with both pickup and drop-off set. The phone must
        // already be logged in, because every test calls logIn before this.
        MainActivity main = TransferRequestTest.bothEndsChosen(phone);
        // The vehicle screen is built from the intent toVehicles derives from the main screen, so
        // it sees the same trip the main screen prepared.
        VehicleAndExtraActivity vehicles = Robolectric.buildActivity(VehicleAndExtraActivity.class, TransferRequestTest.toVehicles(main)).setup().get();
        // Pressing OK makes the vehicle screen start the summary. The next line fetches that
        // started intent, so the order of these two steps matters.
        AppTestSupport.click(vehicles.findViewById(R.id.btn_ok));
        // started looks up the intent the vehicle screen launched for TransferSummaryActivity, so
        // the summary receives exactly the extras the real flow passes.
        return Robolectric.buildActivity(TransferSummaryActivity.class, AppTestSupport.started(vehicles, TransferSummaryActivity.class)).setup();
    }

    static String text(TransferSummaryActivity activity, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String token(TransferSummaryActivity activity) {
        // Reads the access token the app itself stored at login, so that later API calls in a test
        // act as the same user the screen is using.
        return SPE.sharedInstance(activity).getString(SPE.SERVICE_ACCESS_TOKEN);
    }

    /** Answers the activity's latest request for a result with the picked screen's answer. */
    static void answer(TransferSummaryActivity activity, Class<?> screen, int resultCode, Intent data) {
        // startedForResult finds the summary's pending request for that screen, and receiveResult
        // hands the request back with the given code and data. The sub-screen is never built, so
        // the result is entirely the test's choice.
        ShadowActivity.IntentForResult asked = AppTestSupport.startedForResult(activity, screen);
        shadowOf(activity).receiveResult(asked.intent, resultCode, data);
    }

    static void chooseBillAndCard(TransferSummaryActivity activity) {
        // The bill needs only a name and an identity number here. The summary is expected to show
        // the name in its bill row.
        BillModel bill = new BillModel();
        bill.setName_surname("Ali Veli");
        bill.setSsid("12345678901");
        // The row must be clicked first, because answer needs a pending request for the bill
        // screen to reply to.
        AppTestSupport.click(activity.findViewById(R.id.rl_bill));
        // The result code 7 and the extra key are what the bill screen's reply is given in this
        // test. The next test checks that they fill the bill row.
        answer(activity, com.melrazo.melrazo.view.home.bill.AddBill.AddBillFragmentActivity.class, 7, new Intent().putExtra("SELECT_PROMOTIONAL_MODEL", bill));
        AppTestSupport.click(activity.findViewById(R.id.btn_change_card));
        // The card goes back with result code 9 under SELECT_CARD_MODEL, and its masked number is
        // what the card row is expected to show.
        answer(activity, com.melrazo.melrazo.view.home.payment.SelectPaymentFragmentActivity.class, 9, new Intent().putExtra("SELECT_CARD_MODEL", new MasterPassCard("Bonus", "435508******4358")));
    }

    @Test
    public void theSummaryShowsTheTripAndLoadsTheBillAndProfile() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5561000001");
        // The bill and the profile are saved on the server before the summary is opened, because
        // the screen loads them while it starts up.
        AppTestSupport.call("POST", "customer/invoiceadress", token, "{\"type\":1,\"name_surname\":\"Ali Veli\",\"ssid\":\"12345678901\"}");
        AppTestSupport.call("POST", "customer/profile", token, "{\"customer_name\":\"Ali\",\"customer_surname\":\"Veli\"}");
        TransferSummaryActivity activity = summary("5561000001");
        assertEquals("Taksim Meydanı", text(activity, R.id.lbl_pickup_address));
        assertEquals("Kadıköy İskelesi", text(activity, R.id.lbl_drop_off_address));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_next_date_transfer)).isChecked());
        assertEquals("Mercedes-Benz Vito", text(activity, R.id.lbl_vehicle_brand));
        assertEquals("Tek Yön", text(activity, R.id.lbl_transfer_type));
        assertTrue(text(activity, R.id.lbl_price).endsWith(" ₺"));
        // The bill row appears only after that load finishes, so the test polls with waitFor.
        // assertTrue fails if the row never becomes visible.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.rl_bill).getVisibility() == View.VISIBLE));
        assertEquals("Ali Veli", text(activity, R.id.lbl_bill_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_profile).getVisibility());
        assertEquals("Ali Veli", text(activity, R.id.lbl_profile_name));
        // The add-bill row is expected to be hidden once at least one bill exists.
        assertEquals(View.GONE, activity.findViewById(R.id.ln_add_bill).getVisibility());
    }

    @Test
    public void theChoicesFillTheirRowsAndThePromotionLowersThePrice() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5561000002");
        // Adding the code to the account first lets the later GET return it with a server-assigned
        // id.
        AppTestSupport.call("POST", "customer/promotioncode?promotioncode=YAZ20", token, "");
        TransferSummaryActivity activity = summary("5561000002");

        AppTestSupport.click(activity.findViewById(R.id.rl_driver_note));
        // The note screen is built for real, from the very intent the summary asked for, so its
        // own OK handling produces the result.
        ShadowActivity.IntentForResult note = AppTestSupport.startedForResult(activity, AddDriverNoteActivity.class);
        AddDriverNoteActivity noteScreen = Robolectric.buildActivity(AddDriverNoteActivity.class, note.intent).setup().get();
        ((EditText) noteScreen.findViewById(R.id.et_driver_note)).setText("Kapıda bekleyin");
        AppTestSupport.click(noteScreen.findViewById(R.id.btn_ok));
        // The note screen's actual result code and intent are passed back, so this step tests both
        // screens' handling of the note.
        shadowOf(activity).receiveResult(note.intent, shadowOf(noteScreen).getResultCode(), shadowOf(noteScreen).getResultIntent());
        assertEquals("Kapıda bekleyin", text(activity, R.id.lbl_driver_note));

        chooseBillAndCard(activity);
        assertEquals("Ali Veli", text(activity, R.id.lbl_bill_title));
        assertEquals("435508******4358", text(activity, R.id.lbl_card_number));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_selected_card).getVisibility());

        // The promotion is fetched with the summary's own token and parsed from the first element
        // of data. This gives the model the id the server knows, which a hand-made model would
        // lack.
        String promotions = AppTestSupport.call("GET", "customer/promotioncode", token(activity), null);
        PromotionalResponseModel promotion = new com.google.gson.Gson().fromJson(
                com.google.gson.JsonParser.parseString(promotions).getAsJsonObject().getAsJsonArray("data").get(0), PromotionalResponseModel.class);
        AppTestSupport.click(activity.findViewById(R.id.rl_promotional));
        answer(activity, com.melrazo.melrazo.view.home.promotional.SelectPromotionalFragmentActivity.class, 6, new Intent().putExtra("SELECT_PROMOTIONAL_MODEL", promotion));
        // The discounted price appears only after the promotion is priced, so the test polls until
        // the new price label is visible.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.lbl_new_price).getVisibility() == View.VISIBLE));
        double price = activity.summary.getTotal_price();
        // The expected label is 80% of the summary's total, rounded to cents, formatted in the US
        // locale and followed by TL. For example, a total of 312.5 gives Math.round(25000.0) /
        // 100.0 = 250.0, shown as "250.00 TL".
        assertEquals(String.format(java.util.Locale.US, "%.2f TL", Math.round(price * 80) / 100.0), text(activity, R.id.lbl_new_price));
    }

    @Test
    public void passengersAreAddedUpToTheVehiclesCapacity() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5561000003");
        // The controller is kept so that the summary can be paused and resumed after the passenger
        // screen closes.
        org.robolectric.android.controller.ActivityController<TransferSummaryActivity> screen = summaryScreen("5561000003");
        TransferSummaryActivity activity = screen.get();
        AppTestSupport.click(activity.findViewById(R.id.rl_extra_passenger));
        ExtraPassengerActivity passengers = Robolectric.buildActivity(ExtraPassengerActivity.class, AppTestSupport.started(activity, ExtraPassengerActivity.class)).setup().get();
        RecyclerView list = passengers.findViewById(R.id.recycler_view);
        // Seven passes fill the vehicle's capacity of seven. The add control sits in the list's
        // last row, so each pass clicks the row at itemCount − 1.
        for (int i = 0; i < 7; i++) {
            AppTestSupport.click(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.ln_add_promotional));
            AddExtraPassengerActivity add = Robolectric.buildActivity(AddExtraPassengerActivity.class, AppTestSupport.started(passengers, AddExtraPassengerActivity.class)).setup().get();
            ((EditText) add.findViewById(R.id.et_name)).setText("Yolcu " + i);
            ((EditText) add.findViewById(R.id.et_phone_number)).setText("555000000" + i);
            // Only on the first pass, OK is pressed before the identity number is filled, so the
            // missing-number alert is checked once. The same add screen is then completed
            // normally.
            if (i == 0) {
                AppTestSupport.click(add.findViewById(R.id.btn_ok));
                assertEquals("Yolcu TC Kimlik numarası girmelisiniz!", AppTestSupport.alert());
            }
            ((EditText) add.findViewById(R.id.et_ssid)).setText("1000000000" + i);
            AppTestSupport.click(add.findViewById(R.id.btn_ok));
            // The list is refreshed by hand so that the last row, and with it the add control, is
            // current for the next pass.
            list.getAdapter().notifyDataSetChanged();
        }
        // Added passengers end up in the static Constants.extraPassengerModelList, so its size
        // counts them.
        assertEquals(7, Constants.extraPassengerModelList.size());
        AppTestSupport.click(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.ln_add_promotional));
        // Every intent the passenger screen started is drained, and none may open the add screen.
        // With seven passengers, an eighth click must not lead anywhere.
        for (Intent next; (next = shadowOf(passengers).getNextStartedActivity()) != null; ) {
            assertTrue(!next.getComponent().getClassName().equals(AddExtraPassengerActivity.class.getName()));
        }
        assertEquals(passengers.getString(R.string.error_desc_capacity), AppTestSupport.snackbar(passengers));
        AppTestSupport.click(passengers.findViewById(R.id.btn_ok));
        // The summary is expected to refresh its passenger row on resume, so it is paused and
        // resumed before the row is read.
        screen.pause().resume();
        assertEquals("7 yolcu", text(activity, R.id.lbl_extra_passenger));
    }

    @Test
    public void bookingWantsTheContractACardAndABillThenPaymentIsRefused() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5561000004");
        TransferSummaryActivity activity = summary("5561000004");
        // Booking is checked in a fixed order: the contract first, then a card, then a bill. Each
        // click meets only the first check that still fails.
        AppTestSupport.click(activity.findViewById(R.id.rl_transfer_ok));
        assertEquals("Devam edebilmek için sözleşmeyi kabul etmelisiniz.", AppTestSupport.alert());
        ((CheckBox) activity.findViewById(R.id.cb_contract)).setChecked(true);
        AppTestSupport.click(activity.findViewById(R.id.rl_transfer_ok));
        assertEquals("Lütfen ödeme için bir kart seçin.", AppTestSupport.alert());
        AppTestSupport.click(activity.findViewById(R.id.btn_change_card));
        answer(activity, com.melrazo.melrazo.view.home.payment.SelectPaymentFragmentActivity.class, 9, new Intent().putExtra("SELECT_CARD_MODEL", new MasterPassCard("Bonus", "435508******4358")));
        AppTestSupport.click(activity.findViewById(R.id.rl_transfer_ok));
        assertEquals("Lütfen bir fatura adresi seçin.", AppTestSupport.alert());

        // Both the bill and the card are chosen here; the card is chosen again, as
        // chooseBillAndCard always picks both.
        chooseBillAndCard(activity);
        AppTestSupport.click(activity.findViewById(R.id.rl_transfer_ok));
        // With no shadow on MasterPassServices, this test expects the purchase to fail. The
        // failure message shows up only after the payment call returns, hence the poll.
        assertTrue(AppTestSupport.waitFor(() -> "Ödeme alınamadı: Ödeme alınamadı.".equals(AppTestSupport.alert())));
        String saved = AppTestSupport.call("GET", "customer/transfer", token(activity), null);
        // A refused payment must leave the account's upcoming transfers empty.
        assertTrue(saved, saved.contains("\"upcoming_transfers\":[]"));
    }

    /** A MasterPass that takes the payment: test code alone sets the stand-in to paid. */
    @Implements(MasterPassServices.class)
    public static class PaidMasterPass {
        /**
         * Replaces MasterPassServices.purchase. It ignores the token, card and amount and calls
         * onSuccess at once, on the calling thread, with a commit token of "commit-" followed by
         * the order number.
         */
        @Implementation
        protected void purchase(String token, String cardName, String amount, String orderNo, PurchaseListener listener) {
            listener.onSuccess(new PurchaseResult("commit-" + orderNo));
        }
    }

    /**
     * Robolectric applies shadows only to classes it instruments, so the pelriren.masterpass
     * package must be named for PaidMasterPass to take effect.
     */
    @Test
    @Config(shadows = {GeocoderShadow.class, PaidMasterPass.class}, instrumentedPackages = "pelriren.masterpass")
    public void aTakenPaymentSavesTheTransfer() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5561000005");
        TransferSummaryActivity activity = summary("5561000005");
        chooseBillAndCard(activity);
        ((CheckBox) activity.findViewById(R.id.cb_contract)).setChecked(true);
        AppTestSupport.click(activity.findViewById(R.id.rl_transfer_ok));
        // started expects the summary to have launched MainActivity, which this test treats as the
        // sign that the transfer was saved.
        AppTestSupport.started(activity, MainActivity.class);
        String saved = AppTestSupport.call("GET", "customer/transfer", token(activity), null);
        // The saved transfer is matched by its pickup and drop-off addresses, which come from the
        // trip set up in bothEndsChosen.
        assertTrue(saved, saved.contains("\"StartAddress\":\"Taksim Meydanı\"") && saved.contains("\"EndAddress\":\"Kadıköy İskelesi\""));
    }
}
