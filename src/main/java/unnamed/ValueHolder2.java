/*
 * Extends Collectable with a getter for one value of the same type.
 */
package unnamed;

public interface ValueHolder2<T> extends Collectable<T> {
    T getValue();
}
