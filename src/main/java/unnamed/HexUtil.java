/*
 * Formats bytes as lowercase two-digit hex, each followed by a space, so non-empty output ends
 * with a space.
 */
package unnamed;

public class HexUtil {
    public static String toHex(byte[] array) {
        return toHexRange(array, 0, array.length);
    }

    /**
     * The start index is inclusive and the end index is exclusive, so an empty range returns an
     * empty string.
     */
    public static String toHexRange(byte[] array, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            sb.append(String.format("%02x ", Byte.valueOf(array[i])));
        }
        return sb.toString();
    }
}
