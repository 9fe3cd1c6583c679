/*
 * Predicate over values of type T; implementers also carry the Cloneable marker.
 */
package unnamed;

public interface Filter3<T> extends Cloneable{

    public boolean matches(T o);
}
