package app.codec;

import tags.TlvTag;

import java.util.ArrayList;
import java.util.List;

/**
 * BER-TLV as EMV uses it: tags of one or more bytes (low five bits all set means more follow, each
 * further byte with bit 8 set means one more), lengths short (under 0x80) or long (0x81, 0x82),
 * constructed tags (bit 6 of the first byte) holding more TLVs. A trailing status word or padding
 * that doesn't parse ends the search.
 */
public final class TlvParser {
    private TlvParser() {
    }

    /** The value of the first occurrence of the tag at any depth, or null. */
    public static byte[] findValue(byte[] data, TlvTag tag) {
        List<byte[]> values = findValues(data, tag);
        return values.isEmpty() ? null : values.get(0);
    }

    /** The values of every occurrence of the tag, in order, at any depth. */
    public static List<byte[]> findValues(byte[] data, TlvTag tag) {
        List<byte[]> found = new ArrayList<>();
        if (data != null) {
            collect(data, 0, data.length, tag.tag, found);
        }
        return found;
    }

    private static void collect(byte[] data, int from, int to, int wanted, List<byte[]> found) {
        int i = from;
        while (i < to) {
            int first = data[i] & 0xFF;
            if (first == 0x00 || first == 0xFF) {
                i++; // padding between TLVs
                continue;
            }
            int tag = first;
            i++;
            if ((first & 0x1F) == 0x1F) {
                do {
                    if (i >= to) return;
                    tag = (tag << 8) | (data[i] & 0xFF);
                } while ((data[i++] & 0x80) != 0);
            }
            if (i >= to) return;
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || i + count > to) return;
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            } else if (length == 0x80) {
                return; // indefinite length is not used by EMV
            }
            if (i + length > to) return;
            if (tag == wanted) {
                byte[] value = new byte[length];
                System.arraycopy(data, i, value, 0, length);
                found.add(value);
            }
            if ((first & 0x20) != 0) {
                collect(data, i, i + length, wanted, found);
            }
            i += length;
        }
    }
}
