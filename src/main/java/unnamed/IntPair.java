package unnamed;

/**
 * Simple immutable container for a pair of integers.
 */
final class IntPair {
    private final int first;
    private final int second;

    private IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * This is the only way to build an instance, since the constructor is private.
     */
    static IntPair of(int first, int second) {
        return new IntPair(first, second);
    }
}
