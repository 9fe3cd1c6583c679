/*
 * Singleton ordering that compares objects by their own compareTo. reverse returns a separate
 * reverse singleton.
 */
package unnamed;

import java.io.Serializable;

final class NaturalOrdering extends Ordering2 implements Serializable {
    static final NaturalOrdering INSTANCE = new NaturalOrdering();

    private NaturalOrdering() {
    }

    public final Ordering2 reverse() {
        return NaturalReverseOrdering.INSTANCE;
    }

    public final int compare(Object left, Object right) {
        Comparable leftComparable = (Comparable) left;
        Comparable rightComparable = (Comparable) right;
        // These calls throw NullPointerException for a null argument before compareTo runs. A
        // non-Comparable argument already fails at the casts with ClassCastException.
        leftComparable.getClass();
        rightComparable.getClass();
        return leftComparable.compareTo(rightComparable);
    }

    public final String toString() {
        return "Ordering.natural()";
    }
}
