package unnamed;

import java.lang.reflect.Type;

/**
 * Used to create a new instance of "type".
 */
public interface ObjectFactory2<T> {
    /**
     * Returns a new instance of the given type on each call.
     */
    T createInstance(Type type);
}
