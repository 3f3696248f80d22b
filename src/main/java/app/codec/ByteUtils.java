package app.codec;

public final class ByteUtils {

    /**
     * Sets a bit to 1 in the byte specified
     * @param pByte The byte on which value is changed
     * @param pBitIndex The index between 0 and 7 of the bit to change
     * @return The byte with the bit set
     */
    public static byte setBit(byte pByte, int pBitIndex) {
        // A byte has only bit positions 0 to 7, so any other index is rejected instead of being
        // shifted.
        if ((pBitIndex < 0) || (pBitIndex > 7)) {
            String message = "parameter 'pBitIndex' must be between 0 and 7. pBitIndex=" + pBitIndex;
            throw new IllegalArgumentException(message);
        }
        // The int result of the OR is narrowed back to a byte. For example, setBit(0x01, 7) gives
        // 0x81, which reads as -127.
        pByte = (byte) (pByte | (1 << pBitIndex));
        return pByte;
    }

    /**
     * Reads the first <code>length</code> bytes of the array as a big-endian integer
     */
    private static int readInt(byte[] byteArray, int length) {
        if (byteArray == null) {
            throw new IllegalArgumentException("Parameter 'byteArray' cannot be null");
        }
        // More than four bytes cannot fit in an int. Four bytes whose top bit is set give a
        // negative result.
        if ((length <= 0) || (length > 4)) {
            throw new IllegalArgumentException("Length must be between 1 and 4. Length = " + length);
        }
        if (byteArray.length < length) {
            throw new IllegalArgumentException("Length or startPos not valid");
        }
        int res = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF keeps sign extension from spreading ones into the higher bits. For
            // example, {0x01, 0xFF} gives 0x01FF = 511.
            res += (0xFF & byteArray[i]) << ((length - i - 1) * 8);
        }
        return res;
    }

    /**
     * Format the array of bytes to uppercase hexadecimal<br>
     * If the parameter byteArray is null or the length equals 0, an empty string is returned
     */
    public static String formatHex(byte[] byteArray, boolean withSpace) {
        String result = "";
        if ((byteArray != null) && (byteArray.length > 0)) {
            int startPos = 0;
            // Adding this to a nibble from 10 to 15 gives 'A' to 'F'. Nibbles from 0 to 9 are
            // offset from '0' instead.
            final int startChar = 'A' - 0xa;
            final int finishChar = '0';
            final int size = withSpace ? 3 : 2;
            char[] lookupTable = new char[(byteArray.length - startPos) * size];
            byte halfByte;
            char tmpChar;
            int bytePos = 0;
            for (int cmpt = startPos; cmpt < byteArray.length; cmpt++) {
                // Masking before the shift keeps the sign bits of a negative byte out, so the high
                // nibble stays between 0 and 15.
                halfByte = (byte) ((byteArray[cmpt] & 0xf0) >> 4);
                if (halfByte > 9) {
                    tmpChar = (char) (halfByte + startChar);
                } else {
                    tmpChar = (char) (halfByte + finishChar);
                }
                lookupTable[bytePos++] = tmpChar;
                halfByte = (byte) (byteArray[cmpt] & 0xf);
                if (halfByte > 9) {
                    tmpChar = (char) (halfByte + startChar);
                } else {
                    tmpChar = (char) (halfByte + finishChar);
                }
                lookupTable[bytePos++] = tmpChar;
                if (withSpace) {
                    lookupTable[bytePos++] = ' ';
                }
            }
            if (withSpace) {
                // This drops the space written after the last byte. For example, {0xAB, 0x01}
                // gives "AB 01", not "AB 01 ".
                result = new String(lookupTable, 0, lookupTable.length - 1);
            } else {
                result = new String(lookupTable);
            }
        }
        return result;

    }

    /**
     * Check if a bit at a specified position is set
     * @param value The value to check
     * @param pBitIndex The index between 0 and 31 of the bit to check
     */
    public static boolean isBitSet(int value, int pBitIndex) {
        // An int has 32 bits, so the valid indexes are 0 to 31.
        if ((pBitIndex < 0) || (pBitIndex > 31)) {
            String message = "parameter 'pBitIndex' must be between 0 and 31. pBitIndex=" + pBitIndex;
            throw new IllegalArgumentException(message);
        }
        int mask = 1 << pBitIndex;
        return (value & mask) != 0;
    }

    /**
     * Convert the <code>String</code> hexBinary to array of bytes
     *
     * @param hexBinary 
     * 		  the value
     * @return the array of bytes
     */
    public static byte[] hexToBytes(String hexBinary) {
        if (hexBinary == null) {
            throw new IllegalArgumentException("Argument can't be null");
        }
        StringBuilder sb = new StringBuilder(hexBinary);
        int pos = 0;
        // Non-whitespace characters are moved to the front in place. Everything from pos onward is
        // cut off afterwards.
        for (int i = 0; i < sb.length(); i++) {
            // Delete all spaces in entry
            if (!Character.isWhitespace(sb.charAt(i))) {
                sb.setCharAt(pos, sb.charAt(i));
                pos++;
            }
        }
        sb.delete(pos, sb.length());
        // Parity is checked after whitespace is removed, so "A B" counts as two digits and is
        // accepted.
        if (sb.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex binary needs to be even-length :" + hexBinary);
        }
        byte[] bs = new byte[sb.length() / 2];

        pos = 0;
        for (int i = 0; i < sb.length(); i += 2) {
            bs[pos] = (byte) ((Character.digit(sb.charAt(i), 16) << 4) + Character.digit(sb.charAt(i + 1), 16));
            pos++;
        }
        return bs;
    }

    /**
     * Converts all the bytes (1 to 4) to a big-endian integer
     */
    public static int bytesToInt(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("Parameter 'byteArray' cannot be null");
        }
            
        // An empty array reaches readInt with length 0 and is rejected there. Arrays longer than
        // four bytes are rejected too.
        return readInt(bytes, bytes.length);
    }

    /**
     * Format the array of bytes to hexadecimal with space separator<br>
     * The format method starts from the first byte.<br>
     * 
     * If the parameters of the method are respectively NULL or empty<br>
     * An empty string is returned
     * <p>Example:<br>
     * bytes = [0xAB, 0x1, 0x2D, 0x00, 0xDF] will be return "AB 01 2D 00 DF"
     * </p>
     * @param  bytes
     * 			The bytes to format
     * @return The hexadecimal format (ex: AB 09 BC 35 DF 24)
     * @see #toHex(byte[])
     */
    public static String toSpacedHex(final byte[] bytes) {
        return formatHex(bytes, true);
    }

    /**
     * Format the array of byte to hexadecimal format without separator<br>
     * The format method starts from the first byte.<br>
     * 
     * If the parameters of the method are respectively NULL or empty<br>
     * An empty string is returned
     * @param  bytes
     * 			The bytes to format
     * @return The hexadecimal format (ex: AFBC12)
     * @see #toSpacedHex(byte[])
     */
    public static String toHex(final byte[] bytes) {
        return formatHex(bytes, false);
    }
}
