package pelriren.masterpass.nfc;

import model.SelectionResult;

/** General NFC events of the card reader. */
public interface NfcCallback {
    void onUnsupportedTag();

    void onSelectionResult(SelectionResult result);

    void onError();
}
