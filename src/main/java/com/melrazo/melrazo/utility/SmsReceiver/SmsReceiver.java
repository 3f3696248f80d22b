/*
 * Extracts digits from incoming SMS messages and passes them to one statically bound SmsListener.
 * bindListener must be called before a message arrives, because onReceive calls the stored
 * listener directly; each new binding replaces the previous one for all receiver instances.
 */
package com.melrazo.melrazo.utility.SmsReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {



    private static SmsListener mListener;
    String digits;
    Boolean b;
    String xyz;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();

        // The "pdus" extra holds one raw byte array per message part, so a long SMS arrives as
        // several entries.
        Object[] pdus = (Object[]) data.get("pdus");
        for (int i = 0; i < pdus.length; i++) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String message = smsMessage.getMessageBody();
            // keep only the digits of the message body
            digits = message.replaceAll("[^0-9]", "");
            // The listener is called once per part, not once per message; for example, a body of
            // "Code: 48 21" delivers "4821".
            mListener.messageReceived(digits);
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
