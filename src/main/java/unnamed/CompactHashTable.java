package unnamed;

/**
 * Hash table that keeps keys and values in flat arrays, with its control
 * bytes packed into longs.
 *
 */
public final class CompactHashTable<K, V> extends AbstractHashBase<K, V> {

    public CompactHashTable(final int expectedSize) {
        super(null);
        // Zero is accepted. Only negative sizes are rejected.
        if (expectedSize < 0) {
            throw new IllegalArgumentException(
                    "Capacity must be a positive value.");
        }

        allocateTable(HashUtils.capacityForSize(expectedSize));
    }

    /**
     * Growth threshold.
     */
    private int growthThreshold;

    /**
     * Updates the growth threshold from the current capacity and item count.
     */
    private final void updateThreshold() {
        // The number of items that can still be inserted before the table must grow.
        growthThreshold = HashUtils.maxLoad(getCapacity())
                - itemCount;
    }

    /**
     * Initializes the control words according to the
     * new size.
     */
    private final void initControlWords(final int size) {
        if (size == 0) {
            metadata = HashUtils.EMPTY_GROUP;
        } else {
            // Addition binds tighter than &. Capacity 7 gives (22 & ~7) >> 3 = 2 words, or 16
            // control bytes, and capacity 15 gives 3 words.
            metadata = new long[(size + 15 & ~7) >> 3];
            // Fill the control words with the initial pattern.
            DeviceStatusView.fill(metadata,
                    -9187201950435737472L, 0, 0, 6, null);
        }

        // Write the 0xFF marker at position size.
        final int index = size >> 3;
        // The marker is byte size % 8 of word size / 8. For capacity 7 it is the top byte of word
        // 0.
        long t = metadata[index];
        t &= ~(255L << ((size & 7) << 3));
        t |= 255L << ((size & 7) << 3);
        metadata[index] = t;
        // The threshold is recomputed on each allocation from the current item count.
        updateThreshold();
    }

    /**
     * Allocates the table for the given size.
     */
    private final void allocateTable(final int size) {
        // A nonzero capacity is normalized and never below 7. Zero stays zero, giving empty key
        // and value arrays.
        capacity = size > 0 ? Math.max(7,
                HashUtils.normalizeCapacity(size)) : 0;
        initControlWords(capacity);
        keys = new Object[capacity];
        values = new Object[capacity];
    }
}
