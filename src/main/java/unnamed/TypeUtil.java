package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Type checks used by the reflective comparison.
 */
public final class TypeUtil {

    private static final Set<Class<?>> WRAPPERS = new HashSet<>(Arrays.<Class<?>>asList(
            Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class,
            Float.class, Double.class, Void.class));

    private TypeUtil() {
    }

    /** True for a primitive type (int, boolean, ..., void) and for its wrapper class. */
    public static boolean isPrimitiveOrWrapper(Class<?> type) {
        return type != null && (type.isPrimitive() || WRAPPERS.contains(type));
    }
}
