/*
 * Joins byte arrays into one new array in argument order, sizing it in a first pass so the second
 * pass copies each array once.
 */
package unnamed;

public final class ByteArrayUtils {
    /**
     * A null element throws NullPointerException, and no arguments give an empty array.
     */
    public static byte[] concat(byte[]... allByteArrays) {
        int totalSize = 0;
        for (int i = 0, size = allByteArrays.length; i < size; ++i) {
            final byte[] byteArray = allByteArrays[i];
            totalSize += byteArray.length;
        }
        final byte[] total = new byte[totalSize];
        int pos = 0;
        for (int i = 0, size = allByteArrays.length; i < size; ++i) {
            final byte[] byteArray = allByteArrays[i];
            final int length = byteArray.length;
            System.arraycopy(byteArray, 0, total, pos, length);
            pos += length;
        }

        return total;
    }
}
