/*
 * Builds a Pair4 from two values, with both type parameters inferred from the arguments.
 */
package unnamed;

public final class PairFactory {
    public static final <A, B> Pair4<A, B> createPair(A a, B b) {
        return new Pair4<>(a, b);
    }
}
