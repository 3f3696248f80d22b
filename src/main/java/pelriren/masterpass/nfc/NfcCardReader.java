package pelriren.masterpass.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import app.codec.ApduChecker;
import app.codec.ApduCommand;
import app.codec.ByteUtils;
import app.codec.TlvParser;

import apdu.ApduInstruction;
import apdu.StatusWord;
import tags.TlvTag;
import model.SelectionResult;
import reader.AidSelector;
import reader.Transceiver;

import java.io.IOException;
import java.util.Iterator;

/**
 * For reading NFC cards.
 */
public final class NfcCardReader implements NfcAdapter.ReaderCallback, Transceiver {

    public static int nfcVersion = 387;
    /**
     * Intent filter for setting foreground dispatch.
     */
    private static final IntentFilter[] techFilters = {
            new IntentFilter("android.nfc.action.TECH_DISCOVERED")
    };
    /**
     * Tech lists for setting foreground dispatch.
     */
    private static final String[][] techLists = {
            {IsoDep.class.getName()}
    };

    /**
     * Connection to the discovered card.
     */
    private IsoDep isoDep;

    /**
     * A listener of general NFC events.
     */
    public NfcCallback callback;

    /**
     * Sets foreground dispatch.
     *
     * @param activity NFC reading activity.
     */
    public static void enableNfcForeground(Activity activity) {
        // A null activity is ignored. Any exception from building the pending intent or enabling
        // dispatch is printed and swallowed.
        if (activity != null) {
            try {
                // FLAG_ACTIVITY_SINGLE_TOP delivers the tag intent to the running activity when it
                // is on top, instead of starting a new instance.
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
                        new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
                if (adapter != null && !activity.isDestroyed()) {
                    adapter.enableForegroundDispatch(activity, pendingIntent, techFilters, techLists);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Disables reader mode.
     *
     * @param activity NFC reading activity.
     */
    public static void disableReaderMode(Activity activity) {
        // Unlike enableNfcForeground, exceptions here are not caught and reach the caller.
        if (activity != null) {
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
            if (adapter != null && !activity.isDestroyed()) {
                adapter.disableReaderMode(activity);
            }
        }
    }

    /**
     * Callback when a new tag discovered by the system.
     *
     * @param tag Discovered tag.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        try {
            // Verify if tag has IsoDep (14443-4) technology.
            boolean hasTech = false;
            for (String tech : tag.getTechList()) {
                if (tech.equalsIgnoreCase(IsoDep.class.getName())) {
                    hasTech = true;
                    break;
                }
            }

            if (!hasTech) {
                // There may be other technologies but none which can read EMV cards.
                callback.onUnsupportedTag();
                return;
            }

            // IsoDep.get returns null for a tag without IsoDep support, and in that case no
            // callback is made.
            isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                // Connect
                isoDep.connect();
                // Set timeout to 15 seconds
                isoDep.setTimeout(15000);

                // Select application
                AidSelector selector = new AidSelector(this);
                boolean selected = false;

                byte[] response = selector.transceiver.transceive(new ApduCommand(ApduInstruction.SELECT,
                        selector.usePpse ? AidSelector.PPSE : AidSelector.PSE).toBytes());
                if (ApduChecker.hasStatus(response, StatusWord.SW_9000)) {
                    byte[] sfiData = TlvParser.findValue(response, TlvTag.SFI);
                    if (sfiData != null) {
                        int sfi = ByteUtils.bytesToInt(sfiData);
                        Transceiver transceiver = selector.transceiver;
                        // P2 puts the SFI in the upper five bits, and 4 in the low bits means P1
                        // is a record number. For example, SFI 1 gives P2 = 1 << 3 | 4 = 12
                        // (0x0C).
                        int p2 = sfi << 3 | 4;
                        response = transceiver.transceive(
                                new ApduCommand(ApduInstruction.READ_RECORD, 1, p2, 0).toBytes());
                        // A 6Cxx status carries the correct length in its second byte, which is
                        // the last byte of the response.
                        if (ApduChecker.hasStatus(response, StatusWord.SW_6C)) {
                            // Retry with the length reported by the card
                            response = selector.transceiver.transceive(new ApduCommand(ApduInstruction.READ_RECORD,
                                    1, p2, response[response.length - 1]).toBytes());
                        }
                    }
                    // When the SELECT response has no SFI, the response is still the SELECT
                    // answer, so AIDs are read from it directly.
                    if (ApduChecker.hasStatus(response, StatusWord.SW_9000)) {
                        Iterator iterator = AidSelector.getAids(response).iterator();
                        selected = false;
                        while (iterator.hasNext()) {
                            byte[] aid = (byte[]) iterator.next();
                            String label = null;
                            byte[] labelData = TlvParser.findValue(response, TlvTag.APPLICATION_LABEL);
                            if (labelData != null) {
                                label = new String(labelData);
                            }
                            selected = selector.selectAid(aid, label);
                            if (selected) {
                                break;
                            }
                        }
                        // noAidSelected is set only when the directory answered with 9000 and none
                        // of its AIDs could be selected.
                        if (!selected) {
                            selector.result.noAidSelected = true;
                        }
                    }
                }
                // Fall back to the known AIDs
                if (!selected) {
                    // This also runs when the PPSE/PSE select itself did not return 9000.
                    selector.selectKnownAids();
                }
                SelectionResult selectionResult = selector.result;
                // Callback with the selection result.
                callback.onSelectionResult(selectionResult);
            }
        } catch (Exception exception) {
            // Any failure, including a lost tag during transceive, ends in onError rather than a
            // selection result.
            exception.printStackTrace();
            callback.onError();
        }
    }

    /**
     * Implementation of transceiving APDU commands to NFC tag.
     *
     * @param apdu APDU command.
     * @return Response of the card.
     * @throws IOException In case of communication errors.
     */
    @Override
    public byte[] transceive(byte[] apdu) throws IOException {
        // isoDep is assigned in onTagDiscovered, so this works only after a tag has been
        // discovered and connected.
        return isoDep.transceive(apdu);
    }
}
