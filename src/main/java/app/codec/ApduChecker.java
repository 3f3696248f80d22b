package app.codec;

import apdu.StatusWord;

/** Reads the status word at the end of a response APDU. */
public final class ApduChecker {
    private ApduChecker() {
    }

    public static boolean hasStatus(byte[] response, StatusWord status) {
        if (response == null || response.length < 2) {
            return false;
        }
        int sw1 = response[response.length - 2] & 0xFF;
        int sw2 = response[response.length - 1] & 0xFF;
        return sw1 == status.sw1 && (!status.exact || sw2 == status.sw2);
    }
}
