/*
 * A comparator with a single instance that orders byte arrays lexicographically, treating each
 * byte as unsigned.
 */
package unnamed;

import java.util.Comparator;

enum UnsignedBytesComparator implements Comparator<byte[]> {
    INSTANCE;

    UnsignedBytesComparator() {
    }

    @Override
    public final int compare(byte[] left, byte[] right) {
        int minLength = Math.min(left.length, right.length);

        for (int i = 0; i < minLength; ++i) {
            // Masking with 255 makes byte -1 count as 255, so {(byte) 0xFF} sorts after {0x01};
            // when one array is a prefix of the other, the shorter one sorts first.
            int result = (left[i] & 255) - (right[i] & 255);
            if (result != 0) {
                return result;
            }
        }

        return left.length - right.length;
    }

    public final String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }
}
