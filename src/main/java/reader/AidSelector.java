package reader;

import app.codec.ApduChecker;
import app.codec.ApduCommand;
import app.codec.ByteUtils;
import app.codec.TlvParser;
import apdu.ApduInstruction;
import apdu.StatusWord;
import model.SelectionResult;
import tags.TlvTag;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Selects a payment application on the card: from the directory (PPSE for contactless cards, PSE
 * for contact ones) or, failing that, by trying the known payment AIDs in turn.
 */
public class AidSelector {
    public static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] PSE = "1PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    /** Mastercard, Visa, Maestro, American Express, Troy. */
    static final String[] KNOWN_AIDS = {
            "A0000000041010", "A0000000031010", "A0000000043060", "A00000002501", "A0000006723010"
    };

    public final Transceiver transceiver;
    public boolean usePpse = true;
    public final SelectionResult result = new SelectionResult();

    public AidSelector(Transceiver transceiver) {
        this.transceiver = transceiver;
    }

    /** Every application identifier (tag 4F) in a directory record or answer. */
    public static List<byte[]> getAids(byte[] response) {
        return TlvParser.findValues(response, TlvTag.AID);
    }

    /**
     * Selects the application; on 9000 it becomes the result, with the given label or else the
     * label in the card's answer.
     */
    public boolean selectAid(byte[] aid, String label) throws IOException {
        byte[] response = transceiver.transceive(new ApduCommand(ApduInstruction.SELECT, aid).toBytes());
        if (!ApduChecker.hasStatus(response, StatusWord.SW_9000)) {
            return false;
        }
        result.aid = aid;
        if (label == null) {
            byte[] labelData = TlvParser.findValue(response, TlvTag.APPLICATION_LABEL);
            label = labelData != null ? new String(labelData, StandardCharsets.US_ASCII) : null;
        }
        result.applicationLabel = label;
        return true;
    }

    public boolean selectKnownAids() throws IOException {
        for (String aid : KNOWN_AIDS) {
            if (selectAid(ByteUtils.hexToBytes(aid), null)) {
                return true;
            }
        }
        return false;
    }
}
