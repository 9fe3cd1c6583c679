/*
 * Decodes one Code 93 barcode from a single row of bits. decodeRow first finds the start '*'
 * through findGuardPattern. It then measures six bar and space widths at a time, turns them into a
 * 9-module pattern with toPatternValue, and looks each one up with patternToChar until a second
 * '*' ends the symbol. Next it checks that a bar follows the stop, verifies the two check
 * characters, removes them, and expands the shift characters a to d. Every call reuses the
 * counters array and the result builder held in instance fields, so one reader must not decode two
 * rows at once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends AbstractBarcodeReader
{
    /**
     * A character's index here is its value in checksums and its position in CHARACTER_ENCODINGS.
     * 'a' to 'd' are the shift characters, and '*' at index 47 is both start and stop.
     */
    private static final char[] ALPHABET =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();

    static final int[] CHARACTER_ENCODINGS = {
            0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150, 0x112, 0x10A, // 0-9
            0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A, 0x168, 0x164, 0x162, 0x134, // A-J
            0x11A, 0x158, 0x14C, 0x146, 0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, // K-T
            0x196, 0x19A, 0x16C, 0x166, 0x136, 0x13A, 0x12E, 0x1D4, 0x1D2, 0x1CA, // U-$
            0x16E, 0x176, 0x1AE, 0x126, 0x1DA, 0x1D6, 0x132, 0x15E, // / + % a b c d *
    };

    
    /**
     * This is read from the table by index, so the guard search matches the same entry that
     * patternToChar maps to '*'.
     */
    private static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];


    private final StringBuilder decodedBuilder;
    private final int[] counters;

    
    public Code93Reader() {
        decodedBuilder = new StringBuilder(20);
        counters = new int[6];
    }

    
    /**
     * The next-to-last character checks the data with weights up to 20. The last character checks
     * the data plus that first check character, with weights up to 15.
     */
    private static void verifyChecksums(CharSequence charSequence) throws EncodingException {
        int length = charSequence.length();
        verifyChecksum(charSequence, length - 2, 20);
        verifyChecksum(charSequence, length - 1, 15);
    }

    /**
     * Weights run 1, 2, and so on, from the character just before checkPosition back to the start,
     * and wrap to 1 after weightMax. The weighted sum of alphabet indices modulo 47 must name the
     * character at checkPosition. For "AB" the sum is 11*1 + 10*2 = 31, so the check is 'V'. Over
     * "ABV" the sum is 31 + 22 + 30 = 83, and 83 % 47 = 36 gives '-', so "ABV-" passes.
     */
    private static void verifyChecksum(CharSequence charSequence,
                                       int checkPosition,
                                       int weightMax) throws EncodingException
    {
        int weight = 1;
        int total = 0;
        for (int i = checkPosition - 1; i >= 0; i--) {
            total += weight * "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(charSequence.charAt(i));
            if (++weight > weightMax) {
                weight = 1;
            }
        }
        // A checksum mismatch throws EncodingException, while a bad pattern throws
        // LightweightException.
        if (charSequence.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw EncodingException.create();
        }
    }

    /**
     * Each shift character takes the next character and replaces the pair with one output char,
     * and all other characters are copied unchanged. A shift that comes last, or one followed by a
     * character outside its allowed ranges, throws CachedException.
     */
    private static String decodeExtendedCode(CharSequence charSequence) throws CachedException
    {
        int length = charSequence.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = charSequence.charAt(i);
            switch (c) {
                case 'a':
                    if (i >= length - 1) {
                        throw CachedException.create();
                    }
                    char next = charSequence.charAt(i + 1);
                    if (next >= 'A' && next <= 'Z') {
                        // 'a' followed by 'A' to 'Z' gives chars 1 to 26, so "aM" becomes char 13.
                        c = (char) (next - 64);
                    } else {
                        throw CachedException.create();
                    }
                    // Skips the character the shift consumed, so it is not copied again.
                    i++;
                    break;
                case 'b':
                    if (i >= length - 1) {
                        throw CachedException.create();
                    }
                    next = charSequence.charAt(i + 1);
                    if (next >= 'A' && next <= 'E') {
                        // Each range maps by a fixed offset: "bA" gives 27 (65 - 38), "bF" gives
                        // ';' (70 - 11), "bK" gives '[' (75 + 16) and "bP" gives '{' (80 + 43).
                        // 'T' to 'Z' all give 127.
                        c = (char) (next - 38);
                    } else if (next >= 'F' && next <= 'J') {
                        c = (char) (next - 11);
                    } else if (next >= 'K' && next <= 'O') {
                        c = (char) (next + 16);
                    } else if (next >= 'P' && next <= 'S') {
                        c = (char) (next + 43);
                    } else if (next >= 'T' && next <= 'Z') {
                        c = 127;
                    } else {
                        throw CachedException.create();
                    }
                    i++;
                    break;
                case 'c':
                    if (i >= length - 1) {
                        throw CachedException.create();
                    }
                    next = charSequence.charAt(i + 1);
                    if (next >= 'A' && next <= 'O') {
                        // "cA" gives '!' (65 - 32) up to "cO", which gives '/' (79 - 32), and "cZ"
                        // gives ':'.
                        c = (char) (next - 32);
                    } else if (next == 'Z') {
                        c = ':';
                    } else {
                        throw CachedException.create();
                    }
                    i++;
                    break;
                case 'd':
                    if (i >= length - 1) {
                        throw CachedException.create();
                    }
                    next = charSequence.charAt(i + 1);
                    if (next >= 'A' && next <= 'Z') {
                        // "dA" becomes 'a', so 'd' selects lower case.
                        c = (char) (next + 32);
                    } else {
                        throw CachedException.create();
                    }
                    i++;
                    break;
            }
            decoded.append(c);
        }
        return decoded.toString();
    }

    /**
     * Scans from the first bar and keeps the widths of the last six runs in counters, where a run
     * ends when the colour changes. When six runs are full and their pattern is not '*', the first
     * bar and space are dropped, patternStart moves past them, and the window slides on by two.
     * The method returns the start of the '*' and the first position after it, or throws if the
     * row has no '*'.
     */
    private int[] findGuardPattern(BitRow row) throws LightweightException {
        int width = row.getNumBits();
        int rowOffset = row.nextSetBit(0);

        Arrays.fill(counters, 0);
        int[] counters = this.counters;
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = counters.length;
        boolean isWhite = false;
        for (int i = rowOffset; i < width; i++) {
            // isWhite holds the colour of the current run, so this is true while the bit continues
            // that run.
            if (row.get(i) ^ isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (toPatternValue(counters) == ASTERISK_ENCODING) {
                        return new int[]{patternStart, i};
                    }
                    // Dropping runs in pairs keeps counters[0] on a bar, which toPatternValue's
                    // bit order relies on.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw LightweightException.getInstance();
    }

    private static char patternToChar(int pattern) throws LightweightException {
        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return ALPHABET[i];
            }
        }
        throw LightweightException.getInstance();
    }

    /**
     * Scales each of the six run widths to modules out of 9 and rounds. It then appends that many
     * 1 bits for a bar (even index) or 0 bits for a space. Widths {2,2,2,2,2,8} sum to 18, scale
     * to 1,1,1,1,1,4 and give 0b101010000. The method returns -1 when any run rounds to 0 or to
     * more than 4 modules.
     */
    private static int toPatternValue(int[] counters) {
        int sum = 0;
        for (int counter : counters) {
            sum += counter;
        }
        int pattern = 0;
        int max = counters.length;
        for (int i = 0; i < max; i++) {
            int scaledShifted = Math.round(counters[i] * 9.0f / sum);
            if (scaledShifted <= 0 || scaledShifted > 4) {
                return -1;
            }
            if ((i & 0x01) == 0) {
                for (int j = 0; j < scaledShifted; j++) {
                    pattern = (pattern << 1) | 0x01;
                }
            } else {
                pattern <<= scaledShifted;
            }
        }
        return pattern;
    }

    @Override
    public ScanResult2 decodeRow(int rowNumber,
                                      BitRow row,
                                      Map<DecodeOption, ?> hints)
            throws EncodingException, LightweightException, CachedException
    {
        int[] start = findGuardPattern(row);
        // Data characters begin at the first bar after the start pattern.
        int nextStart = row.nextSetBit(start[1]);
        int end = row.getNumBits();

        int[] counters = this.counters;
        Arrays.fill(counters, 0);

        StringBuilder decodedBuilder = this.decodedBuilder;
        decodedBuilder.setLength(0);
        while (true) {
            // Fills counters with the six run widths that start at nextStart.
            AbstractBarcodeReader.recordPattern(row, nextStart, counters);
            int pattern = toPatternValue(counters);
            if (pattern < 0) {
                throw LightweightException.getInstance();
            }
            char c = patternToChar(pattern);
            decodedBuilder.append(c);

            int lastStart = nextStart;
            for (int counter : counters) {
                nextStart += counter;
            }
            nextStart = row.nextSetBit(nextStart);

            // Reaching the stop '*' ends decoding, and the '*' itself is removed from the text.
            if (c == '*') {
                decodedBuilder.deleteCharAt(decodedBuilder.length() - 1);

                int lastPatternSize = 0;
                for (int counter : counters) {
                    lastPatternSize += counter;
                }

                // A further bar must follow the stop character inside the row; reaching the end of
                // the row, or finding a space here, rejects the read.
                if (nextStart == end || !row.get(nextStart)) {
                    throw LightweightException.getInstance();
                }

                // Fewer than two characters cannot hold the two check characters.
                if (decodedBuilder.length() < 2) {
                    throw LightweightException.getInstance();
                }

                verifyChecksums(decodedBuilder);
                // Drops the two verified check characters before the shifts are expanded.
                decodedBuilder.setLength(decodedBuilder.length() - 2);

                String resultString = decodeExtendedCode(decodedBuilder);
                // The result points are the centre of the start pattern and the centre of the stop
                // pattern on this row.
                float left = (start[1] + start[0]) / 2.0f;
                float right = lastStart + lastPatternSize / 2.0f;
                return new ScanResult2(resultString,
                        null,
                        new ScanPoint[]{
                                new ScanPoint(left, rowNumber),
                                new ScanPoint(right, rowNumber)},
                        SymbologyType.CODE_93);
            }
        }
    }

}
