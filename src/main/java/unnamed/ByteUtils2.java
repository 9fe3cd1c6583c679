/*
 * Static byte helpers: a bytewise region comparison, an offset/count bounds check, and swapping a
 * sentinel size for a sequence's real size.
 */
package unnamed;

public final class ByteUtils2 {
    private static final DataBuffer.Cursor DEFAULT_CURSOR = new DataBuffer.Cursor();
    // Sentinel meaning the byte sequence's own size is used.
    private static final int DEFAULT_SIZE = -1234567890;

    public static final boolean regionMatches(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Preconditions.checkParameter(a, "a");
        Preconditions.checkParameter(b, "b");
        int i = 0;
        // A byteCount of zero or less matches without reading either array.
        while (i < byteCount) {
            int next = i + 1;
            int bi = bOffset + i;
            if (a[aOffset + i] != b[bi]) {
                return false;
            }
            i = next;
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount gives a negative value if either is negative, and comparing
        // against size - offset avoids overflowing offset + byteCount. Example: size 10, offset 4,
        // byteCount 7 throws since 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final int resolveDefaultSize(ByteSequence bytes, int size) {
        Preconditions.checkParameter(bytes, "<this>");
        if (size == DEFAULT_SIZE) {
            return bytes.getSize();
        }
        return size;
    }
}
