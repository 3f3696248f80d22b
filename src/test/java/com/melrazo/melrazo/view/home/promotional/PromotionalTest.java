/*
 * Checks promotion codes in two flows: adding one from the promotions list through
 * AddPromotionalActivity, with its empty-field and unknown-code messages, and choosing one in the
 * picker. Lists show the codes plus one add row. A newly added code appears at the top of the main
 * list, while the picker keeps the order in which the codes were posted.
 */
package com.melrazo.melrazo.view.home.promotional;

import static com.melrazo.melrazo.AppTestSupport.onScreen;
import static com.melrazo.melrazo.AppTestSupport.row;
import static com.melrazo.melrazo.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.model.response.PromotionalResponseModel;
import com.melrazo.melrazo.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PromotionalTest {

    @Test
    public void aKnownCodeIsAddedAndListed() throws Exception {
        AppTestSupport.device();
        AppTestSupport.logIn("5557000001");
        MainActivity activity = AppTestSupport.mainScreen(R.id.menu_promotionals);
        RecyclerView list = onScreen(activity, R.id.recycler_view);
        // No codes yet, so only the add row.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        row(list, 0).findViewById(R.id.ln_add_promotional).performClick();
        ShadowActivity.IntentForResult started = AppTestSupport.startedForResult(activity, AddPromotionalActivity.class);
        AddPromotionalActivity add = Robolectric.buildActivity(AddPromotionalActivity.class, started.intent).setup().get();

        AppTestSupport.click(add.findViewById(R.id.btn_ok));
        // The empty field is reported first. snackbarRunsOut clears the message so the following
        // wait sees the next one.
        assertTrue(AppTestSupport.waitFor(() -> "Kaydetmek için promosyon kodu alanı doldurunuz.".equals(AppTestSupport.snackbar(add))));
        AppTestSupport.snackbarRunsOut();
        ((EditText) add.findViewById(R.id.et_driver_note)).setText("BEDAVA");
        AppTestSupport.click(add.findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> "Geçersiz promosyon kodu.".equals(AppTestSupport.snackbar(add))));
        ((EditText) add.findViewById(R.id.et_driver_note)).setText("hosgeldin");
        AppTestSupport.click(add.findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(add::isFinishing));

        shadowOf(activity).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // This is checked without waiting, so the list must insert the returned code as the result
        // arrives.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Hoş Geldin İndirimi", text(row(list, 0), R.id.lbl_promotional_title));
        assertEquals("%10 indirim (HOSGELDIN)", text(row(list, 0), R.id.lbl_prmotional_desc));
    }

    @Test
    public void thePickerReturnsTheChosenCode() throws Exception {
        AppTestSupport.device();
        String token = AppTestSupport.logIn("5557000002");
        // Codes are attached through the API with the code in the query string and an empty body.
        AppTestSupport.call("POST", "customer/promotioncode?promotioncode=HOSGELDIN", token, "");
        AppTestSupport.call("POST", "customer/promotioncode?promotioncode=YAZ20", token, "");
        SelectPromotionalFragmentActivity picker = Robolectric.buildActivity(SelectPromotionalFragmentActivity.class).setup().get();
        RecyclerView list = onScreen(picker, R.id.recycler_view);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // Row 1 is YAZ20, the second code posted.
        AppTestSupport.click(row(list, 1).findViewById(R.id.ln_promotional));
        AppTestSupport.click(onScreen(picker, R.id.btn_ok));
        // OK returns result code 6 with the chosen code under SELECT_PROMOTIONAL_MODEL, the same
        // key the bill picker uses.
        assertEquals(6, shadowOf(picker).getResultCode());
        PromotionalResponseModel chosen = (PromotionalResponseModel) shadowOf(picker).getResultIntent().getSerializableExtra("SELECT_PROMOTIONAL_MODEL");
        assertEquals("YAZ20", chosen.getCode());
        assertTrue(picker.isFinishing());
    }
}
