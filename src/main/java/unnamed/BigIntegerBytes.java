package unnamed;

import java.math.BigInteger;

/**
 * Provides helper functions for converting BigInteger values to byte[].
 *
 * The BigInteger class stores values using 2's complement (signed) numbers. This can cause our
 * output to be one byte too long (or too short) if the most significant bit is a 1 (or 0).
 */
public class BigIntegerBytes {

    /** Helper function for determining the number of bytes required to hold a provided key material's parameters. */
    public int getByteLength(KeyMaterial km) {
        // Round the bit length up to whole bytes
        return (km.getBitLength() + 7) / 8;
    }

    /** Converts a BigInteger to a fixed length [BigEndian] byte[]. */
    public byte[] toFixedLengthBytes(BigInteger x, int byteLen) {
        // toByteArray gives the minimal big-endian two's complement form, so its length can differ
        // from byteLen by a sign byte either way.
        byte[] rawValue = x.toByteArray();

        // Note that 2's complement values will require less than the expected number of bytes if the most significant
        // bit is 0 and more than the expected number of bytes if the most significant bit is 1

        if (byteLen < rawValue.length) {
            // Truncate
            byte[] newValue = new byte[byteLen];
            // Keeps the low-order bytes: 255 gives {0x00, 0xFF}, and byteLen 1 yields {0xFF}. Any
            // value wider than byteLen loses its high bytes without error.
            System.arraycopy(rawValue, rawValue.length - newValue.length, newValue, 0, newValue.length);
            return newValue;
        }
        if (byteLen > rawValue.length) {
            // Pad
            byte[] newValue = new byte[byteLen];
            // Right-aligns and zero-fills the front: 1 with byteLen 2 yields {0x00, 0x01}.
            System.arraycopy(rawValue, 0, newValue, newValue.length - rawValue.length, rawValue.length);
            return newValue;
        }

        // No changes needed
        return rawValue;
    }
}
