/*
 * Callback contract through which SmsReceiver hands over the digits of each received SMS.
 */
package com.melrazo.melrazo.utility.SmsReceiver;

public interface SmsListener {
    public void messageReceived(String  messageText);
}
