/*
 * Robolectric tests for the login flow inside the startup activity. It runs from the intro
 * fragment to the phone-number fragment and then to the four-box validation code fragment. The
 * helpers read the fragment in the container and the snackbar text, type a code one digit per box,
 * and build a raw SMS PDU. The tests use these to log in with a wrong and then a right code,
 * reject empty and refused numbers, and fill the code from an incoming SMS broadcast. The last
 * code sent for a number is read back through AppTestSupport.lastCode.
 */
package com.melrazo.melrazo.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrazo.melrazo.AppTestSupport;
import com.melrazo.melrazo.R;
import com.melrazo.melrazo.utility.engine.SPE;
import com.melrazo.melrazo.view.login.intro.IntroFragment;
import com.melrazo.melrazo.view.login.validationCodeFragment.ValidationCodeFragment;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.view.startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static Fragment shown(StartupActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns null when no snackbar is on screen, so waitFor conditions comparing with equals stay
     * false instead of throwing.
     */
    static String snackbar(StartupActivity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static StartupActivity toPhoneScreen() throws Exception {
        AppTestSupport.device();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Five seconds of idling lets the splash hand over to the intro before the login button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown(activity) instanceof IntroFragment);
        // The same btn_login id is clicked on the intro, phone and code screens; findViewById
        // finds the one on the fragment now shown.
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoginPhoneNumberFragment);
        return activity;
    }

    static void typeCode(StartupActivity activity, String code) {
        // Writes one character into each of the four boxes, so code needs at least four characters
        // or substring throws.
        int[] ids = {R.id.et_first, R.id.et_second, R.id.et_third, R.id.et_fourth};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void phoneAndSmsCodeLogTheUserIn() throws Exception {
        StartupActivity activity = toPhoneScreen();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("5552000002");
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shown(activity) instanceof ValidationCodeFragment));

        String code = AppTestSupport.lastCode("5552000002");
        // Adding one modulo 10000 always gives a different four-digit value: 0999 becomes 1000,
        // and 9999 becomes 0.
        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 10000);
        // Prefixing "000" and keeping the last four characters pads to four digits: "0" becomes
        // "0000" and "1000" stays "1000".
        typeCode(activity, ("000" + wrong).substring(wrong.length() - 1));
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "Kullanıcı adı veya şifre yanlış.".equals(snackbar(activity))));

        typeCode(activity, code);
        activity.findViewById(R.id.btn_login).performClick();
        // Waits on the login flag stored through SPE, then checks that the main activity was
        // started and the phone number and support URL were saved.
        assertTrue(AppTestSupport.waitFor(() -> SPE.sharedInstance(activity).getBool(SPE.IS_LOGIN)));
        AppTestSupport.started(activity, MainActivity.class);
        assertEquals("5552000002", SPE.sharedInstance(activity).getString(SPE.USER_PHONE_NUMBER));
        assertTrue(SPE.sharedInstance(activity).getString(SPE.SUPPORT_URL).endsWith("/api/support"));
    }

    @Test
    public void anEmptyPhoneNumberIsNotSent() throws Exception {
        StartupActivity activity = toPhoneScreen();
        // Clicked with the phone field left empty; the toast appears and no fragment is pushed.
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lütfen telefon numaranızı girin.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof LoginPhoneNumberFragment);
    }

    @Test
    public void aNumberTheApiRefusesStaysOnThePhoneScreenUntilAGoodOne() throws Exception {
        StartupActivity activity = toPhoneScreen();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("41726");
        activity.findViewById(R.id.btn_login).performClick();
        // The refused number shows a toast and leaves the phone screen in place.
        assertTrue(AppTestSupport.waitFor(() -> "Lütfen telefon numaranızı kontrol edin.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(activity) instanceof LoginPhoneNumberFragment);

        // Resetting the toast record lets the zero-count check below cover only the second
        // attempt.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("5552000004");
        AppTestSupport.click(activity.findViewById(R.id.btn_login));
        assertTrue(AppTestSupport.waitFor(() -> shown(activity) instanceof ValidationCodeFragment));
        assertEquals(0, ShadowToast.shownToastCount());
        // Two back stack entries remain, so the refused attempt pushed no entry of its own.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anIncomingSmsFillsTheFourDigits() throws Exception {
        StartupActivity activity = toPhoneScreen();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("5552000003");
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shown(activity) instanceof ValidationCodeFragment));

        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The message holds a four-digit and a five-digit number; only the four-digit one may
        // reach the boxes. "pdus" and "format" are the extras the platform reads from an
        // SMS_RECEIVED broadcast.
        sms.putExtra("pdus", new Object[]{deliverPdu("905550000000", "Dogrulama kodunuz 4821, 12345 degil")});
        sms.putExtra("format", "3gpp");
        activity.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder typed = new StringBuilder();
        for (int id : new int[]{R.id.et_first, R.id.et_second, R.id.et_third, R.id.et_fourth}) {
            typed.append(((EditText) activity.findViewById(id)).getText());
        }
        assertEquals("4821", typed.toString());
    }

    /** A GSM SMS-DELIVER PDU with a 7-bit text (ASCII letters and digits only). */
    static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length field counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x91); // international
        // Semi-octet encoding stores two digits per byte, low digit first, so an odd count is
        // padded with an F nibble.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            // Each byte swaps its pair of digits, so "90" is written as 0x09.
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit alphabet
        for (int b : new int[]{0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00}) {
            pdu.write(b); // time stamp
        }
        // The user data length counts characters (septets), not the packed bytes that follow.
        pdu.write(text.length());
        int carry = 0, bits = 0;
        // Packs 7-bit characters end to end: "Do" starts with carry 0x44 and 7 bits, then 0x6F <<
        // 7 gives 0x37C4 and 14 bits. That writes 0xC4 and leaves 0x37 with 6 bits.
        for (char c : text.toCharArray()) {
            carry |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(carry & 0xFF);
                carry >>= 8;
                bits -= 8;
            }
        }
        // Flushes any leftover bits as a final byte.
        if (bits > 0) {
            pdu.write(carry & 0xFF);
        }
        return pdu.toByteArray();
    }
}
