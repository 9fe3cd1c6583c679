package unnamed;

/**
 * Container to ease passing around a tuple of two objects.
 */
public class Pair3<A, B> {
    public final A first;
    public final B second;

    /**
     * Either value may be null, and final fields do not make the referenced objects immutable.
     */
    public Pair3(A left, B right) {
        this.first = left;
        this.second = right;
    }
}
