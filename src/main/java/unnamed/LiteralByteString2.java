/*
 * Byte string backed directly by a whole byte array, starting at offset zero and spanning its full
 * length. Reads index the array, while text decoding and UTF-8 validation cover all of it.
 * Equality compares bytes with another instance of this class and hands any other ByteSource to
 * that object's own equals.
 */
package unnamed;

import java.nio.charset.Charset;

class LiteralByteString2 extends AbstractByteString {

    /**
     * Stored as passed in, not copied, so later writes by the code that supplied the array change
     * this string's contents.
     */
    protected final byte[] bytes;

    LiteralByteString2(byte[] bArr) {
        // A null array fails here with NullPointerException, at construction rather than on first
        // access.
        if (bArr == null) {
            throw null;
        }
        this.bytes = bArr;
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    byte byteAtInternal(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteSource)) {
            return false;
        }
        // Sizes are compared first, and two empty sources are equal without reading any bytes.
        if (size() != ((ByteSource) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (obj instanceof LiteralByteString2) {
            LiteralByteString2 literalByteString = (LiteralByteString2) obj;
            int s = getCachedHash();
            int s2 = literalByteString.getCachedHash();
            // If both cached hashes are nonzero and differ, the strings cannot be equal, which
            // avoids the byte loop; a zero hash on either side skips this shortcut.
            if (s != 0 && s2 != 0 && s != s2) {
                return false;
            }
            int size = size();
            if (size > literalByteString.size()) {
                throw new IllegalArgumentException("Length too large: " + size + size());
            } else if (size > literalByteString.size()) {
                throw new IllegalArgumentException("Ran off end of other: 0, " + size + ", " + literalByteString.size());
            } else {
                byte[] bArr = this.bytes;
                byte[] bArr2 = literalByteString.bytes;
                literalByteString.getOffset();
                // Compares both arrays from index 0 and returns at the first differing byte.
                for (int i = 0; i < size; i++) {
                    if (bArr[i] != bArr2[i]) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            // For any other ByteSource, that object's own equals decides the result against this
            // string.
            return obj.equals(this);
        }
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    protected int getOffset() {
        return 0;
    }

    @Override
    protected final int partialHash(int i, int i2, int i3) {
        return ByteUtil.hashBytes(i, this.bytes, 0, i3);
    }

    @Override
    public final ByteSource substring(int i, int i2) {
        int r = ByteSource.checkRange(0, i2, size());
        // A zero-length range returns the shared EMPTY instance instead of allocating a new
        // string.
        if (r == 0) {
            return ByteSource.EMPTY;
        }
        return new LiteralByteString(this.bytes, 0, r);
    }

    @Override
    protected final String toStringInternal(Charset charset) {
        // Decodes the entire array with the given charset.
        return new String(this.bytes, 0, size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        int size = size();
        return Utf8Util.isValidUtf8(this.bytes, 0, size);
    }
}
