/*
 * Exercises the MasterPass payment screens. The tests link an account already held for the phone,
 * list and delete its cards, register a new card through the add form, and choose a card in the
 * picker. Each flow waits on dialogs found by dialogWith and answers one-time-code prompts with
 * enterOtp. enterOtp looks the code up under the phone in international form, 90 followed by the
 * login number. Lists show the cards followed by one add row, so an account with two cards counts
 * three.
 */
package com.melrazo.melrazo.view.home.payment;

import static com.melrazo.melrazo.AppTestSupport.onScreen;
import static com.melrazo.melrazo.AppTestSupport.row;
import static com.melrazo.melrazo.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pelriren.masterpass.data.MasterPassCard;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Returns the newest dialog only while it is showing and holds the given view, and otherwise
     * null. This lets waitFor lambdas tell the link offer, the code prompt and the confirmation
     * apart by a view each one contains.
     */
    static Dialog dialogWith(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    /**
     * A code dialog must be showing. With none, dialogWith returns null and the next line throws.
     */
    static void enterOtp(String phone) {
        Dialog otp = dialogWith(R.id.et_otp);
        ((EditText) otp.findViewById(R.id.et_otp)).setText(AppTestSupport.lastMasterPassCode(phone));
        otp.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void anAccountHeldElsewhereIsLinkedListedAndACardDeleted() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5550000001");
        MainActivity activity = AppTestSupport.mainScreen(R.id.menu_payments);
        // The link offer is a dialog with ib_exit but no et_otp. The second condition stops the
        // code prompt from passing as the offer.
        assertTrue(AppTestSupport.waitFor(() -> dialogWith(R.id.ib_exit) != null && dialogWith(R.id.et_otp) == null));
        dialogWith(R.id.ib_exit).findViewById(R.id.btn_ok).performClick();
        assertTrue(AppTestSupport.waitFor(() -> dialogWith(R.id.et_otp) != null));
        // The code is looked up under 905550000001, the login number 5550000001 with 90 in front.
        enterOtp("905550000001");
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Maaş Kartım", text(row(list, 0), R.id.lbl_payment_title));
        // A card number keeps its first six and last four digits, with the six between masked.
        assertEquals("540667******5403", text(row(list, 0), R.id.lbl_payment_card_number));

        // Swiping the first card deletes it, and Alışveriş moves up to row 0.
        AppTestSupport.swipeAndPress(list, 0);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Alışveriş", text(row(list, 0), R.id.lbl_payment_title));
    }

    @Test
    public void aCardIsRegisteredAfterItsErrorsAndItsCode() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5558000001");
        MainActivity activity = AppTestSupport.mainScreen(R.id.menu_payments);
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        // Once the screen has answered, a number with no account has only the add row and no link
        // offer.
        assertTrue(AppTestSupport.answered(activity));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("a number without a MasterPass account is offered no link", null, dialogWith(R.id.ib_exit));
        row(list, 0).findViewById(R.id.ln_add_payment).performClick();
        ShadowActivity.IntentForResult started = AppTestSupport.startedForResult(activity, AddPaymentTypeActivity.class);
        // The add form is started with the MasterPass token it uses to register the card.
        assertNotNull(started.intent.getStringExtra("MASTERPASS_TOKEN"));
        AddPaymentTypeActivity add = Robolectric.buildActivity(AddPaymentTypeActivity.class, started.intent).setup().get();

        ((EditText) add.findViewById(R.id.et_card_name)).setText("Bonus");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("4355084355084358");
        EditText date = add.findViewById(R.id.et_date);
        // Typing the second month digit makes the field insert the slash itself, so appending 27
        // then gives 12/27.
        date.setText("1");
        date.append("2");
        assertEquals("12/", date.getText().toString());
        date.append("27");
        AppTestSupport.click(add.findViewById(R.id.btn_add));
        // The first submit lacks the accepted terms. snackbarRunsOut clears that message so the
        // next wait reads a fresh one.
        assertTrue(AppTestSupport.waitFor(() -> "Devam edebilmek için 'Kullanım Koşullarını' kabul etmelisiniz.".equals(AppTestSupport.snackbar(add))));
        AppTestSupport.snackbarRunsOut();

        ((CheckBox) add.findViewById(R.id.cb_contract)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_card_number)).setText("4355084355084359");
        // The terms are accepted, but this number differs from the good one only in its last digit
        // and is refused with a card-number message.
        AppTestSupport.click(add.findViewById(R.id.btn_add));
        assertTrue(AppTestSupport.waitFor(() -> "Hatalı kart numarası kontrol edip tekrar deneyin.".equals(AppTestSupport.snackbar(add))));

        ((EditText) add.findViewById(R.id.et_card_number)).setText("4355084355084358");
        AppTestSupport.click(add.findViewById(R.id.btn_add));
        // The good number brings up the code prompt, then a confirmation that has btn_ok but no
        // et_otp. Its OK closes the form with result code 12.
        assertTrue(AppTestSupport.waitFor(() -> dialogWith(R.id.et_otp) != null));
        enterOtp("905558000001");
        assertTrue(AppTestSupport.waitFor(() -> dialogWith(R.id.btn_ok) != null && dialogWith(R.id.et_otp) == null));
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        assertEquals(12, shadowOf(add).getResultCode());

        // After code 12 is handed back, the list grows only after a wait, with the new card first
        // and ahead of the add row.
        shadowOf(activity).receiveResult(started.intent, 12, shadowOf(add).getResultIntent());
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Bonus", text(row(list, 0), R.id.lbl_payment_title));
        assertEquals("435508******4358", text(row(list, 0), R.id.lbl_payment_card_number));
    }

    @Test
    public void aDateWithoutItsSlashIsRefused() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5558000002");
        android.content.Intent intent = new android.content.Intent().putExtra("MASTERPASS_TOKEN", "t");
        AddPaymentTypeActivity add = Robolectric.buildActivity(AddPaymentTypeActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_card_name)).setText("Bonus");
        ((EditText) add.findViewById(R.id.et_date)).setText("1227");
        AppTestSupport.click(add.findViewById(R.id.btn_add));
        // A four-digit date without its slash is refused with a message.
        assertTrue(AppTestSupport.waitFor(() -> "Kartınızın Son Kullanma Tarihi Hatalı!".equals(AppTestSupport.snackbar(add))));
        ((EditText) add.findViewById(R.id.et_date)).setText("1");
        ((EditText) add.findViewById(R.id.et_date)).append("2");
        // 12/ has a month but no year. Submitting it must neither finish the form nor show the
        // fragment tagged blur_loading_dialog, so the date is refused before any request starts.
        assertEquals("12/", ((EditText) add.findViewById(R.id.et_date)).getText().toString());
        AppTestSupport.click(add.findViewById(R.id.btn_add));
        assertTrue(!add.isFinishing() && add.getFragmentManager().findFragmentByTag("blur_loading_dialog") == null);
    }

    @Test
    public void theCardPickerReturnsTheChosenCard() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5550000002");
        SelectPaymentFragmentActivity picker = Robolectric.buildActivity(SelectPaymentFragmentActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> dialogWith(R.id.ib_exit) != null));
        dialogWith(R.id.ib_exit).findViewById(R.id.btn_ok).performClick();
        assertTrue(AppTestSupport.waitFor(() -> dialogWith(R.id.et_otp) != null));
        enterOtp("905550000002");
        RecyclerView list = onScreen(picker, R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // The first card is deleted from within the picker, leaving one card and the add row.
        AppTestSupport.swipeAndPress(list, 0);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The remaining card is tapped, then returned under SELECT_CARD_MODEL with result code 9.
        AppTestSupport.click(row(list, 0).findViewById(R.id.ln_payment));
        AppTestSupport.click(onScreen(picker, R.id.btn_ok));
        assertEquals(9, shadowOf(picker).getResultCode());
        MasterPassCard card = (MasterPassCard) shadowOf(picker).getResultIntent().getSerializableExtra("SELECT_CARD_MODEL");
        assertEquals("İş Kartı", card.getName());

        // Logs in again with a number that has no account. Its empty picker still answers OK with
        // code 9.
        AppTestSupport.logIn("5558000003");
        SelectPaymentFragmentActivity empty = Robolectric.buildActivity(SelectPaymentFragmentActivity.class).setup().get();
        assertTrue(AppTestSupport.answered(empty));
        AppTestSupport.click(onScreen(empty, R.id.btn_ok));
        assertEquals(9, shadowOf(empty).getResultCode());
    }
}
