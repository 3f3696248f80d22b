/*
 * Unit tests for the codec helpers and AidSelector's static parts: TLV lookup through nested and
 * two-byte tags, AID listing order, status-word checks on a response's tail, and APDU
 * serialisation. They work on byte arrays alone, with no card or transceiver involved.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apdu.ApduInstruction;
import apdu.StatusWord;
import org.junit.Test;
import reader.AidSelector;
import tags.TlvTag;

import java.util.List;

public class CodecTest {

    @Test
    public void tlvParserFindsNestedShortAndLongFormValues() {
        // 6F (FCI) > A5 > BF0C (two-byte tag) > 61 > 4F (AID), 50 (label); then 88 (SFI) in a
        // long-form length, and the status word.
        byte[] data = ByteUtils.hexToBytes(
                "6F1E840E325041592E5359532E4444463031A50CBF0C096107"
                        + "4F05A000000004" + "50008881010290 00".replace(" ", ""));
        assertArrayEquals(ByteUtils.hexToBytes("A000000004"), TlvParser.findValue(data, TlvTag.AID));
        assertArrayEquals(new byte[]{2}, TlvParser.findValue(data, TlvTag.SFI));
        // A tag that is present but has a zero-length value comes back as an empty array, not
        // null, so callers can tell absent from empty.
        assertEquals(0, TlvParser.findValue(data, TlvTag.APPLICATION_LABEL).length);
        // A response holding only a status word contains no tags.
        assertNull(TlvParser.findValue(ByteUtils.hexToBytes("9000"), TlvTag.SFI));
        // A value running past the end is not returned.
        assertNull(TlvParser.findValue(ByteUtils.hexToBytes("880502"), TlvTag.SFI));
    }

    @Test
    public void aidsAreListedInOrder() {
        byte[] record = ByteUtils.hexToBytes("70146107" + "4F05A000000004"
                + "6109" + "4F07A0000000031010" + "9000");
        List<byte[]> aids = AidSelector.getAids(record);
        // Every AID in the record is collected, in the order it appears across the entries.
        assertEquals(2, aids.size());
        assertArrayEquals(ByteUtils.hexToBytes("A000000004"), aids.get(0));
        assertArrayEquals(ByteUtils.hexToBytes("A0000000031010"), aids.get(1));
    }

    @Test
    public void statusWordsMatchTheLastTwoBytes() {
        // The status is matched against the last two bytes, whatever data comes before them.
        assertTrue(ApduChecker.hasStatus(ByteUtils.hexToBytes("0102039000"), StatusWord.SW_9000));
        assertFalse(ApduChecker.hasStatus(ByteUtils.hexToBytes("6A82"), StatusWord.SW_9000));
        assertTrue(ApduChecker.hasStatus(ByteUtils.hexToBytes("6C1C"), StatusWord.SW_6C));
        // One byte is too short to carry a status word.
        assertFalse(ApduChecker.hasStatus(ByteUtils.hexToBytes("90"), StatusWord.SW_9000));
        // A null response is reported as not matching, without throwing.
        assertFalse(ApduChecker.hasStatus(null, StatusWord.SW_6C));
    }

    @Test
    public void apduBytesCarryLcAndLeOnlyWhereGiven() {
        assertEquals("00A404000E325041592E5359532E444446303100",
                ByteUtils.toHex(new ApduCommand(ApduInstruction.SELECT, AidSelector.PPSE).toBytes()));
        assertEquals("00B2010C1C", ByteUtils.toHex(new ApduCommand(ApduInstruction.READ_RECORD, 1, 0x0C, 0x1C).toBytes()));
        // With Le given as 0, the command still serialises to as many bytes as with a non-zero Le.
        assertEquals("00B2010C00", ByteUtils.toHex(new ApduCommand(ApduInstruction.READ_RECORD, 1, 0x0C, 0).toBytes()));
    }
}
