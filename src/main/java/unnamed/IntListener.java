/*
 * Callback that takes a single int; NO_OP ignores the value and can stand in wherever no listener
 * is wanted.
 */
package unnamed;

@FunctionalInterface
public interface IntListener {
    IntListener NO_OP = i -> {};
    void accept(int value);
}
