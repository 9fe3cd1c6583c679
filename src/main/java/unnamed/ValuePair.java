package unnamed;

/**
 * Convenience class to return a pair of values to clients. 
 * Class is Immutable.
 */
public final class ValuePair {

    /**
     * Both fields are final, but the SignedValue objects are stored as given, not copied, and
     * either may be null.
     */
    private final SignedValue first;

    private final SignedValue second;

    public ValuePair(SignedValue first, SignedValue second) {
        this.first = first;
        this.second = second;
    }

    public final SignedValue getFirst() {
        return this.first;
    }

    public final SignedValue getSecond() {
        return this.second;
    }
}
