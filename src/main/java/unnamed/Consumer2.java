/*
 * Callback that receives one value of type T and returns nothing.
 */
package unnamed;

public interface Consumer2<T> {
    void invoke(T t);
}
