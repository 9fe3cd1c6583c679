package unnamed;

import java.io.Serializable;

/**
 * The result of applying a hash function to a block of data, backed by a byte array.
 *
 * <p>Multibyte hash codes are represented in little-endian order. That is, the least significant
 * byte is first.
 */
public abstract class HashCode {
    /**
     * Package-private, so only classes in this package can subclass it.
     */
    HashCode() {}

    /**
     * Wraps the given bytes in a hash code without copying them.
     *
     * @param bytes the bytes of the hash code, least significant byte first
     * @return hash code backed by the given bytes
     */
    static HashCode wrap(byte[] bytes) {
        // The array is not copied; later changes to it change this hash code's value, equals and
        // hashCode.
        return new ByteArrayHashCode(bytes);
    }

    /** @return the number of bits in this hash code; a positive multiple of 8 */
    public abstract int bits();

    /**
     * Returns the first four bytes of {@linkplain #getBytesInternal this hashcode's bytes}, converted to an
     * {@code int} value in little-endian order. Requires {@code bits()} to be at least {@code 32}.
     */
    public abstract int asInt2();

    /**
     * @return the byte array backing this {@link HashCode}
     */
    abstract byte[] getBytesInternal();

    abstract boolean equalsBytes(HashCode that);

    /**
     * Returns {@code true} if {@code object} is a {@code HashCode} instance with {@code bits} equal
     * to that of this {@code HashCode}, and all bytes exactly equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (object instanceof HashCode) {
            HashCode that = (HashCode) object;
            // Codes of different sizes are never equal.
            return this.bits() == that.bits() && equalsBytes(that);
        }
        return false;
    }

    /**
     * Returns the first four of this hashcode's bytes as an {@code int} in little-endian order,
     * or all of its bytes combined in that order if it has fewer than 32 bits.
     */
    @Override
    public final int hashCode() {
        // If we have at least 4 bytes (32 bits), just take the first 4 bytes. Since this
        // implementation uses little-endian order, that's the lowest-order 32 bits.
        if (bits() >= 32) {
            return asInt2();
        }
        byte[] bytes = getBytesInternal();
        // Fewer than 4 bytes: for example {0x01, 0x02} gives 0x0201 = 513.
        int retVal = (bytes[0] & 0xFF);
        for (int i = 1; i < bytes.length; i++) {
            retVal |= (bytes[i] & 0xFF) << (i * 8);
        }
        return retVal;
    }

    /**
     * Returns a string containing each byte of {@link #getBytesInternal}, in order, as a two-digit
     * unsigned hex value in lower case.
     */
    @Override
    public final String toString() {
        byte[] bytes = getBytesInternal();
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Masking with 0xf undoes sign extension; byte -1 prints as "ff".
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static final class ByteArrayHashCode extends HashCode implements Serializable {
        private static final long serialVersionUID = 0L;
        final byte[] bytes;

        ByteArrayHashCode(byte[] bytes) {
            this.bytes = ArgChecks.checkNotNull(bytes);
        }

        @Override
        public int bits() {
            return bytes.length * 8;
        }

        @Override
        public int asInt2() {
            ArgChecks.checkArgument(
                    bytes.length >= 4,
                    "HashCode#asInt() requires >= 4 bytes (it only has %s bytes).",
                    bytes.length);
            // Little-endian: {0x01, 0x02, 0x03, 0x04} gives 0x04030201.
            int result = ((bytes[0] & 0xFF) << 0);
            result |= (bytes[1] & 0xFF) << 8;
            result |= (bytes[2] & 0xFF) << 16;
            result |= (bytes[3] & 0xFF) << 24;
            return result;
        }

        @Override
        byte[] getBytesInternal() {
            return bytes;
        }

        @Override
        boolean equalsBytes(HashCode that) {
            if (this.bytes.length != that.getBytesInternal().length) {
                return false;
            }
            boolean areEqual = true;
            // Compares every byte with no early exit, so the running time depends only on the
            // length.
            for (int i = 0; i < this.bytes.length; i++) {
                areEqual &= this.bytes[i] == that.getBytesInternal()[i];
            }
            return areEqual;
        }
    }
}
