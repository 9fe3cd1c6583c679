/*
 * Static helpers that test, set or clear one bit of a byte by masking it with a one shifted to
 * that position.
 */
package unnamed;

public class ByteBitUtils {
    public static boolean isBitSet(byte b, int bitPosition)
    {
        return (b & (1L << bitPosition)) != 0;
    }

    public static byte setBit(byte b, int bitPosition)
    {
        return (byte) (b | (1 << bitPosition));
    }

    public static byte clearBit(byte b, int bitPosition)
    {
        return (byte) (b & ~(1 << bitPosition));
    }
}
