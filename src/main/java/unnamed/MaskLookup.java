package unnamed;

public final class MaskLookup {
    /**
     * Maps a zero-based value to its one-based constant (1, 2 or 3).
     * Returns 1 when no constant matches.
     */
    static int lookupValue(int value) {
        // Maps 0, 1 and 2 to 1, 2 and 3. Any other value, negatives included, returns 1, the same
        // as 0.
        for (int values : new int[]{1,2,3}) {
            if (values == 0) {
                throw null;
            }
            if ((values - 1) == value) {
                return values;
            }
        }
        return 1;
    }
}
