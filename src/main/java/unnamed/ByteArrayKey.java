/*
 * Pairs a byte array with a position as a value for keyed lookup. Equality and hash depend on the
 * position and on the arrays as compared through ArrayUtils4; limit takes no part in either.
 */
package unnamed;

public class ByteArrayKey {
    private byte[] bytes;
    private int limit;
    private int position;

    public ByteArrayKey(byte[] bytes, int position) {
        // The two-argument form passes -1 as the limit.
        this(bytes, position, -1);
    }

    public int getPosition() {
        return this.position;
    }

    public byte[] getBytes() {
        return ArrayUtils4.cloneArray(this.bytes);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey byteArrayKey = (ByteArrayKey) obj;
        if (byteArrayKey.position != this.position) {
            return false;
        }
        return ArrayUtils4.areEqual(this.bytes, byteArrayKey.bytes);
    }

    public int hashCode() {
        // Position XORed with the array hash, so keys equal under equals also get equal hashes.
        return this.position ^ ArrayUtils4.arrayHashCode(this.bytes);
    }

    public ByteArrayKey(byte[] bytes, int position, int limit) {
        this.bytes = ArrayUtils4.cloneArray(bytes);
        this.position = position;
        this.limit = limit;
    }
}
