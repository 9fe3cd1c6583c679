package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers for the open-addressing tables (chained and control-byte ones) and an MD5 digest.
 */
public final class HashUtils {

    /** Largest power-of-two table size. */
    private static final int MAX_TABLE_SIZE = 1 << 30;

    /**
     * Control words of an empty table: one group of empty bytes closed by the 0xFF sentinel,
     * then a full word of sentinels so an eight-byte read past the end stays inside the array.
     */
    public static final long[] EMPTY_METADATA = {0x80808080808080FFL, -1L};

    /** The same empty group, for tables that share it instead of allocating. */
    public static final long[] EMPTY_GROUP = EMPTY_METADATA;

    private HashUtils() {
    }

    /** Spreads the bits of {@code key}'s hash code; null hashes as 0. */
    public static int hash(Object key) {
        return HashMixer.mixK1(key == null ? 0 : key.hashCode());
    }

    /**
     * Returns the power-of-two table size that keeps {@code expectedSize} entries under
     * {@code loadFactor}.
     */
    public static int tableSize(int expectedSize, double loadFactor) {
        expectedSize = Math.max(expectedSize, 2);
        int tableSize = Integer.highestOneBit(expectedSize);
        if (expectedSize > (int) (loadFactor * tableSize)) {
            tableSize <<= 1;
            return tableSize > 0 ? tableSize : MAX_TABLE_SIZE;
        }
        return tableSize;
    }

    /** Capacity a control-byte table needs so that {@code size} entries fit under its max load. */
    public static int capacityForSize(int size) {
        if (size == 7) {
            return 8;
        }
        return size + (size - 1) / 7;
    }

    /** Entries a control-byte table of {@code capacity} holds before it must grow (7/8 load). */
    public static int maxLoad(int capacity) {
        if (capacity == 7) {
            return 6;
        }
        return capacity - capacity / 8;
    }

    /** Rounds {@code n} up to the next value of the form 2^k - 1; 0 and below give 0. */
    public static int normalizeCapacity(int n) {
        return n > 0 ? (0xFFFFFFFF >>> Integer.numberOfLeadingZeros(n)) : 0;
    }

    /** MD5 digest of {@code input}. */
    public static byte[] md5(byte[] input) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(input);
    }
}
