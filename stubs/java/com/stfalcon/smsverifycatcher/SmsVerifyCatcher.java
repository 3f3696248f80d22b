/*
 * Stand-in for the SMS verification catcher library (com.stfalcon.smsverifycatcher), which no
 * registry serves: a receiver for SMS_RECEIVED, registered from onStart to onStop, that hands each
 * incoming message's text to the listener.
 */
package com.stfalcon.smsverifycatcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SmsVerifyCatcher {
    private final Activity activity;
    private final OnSmsCatchListener<String> listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder text = new StringBuilder();
            for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                if (message != null && message.getMessageBody() != null) {
                    text.append(message.getMessageBody());
                }
            }
            listener.onSmsCatch(text.toString());
        }
    };
    private boolean registered;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Registers the receiver without asking for the SMS permission, unlike the library, whose
     * onStart requests it and which reports the answer through onRequestPermissionsResult.
     */
    public void onStart() {
        if (!registered) {
            activity.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
            registered = true;
        }
    }

    public void onStop() {
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
