/*
 * Callback that takes two values of independent types and returns nothing.
 */
package unnamed;

public interface PairConsumer<T, U> {
    void accept(T first, U second);
}
