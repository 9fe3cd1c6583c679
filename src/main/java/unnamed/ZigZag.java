/*
 * Decodes zigzag-encoded 32- and 64-bit integers to signed values; for example, 3 becomes 1 ^ -1 =
 * -2.
 */
package unnamed;

public class ZigZag {

    public static final int DEFAULT_VALUE = 0;

    ZigZag(final ZigZagMarker zigZagMarker) {
    }

    public static int decode32(final int n) {
        return n >>> 1 ^ -(n & 1);
    }

    public static long decode64(final long n) {
        return n >>> 1 ^ -(1L & n);
    }
}
