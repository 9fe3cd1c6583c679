package unnamed;

import java.util.Objects;
import java.util.Random;

/**
 * Reads random bits from a cache of random bytes that is refilled when used up.
 */
final class RandomBitReader {
    private final Random random;
    private final byte[] cache;
    /**
     * The index of the next bit to read, in bits.
     */
    private int bitPosition;

    RandomBitReader(int cacheSize, Random random) {
        if (cacheSize <= 0) {
            throw new IllegalArgumentException("cacheSize must be positive");
        }
        // Capped so the position in bits fits an int: 268,435,455 bytes are 2,147,483,640 bits.
        if (cacheSize <= (Integer.MAX_VALUE >> 3)) {
            cache = new byte[cacheSize];
        } else {
            cache = new byte[Integer.MAX_VALUE >> 3];
        }

        this.random = Objects.requireNonNull(random, "random");

        // Populate the initial cached bits.
        random.nextBytes(this.cache);
        this.bitPosition = 0;
    }

    /**
     * Returns the given number of random bits (1 to 32) packed into an int.
     */
    public int nextBits(int bitCount) {
        if (bitCount > 32 || bitCount <= 0) {
            throw new IllegalArgumentException("number of bits must be between 1 and 32");
        }

        int result = 0;
        int remainingBits = bitCount;
        while (remainingBits > 0) {
            // Refills only when a bit is needed, so every cached byte is used.
            if ((bitPosition >> 3) >= cache.length) {
                // all cached bits consumed, regenerate
                random.nextBytes(cache);
                bitPosition = 0;
            }
            // Takes at most the bits left in the current byte, low bits first, and the mask drops
            // sign extension of the byte. At bitPosition 5, nextBits(6) takes 3 bits, then 3 from
            // the next byte.
            int bitsInSlice = Math.min(8 - (bitPosition & 7), remainingBits);
            result = (result << bitsInSlice) | ((cache[bitPosition >> 3] >> (bitPosition & 7))
                    & ((1 << bitsInSlice) - 1));
            remainingBits -= bitsInSlice;
            bitPosition += bitsInSlice;
        }
        return result;
    }
}
