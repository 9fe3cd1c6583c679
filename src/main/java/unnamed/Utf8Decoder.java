/*
 * Decodes UTF-8 bytes into UTF-16 chars with a table-driven state machine. The static block fills
 * charTable and transitionTable once at class load, and decodeRange reads them for each lead and
 * continuation byte. A call returns the number of chars written. It returns -1 for a malformed or
 * truncated sequence, or when dst runs out of room.
 */
package unnamed;

public class Utf8Decoder {
    private static final short[] charTable = new short[128];
    private static final byte[] transitionTable = new byte[112];

    /**
     * Both bounds are inclusive.
     */
    private static void fillRange(byte[] array, int fromIndex, int toIndex, byte value) {
        for (int i = fromIndex; i <= toIndex; ++i) {
            array[i] = value;
        }

    }

    public static int decodeRange(byte[] src, int srcOffset, int len, char[] dst) {
        int srcEnd = len + srcOffset;
        int dstIndex = 0;

        // The outer loop runs once; decoding ends when srcOffset reaches srcEnd.
        while (true) {
            while (srcOffset < srcEnd) {
                int bytePosition = srcOffset + 1;
                byte b = src[srcOffset];
                short entry;
                byte state;
                int value;
                // Bytes 0..127 are copied straight across, one char each.
                if (b >= 0) {
                    if (dstIndex >= dst.length) {
                        return -1;
                    }

                    dst[dstIndex++] = (char) b;
                    srcOffset = bytePosition;
                } else {
                    // The entry for the lead byte's low 7 bits holds the lead's payload bits in
                    // its high byte and the starting state in its low byte. Each continuation byte
                    // then adds six bits, so a lead payload of 3 followed by 0xA9 gives 3 << 6 |
                    // 41 = 233. A negative state ends the loop, and -2 marks invalid input.
                    entry = charTable[b & 127];
                    int codePoint = entry >>> 8;

                    // follow the state table over each continuation byte
                    for (state = (byte) entry; state >= 0; state = transitionTable[state + ((value & 255) >>> 4)]) {
                        if (bytePosition >= srcEnd) {
                            return -1;
                        }

                        value = src[bytePosition];
                        codePoint = codePoint << 6 | value & 63;
                        ++bytePosition;
                    }

                    if (state == -2) {
                        return -1;
                    }

                    if (codePoint <= '\uffff') {
                        if (dstIndex >= dst.length) {
                            return -1;
                        }

                        dst[dstIndex++] = (char) codePoint;
                    } else {
                        // Needs two free slots. For 0x1F600, the high char is 0xD7C0 + 0x7D =
                        // 0xD83D and the low char is 0xDC00 | 0x200 = 0xDE00.
                        if (dstIndex >= dst.length - 1) {
                            return -1;
                        }

                        // write a surrogate pair
                        value = dstIndex + 1;
                        dst[dstIndex] = (char) ('\ud7c0' + (codePoint >>> 10));
                        dstIndex += 2;
                        dst[value] = (char) ('\udc00' | codePoint & 1023);
                    }

                    srcOffset = bytePosition;
                }
            }

            return dstIndex;
        }
    }

    public static int decode(byte[] src, char[] dst) {
        return decodeRange(src, 0, src.length, dst);
    }

    static {
        // Each of the 128 lead-byte indexes gets a class. The class picks a mask, applied to the
        // index, and a starting state, and the two are packed into one charTable entry.
        byte[] charClasses = new byte[128];
        fillRange(charClasses, 0, 15, (byte) 1);
        fillRange(charClasses, 16, 31, (byte) 2);
        fillRange(charClasses, 32, 63, (byte) 3);
        fillRange(charClasses, 64, 65, (byte) 0);
        fillRange(charClasses, 66, 95, (byte) 4);
        fillRange(charClasses, 96, 96, (byte) 5);
        fillRange(charClasses, 97, 108, (byte) 6);
        fillRange(charClasses, 109, 109, (byte) 7);
        fillRange(charClasses, 110, 111, (byte) 6);
        fillRange(charClasses, 112, 112, (byte) 8);
        fillRange(charClasses, 113, 115, (byte) 9);
        fillRange(charClasses, 116, 116, (byte) 10);
        fillRange(charClasses, 117, 127, (byte) 0);
        // Every state and nibble pair not set below stays -2, so any unlisted combination is
        // rejected.
        fillRange(transitionTable, 0, transitionTable.length - 1, (byte) -2);
        fillRange(transitionTable, 8, 11, (byte) -1);
        fillRange(transitionTable, 24, 27, (byte) 0);
        fillRange(transitionTable, 40, 43, (byte) 16);
        fillRange(transitionTable, 58, 59, (byte) 0);
        fillRange(transitionTable, 72, 73, (byte) 0);
        fillRange(transitionTable, 89, 91, (byte) 16);
        fillRange(transitionTable, 104, 104, (byte) 16);
        byte[] charClassMasks = new byte[]{0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] transitionTableLow = new byte[]{-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};

        for (int i = 0; i < 128; ++i) {
            byte charClass = charClasses[i];
            int mask = charClassMasks[charClass];
            int bits = transitionTableLow[charClass];
            charTable[i] = (short) (((mask & i) << 8) | bits);
        }

    }
}
