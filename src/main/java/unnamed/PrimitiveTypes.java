/*
 * Reflection helpers for primitive types. isPrimitive2 accepts only a Class that is primitive, so
 * parameterized and other Type forms give false. toWrapperClass maps each of the nine primitive
 * classes, void included, to its box, such as int.class to Integer.class, and returns any other
 * class unchanged.
 */
package unnamed;

import java.lang.reflect.Type;

public final class PrimitiveTypes {

    public static boolean isPrimitive2(Type type) {
        return type instanceof Class<?> && ((Class<?>) type).isPrimitive();
    }

    public static <T> Class<T> toWrapperClass(Class<T> type) {
        if (type == int.class)
            return (Class<T>) Integer.class;
        if (type == float.class)
            return (Class<T>) Float.class;
        if (type == byte.class)
            return (Class<T>) Byte.class;
        if (type == double.class)
            return (Class<T>) Double.class;
        if (type == long.class)
            return (Class<T>) Long.class;
        if (type == char.class)
            return (Class<T>) Character.class;
        if (type == boolean.class)
            return (Class<T>) Boolean.class;
        if (type == short.class)
            return (Class<T>) Short.class;
        if (type == void.class)
            return (Class<T>) Void.class;
        return type;
    }

}
