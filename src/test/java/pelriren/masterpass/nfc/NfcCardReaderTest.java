/*
 * Tests NfcCardReader's application selection against a card played by the ScriptedIsoDep shadow.
 * The shadow looks up each command APDU, in hex, in a static script, records every command it
 * receives, and can simulate a lost tag. The tests build the card's answers from small BER-TLV
 * helpers and call onTagDiscovered directly. They then check the one callback event the reader
 * produced, and the exact order of the commands it sent. Because the shadow's state is static,
 * setUp replaces it before each test.
 */
package pelriren.masterpass.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import app.codec.ByteUtils;
import model.SelectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcCardReaderTest.ScriptedIsoDep.class)
public class NfcCardReaderTest {

    /** The card in the reader's field: it answers each command APDU (in hex) from its script. */
    @Implements(IsoDep.class)
    public static class ScriptedIsoDep extends ShadowIsoDep {
        /**
         * Maps a command APDU in upper-case hex to the hex answer, status word included.
         */
        static Map<String, String> script = new HashMap<>();
        static List<String> received = new ArrayList<>();
        static boolean lost;

        @Override
        @Implementation
        protected byte[] transceive(byte[] apdu) throws IOException {
            // The command is recorded before the lost check, so a command sent to a lost tag is
            // still listed.
            String command = ByteUtils.toHex(apdu);
            received.add(command);
            if (lost) {
                throw new TagLostException("Tag was lost.");
            }
            // Any command without a scripted answer gets 6A82, which counts as a failed select in
            // the fallback test.
            return ByteUtils.hexToBytes(script.getOrDefault(command, "6A82"));
        }
    }

    static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100";
    static final String MASTERCARD = "A0000000041010";
    static final String VISA = "A0000000031010";

    final List<Object> events = new ArrayList<>();
    final NfcCardReader reader = new NfcCardReader();

    @Before
    public void setUp() {
        ScriptedIsoDep.script = new HashMap<>();
        ScriptedIsoDep.received = new ArrayList<>();
        ScriptedIsoDep.lost = false;
        // The callback is set straight on the field. Each event is stored as a string, or as the
        // SelectionResult itself, so that tests can compare sequences.
        reader.callback = new NfcCallback() {
            @Override
            public void onUnsupportedTag() {
                events.add("unsupported");
            }

            @Override
            public void onSelectionResult(SelectionResult result) {
                events.add(result);
            }

            @Override
            public void onError() {
                events.add("error");
            }
        };
    }

    static Tag tag(int... technologies) {
        // A mock tag with a fixed id and one null extras bundle per technology, which is enough
        // for the reader to see which technologies the tag offers.
        return Tag.createMockTag(new byte[]{1, 2, 3, 4}, technologies, new Bundle[technologies.length], 0);
    }

    static String select(String aid) {
        // Builds SELECT by name: header, length of the AID in bytes, the AID, then Le 00. For
        // MASTERCARD, 14 hex characters give 07, so the command is "00A4040007A000000004101000".
        return "00A40400" + String.format("%02X", aid.length() / 2) + aid + "00";
    }

    /** One BER-TLV: the tag, the value's length in a byte, the value (all in hex). */
    static String tlv(String tag, String... value) {
        String joined = String.join("", value);
        // The length is a single byte written as two hex digits, so values over 255 bytes would
        // not fit. For example, tlv("4F", "A0000000031010") gives "4F07A0000000031010".
        return tag + String.format("%02X", joined.length() / 2) + joined;
    }

    /** A directory entry: application template 61 with its AID (4F) and label (50). */
    static String entry(String aid, String label) {
        // The label is converted with the platform charset, which gives its ASCII bytes for the
        // plain labels used here.
        return tlv("61", tlv("4F", aid), tlv("50", ByteUtils.toHex(label.getBytes())));
    }

    /** The PPSE answer: its name (84) and the FCI (A5) with the directory (BF0C). */
    static String ppse(String... entries) {
        // Nested templates are built from the inside out, so each outer length covers the encoded
        // inner TLVs. The status word 9000 is appended only once, at the end.
        return tlv("6F", tlv("84", "325041592E5359532E4444463031"), tlv("A5", tlv("BF0C", entries))) + "9000";
    }

    SelectionResult result() {
        // Every selection test expects exactly one callback.
        assertEquals(1, events.size());
        return (SelectionResult) events.get(0);
    }

    @Test
    public void theFirstApplicationOfThePpseDirectoryIsSelected() {
        // The select for VISA is scripted but must never be sent. The reader stops at the first
        // listed application that answers.
        ScriptedIsoDep.script.put(SELECT_PPSE, ppse(entry(MASTERCARD, "MASTERCARD"), entry(VISA, "VISA")));
        ScriptedIsoDep.script.put(select(MASTERCARD), tlv("6F", tlv("84", MASTERCARD), tlv("A5")) + "9000");
        ScriptedIsoDep.script.put(select(VISA), "9000");
        reader.onTagDiscovered(tag(TagTechnology.ISO_DEP));
        SelectionResult result = result();
        assertArrayEquals(ByteUtils.hexToBytes(MASTERCARD), result.aid);
        assertEquals("MASTERCARD", result.applicationLabel);
        assertFalse(result.noAidSelected);
        assertEquals(List.of(SELECT_PPSE, select(MASTERCARD)), ScriptedIsoDep.received);
    }

    @Test
    public void recordOneOfTheSfiItNamesIsReadAgainWithTheLengthTheCardAsksFor() {
        // This PPSE answer has no directory, only tag 88 with SFI 02 and a language entry. The
        // reader is therefore expected to read the directory from that SFI instead.
        ScriptedIsoDep.script.put(SELECT_PPSE, tlv("6F", tlv("A5", tlv("88", "02"), tlv("5F2D", "7472"))) + "9000");
        // READ RECORD for record 1: P2 is the SFI shifted left by three bits, ORed with 4, so 02
        // gives 14. The card answers 6C10, which asks for Le 10.
        ScriptedIsoDep.script.put("00B2011400", "6C10");
        // The repeated command carries Le 10, and the record's template 70 holds the directory
        // entry.
        ScriptedIsoDep.script.put("00B2011410", tlv("70", entry(VISA, "VISA")) + "9000");
        ScriptedIsoDep.script.put(select(VISA), "9000");
        reader.onTagDiscovered(tag(TagTechnology.ISO_DEP));
        SelectionResult result = result();
        assertArrayEquals(ByteUtils.hexToBytes(VISA), result.aid);
        assertEquals("VISA", result.applicationLabel);
        assertEquals(List.of(SELECT_PPSE, "00B2011400", "00B2011410", select(VISA)), ScriptedIsoDep.received);
    }

    @Test
    public void whenNoListedApplicationAnswersTheKnownOnesAreTried() {
        // The listed Mastercard application is not scripted, so its select gets the default
        // failure answer. The reader then falls back to its own list of known AIDs.
        ScriptedIsoDep.script.put(SELECT_PPSE, ppse(entry(MASTERCARD, "MC")));
        ScriptedIsoDep.script.put(select("A0000006723010"), "9000");
        reader.onTagDiscovered(tag(TagTechnology.ISO_DEP));
        SelectionResult result = result();
        // The fallback result sets noAidSelected, carries the AID that answered, and has no label,
        // because no directory entry named it.
        assertTrue(result.noAidSelected);
        assertArrayEquals(ByteUtils.hexToBytes("A0000006723010"), result.aid);
        assertNull(result.applicationLabel);
    }

    @Test
    public void anUnsupportedTagAndALostTagReachTheirCallbacks() {
        // A tag without ISO-DEP is reported as unsupported before any command is sent.
        reader.onTagDiscovered(tag(TagTechnology.NFC_A));
        assertEquals(List.of("unsupported"), events);
        assertTrue(ScriptedIsoDep.received.isEmpty());

        // With lost set, the first transceive throws TagLostException. The reader is expected to
        // turn that into its error callback.
        ScriptedIsoDep.lost = true;
        reader.onTagDiscovered(tag(TagTechnology.NFC_A, TagTechnology.ISO_DEP));
        assertEquals(List.of("unsupported", "error"), events);
    }
}
