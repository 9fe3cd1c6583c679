package unnamed;

/**
 * Tests, sets and clears flags in int bit masks. The flag argument is the mask value itself
 * (1, 2, 4, ...), not a bit index.
 */
public final class BitMaskUtils {

    private BitMaskUtils() {
    }

    /**
     * True when every bit of flag is set in mask.
     */
    public static boolean isBitSet(int mask, int flag) {
        return (mask & flag) == flag;
    }

    public static boolean isSet(int mask, int flag) {
        return isBitSet(mask, flag);
    }

    public static boolean hasFlag(int mask, int flag) {
        return isBitSet(mask, flag);
    }

    public static int setBit(int mask, int flag) {
        return mask | flag;
    }

    public static int setFlag(int mask, int flag) {
        return setBit(mask, flag);
    }

    public static int clearBit(int mask, int flag) {
        return mask & ~flag;
    }

    public static int clearFlag(int mask, int flag) {
        return clearBit(mask, flag);
    }
}
