package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A class containing helper methods related to the Compact Hash Map design.
 *
 */
final class CompactHashing {

    /**
     * Creates a lookup table stored inside a byte[], short[], or int[] depending on the
     * {@code expectedSize}.
     *
     * @param expectedSize the size of the table; must be a power of 2 between 2^1 and 2^30.
     */
    static Object createTable(int expectedSize) {
        // A power-of-two size lets "hash & mask" pick a bucket.
        if (expectedSize < 2 || expectedSize > (1 << 30) || Integer.highestOneBit(expectedSize) != expectedSize) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + expectedSize);
        }
        // Uses the narrowest element type that can hold the size: byte up to 256 and short up to
        // 65536.
        if (expectedSize <= (1 << 8)) {
            return new byte[expectedSize];
        } else if (expectedSize <= (1 << 16)) {
            return new short[expectedSize];
        } else {
            return new int[expectedSize];
        }
    }

    /**
     * Returns {@code paths} with the bits set in {@code bits} cleared.
     */
    static int clearBits(int paths, int bits) {
        return paths & ~bits;
    }

    /**
     * Reads the value at {@code entityIndex} from a byte[], short[] or int[] table.
     */
    static int tableGet(Object entries, int entityIndex) {
        // Masking reads the entries as unsigned, so a stored byte of 200 reads as 200, not -56.
        return entries instanceof byte[] ? ((byte[]) entries)[entityIndex] & 0xFF
                : entries instanceof short[] ? ((short[]) entries)[entityIndex] & 0xFFFF : ((int[]) entries)[entityIndex];
    }

    /**
     * The value is truncated to the element width, so callers must keep it within the table's
     * range.
     */
    static void tableSet(Object table, int i, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
        } else {
            ((int[]) table)[i] = value;
        }
    }

    /** Returns a table size for {@code count} entries, at least 4. */
    static int newCapacity(int count) {
        // Never returns less than 4.
        return Math.max(4, HashUtils.tableSize(count + 1, 1.0D));
    }


    /**
     * Unlinks the entry matching {@code key} (and {@code value}, when {@code values} is given)
     * from its bucket chain and returns its index, or -1 when there is none.
     */
    static int findAndRemove(
            Object key,
            Object value,
            int mask,
            Object table,
            int[] entries,
            Object[] keys,
            Object[] values) {
        // A bucket holds the chain's first entry index plus 1, with 0 meaning empty. Each
        // entries[i] keeps its hash's high bits above the mask and the next index plus 1 within
        // the mask.
        int hash = HashUtils.hash(key);
        int currentIndex = hash & mask;
        int nextEntryHead = tableGet(table, currentIndex);
        if (nextEntryHead == 0) {
            return -1;
        }
        // Only the bits above the mask are compared, because the masked bits hold the link.
        int hashPrefix = CompactHashing.clearBits(hash, mask);
        int lastEntryIndex = -1;
        int currentEntryHead = nextEntryHead;
        while (true) {
            int entityIndex = currentEntryHead - 1;
            int entryHash = entries[entityIndex];
            if (CompactHashing.clearBits(entryHash, mask) == hashPrefix
                    && Objects.equals(key, keys[entityIndex])
                    && (values == null || Objects.equals(value, values[entityIndex]))) {
                // Unlinks the entry by pointing the bucket head, or the previous entry's link
                // bits, at this entry's successor.
                int nextEntryHead2 = CompactHashing.selectBits(entryHash, mask);
                if (lastEntryIndex == -1) {
                    CompactHashing.tableSet(table, currentIndex, nextEntryHead2);
                } else {
                    entries[lastEntryIndex] = CompactHashing.replaceBits(entries[lastEntryIndex], nextEntryHead2, mask);
                }
                return entityIndex;
            }
            int nextEntryHead3 = CompactHashing.selectBits(entryHash, mask);
            // A zero link ends the chain without a match.
            if (nextEntryHead3 == 0) {
                return -1;
            }
            lastEntryIndex = entityIndex;
            currentEntryHead = nextEntryHead3;
        }
    }


    /**
     * Computes a capacity from the given array size.
     */
    static int hashTableSize(int arraySize) {
        // Example: 10 gives 4 * 11 = 44, and 40 gives 2 * 41 = 82.
        return (arraySize < 32 ? 4 : 2) * (arraySize + 1);
    }

    /**
     * Fills the table with zeros.
     */
    static void clearTable(Object obj) {
        if (obj instanceof byte[]) {
            Arrays.fill((byte[]) obj, (byte) 0);
        } else if (obj instanceof short[]) {
            Arrays.fill((short[]) obj, (short) 0);
        } else {
            Arrays.fill((int[]) obj, 0);
        }
    }

    static int replaceBits(int links, int entry, int bitsToChange) {
        // Example: replaceBits(0xF3, 0x05, 0x0F) returns 0xF5.
        return (links & ~bitsToChange) | (entry & bitsToChange);
    }

    static int selectBits(int entry, int mask) {
        return (entry & mask);
    }

}
