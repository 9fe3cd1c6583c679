package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/** A generic pair container that can hold two values of any type. */
public final class Pair4<A, B> implements Serializable {
    /** The first item of the pair */
    private final A first;
    /** The second item of the pair */
    private final B second;

    /**
     * Constructor
     *
     * @param first First item. May be {@code null}.
     * @param second Second item. May be {@code null}.
     */
    public Pair4(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair4<A, B> of(final A first, final B second) {
        return new Pair4<>(first, second);
    }

    /**
     * @return the first item.
     */
    public final A getFirst() {
        return this.first;
    }

    /**
     * @return the second item.
     */
    public final B getSecond() {
        return this.second;
    }

    /**
     * @return the first item.
     */
    public final A getLeft() {
        return this.first;
    }

    /**
     * @return the second item.
     */
    public final B getRight() {
        return this.second;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair4)) {
            return false;
        }

        final Pair4<?, ?> pair = (Pair4<?, ?>) o;

        // Equal when both items compare equal; the type parameters play no part, so only the
        // stored values matter.
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Null items count as 0. Example: item hashes 1 and 2 give 1 * 31 + 2 = 33; a pair of two
        // nulls gives 0.
        return (this.first == null ? 0 : this.first.hashCode()) * 31 +
                (this.second == null ? 0 : this.second.hashCode());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Example: a pair of "a" and null prints as "(a, null)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
