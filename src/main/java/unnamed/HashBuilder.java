package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a hash code from a chain of values: each appended value multiplies the running total by
 * the multiplier and adds its own hash. Arrays are hashed element by element.
 */
public class HashBuilder {
    private final int multiplier;
    private int total;

    /**
     * The initial value and the multiplier should both be odd, such as 17 and 31.
     */
    public HashBuilder(int initialValue, int multiplier) {
        this.total = initialValue;
        this.multiplier = multiplier;
    }

    public HashBuilder append(Object value) {
        if (value == null) {
            total = total * multiplier;
        } else if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                append(Array.get(value, i));
            }
        } else {
            total = total * multiplier + value.hashCode();
        }
        return this;
    }

    public int toHashCode() {
        return total;
    }

    /**
     * Hashes every instance field of the object and its superclasses, except static and transient
     * fields and the named ones.
     */
    public static int reflectionHashCode(Object object, String... excludeFields) {
        List<String> excluded = Arrays.asList(excludeFields);
        HashBuilder builder = new HashBuilder(17, 37);
        for (Class<?> cls = object.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Field[] fields = cls.getDeclaredFields();
            AccessibleObject.setAccessible(fields, true);
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || excluded.contains(field.getName()) || field.getName().indexOf('$') >= 0) {
                    continue;
                }
                try {
                    builder.append(field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Unexpected IllegalAccessException", e);
                }
            }
        }
        return builder.toHashCode();
    }
}
