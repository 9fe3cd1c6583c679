/*
 * Decodes the middle of an EAN-13 row into twelve encoded digits plus the implied leading digit.
 * The left six digits may use L or G patterns, and which ones used G forms a six-bit parity value.
 * insertDigit maps that value to the first digit. After the middle guard, six more digits are read
 * with L patterns.
 */
package unnamed;

/**
 * implements decoding of the EAN-13 format.
 */
public final class Ean13Reader extends UPCEANReader {

    /**
     * Parity patterns of the first six digits, indexed by the first digit they encode.
     */
    static final int[] lookupTable = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
    /**
     * The width buffer is reused across calls on the same instance and is zeroed at the start of
     * each decodeMiddle.
     */
    private final int[] counters = new int[4];

    /**
     * Searches the table linearly and prepends the matching index as an ASCII digit (48 is '0'). A
     * parity value that is not in the table throws NotFoundException.
     */
    private static void insertDigit(StringBuilder resultString, int parityPattern) throws NotFoundException {
        for (int digit = 0; digit < 10; ++digit) {
            if (parityPattern == lookupTable[digit]) {
                resultString.insert(0, (char) (digit + 48));
                return;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        int[] overrideDigits = counters;
        overrideDigits[0] = 0;
        overrideDigits[1] = 0;
        overrideDigits[2] = 0;
        overrideDigits[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int out = 0;

        // If the row runs out, the loop stops early and fewer than six digits are appended.
        for (int i = 0; i < 6 && rowOffset < end; ++i) {
            // Results of 10 or more are treated as G-pattern matches, and % 10 reduces them to the
            // digit itself.
            int bestMatch = UPCEANReader.decodeDigit(row, overrideDigits, rowOffset, UPCEANReader.L_AND_G_PATTERNS);
            resultString.append((char) ('0' + bestMatch % 10));
            int[] counts = overrideDigits;
            int count = counts.length;

            // Moves past this digit by adding the bar widths that decodeDigit left in the buffer.
            for (int k = 0; k < count; ++k) {
                rowOffset += counts[k];
            }

            // digit decoded with a G pattern: record its parity bit
            if (bestMatch >= 10) {
                // The first digit sets bit 5 and the sixth sets bit 0. For example, G at positions
                // 2, 3 and 5 gives 8+4+1=13, which is table index 2, so '2' is prepended.
                out |= 1 << 5 - i;
            }
        }

        insertDigit(resultString, out);
        // Finds the middle guard from the current offset, and the right half starts where that
        // guard ends.
        int[] middleRange = UPCEANReader.findGuardPattern(row, rowOffset, true, UPCEANReader.MIDDLE_PATTERN);
        rowOffset = middleRange[1];

        for (int j = 0; j < 6 && rowOffset < end; ++j) {
            int bestMatch = decodeDigit(row, overrideDigits, rowOffset, L_PATTERNS);
            resultString.append((char) ('0' + bestMatch));
            int[] counts = overrideDigits;
            int count = overrideDigits.length;

            for (int k = 0; k < count; ++k) {
                rowOffset += counts[k];
            }
        }

        // Returns the offset just past the last decoded right-half digit.
        return rowOffset;
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }
}
