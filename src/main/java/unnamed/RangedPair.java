package unnamed;

/**
 * Holds a value and two additional values between 0 and 10.
 */
final class RangedPair extends ValueHolder7 {

    /**
     * Both values lie in the range 0 to 10 inclusive.
     */
    private final int first;
    private final int second;

    /**
     * Instantiates a new Ranged index.
     *
     * @param value   the value
     * @param first   the first
     * @param second  the second
     * @throws CachedException if first or second is outside 0 to 10
     */
    RangedPair(int value, int first, int second) throws CachedException {
        // The superclass gets the value before the range check.
        super(value);

        // rangeIndex between 0 and 10
        if (!(first >= 0 && first <= 10) || !(second >= 0 && second <= 10)) {
            throw CachedException.create();
        }

        this.first = first;
        this.second = second;
    }

    /**
     * Gets first.
     *
     * @return the first
     */
    int getFirst() {
        return first;
    }

    /**
     * Gets second.
     *
     * @return the second
     */
    int getSecond() {
        return second;
    }

    /**
     * Returns true if the first value has the maximum value.
     *
     * @return the boolean true if first max value.
     */
    boolean isFirstMax() {
        // 10 is the upper bound enforced by the constructor.
        return first == 10;
    }

    /**
     * Returns true if the second value has the maximum value.
     *
     * @return the boolean true if second max value.
     */
    boolean isSecondMax() {
        return second == 10;
    }
}
