/*
 * Reads a reflected field's value on obj. A null field fails with NullPointerException, and an
 * access failure is rethrown as IllegalArgumentException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

final class FieldAccessor {
    static Object getFieldValue(Field field, Object obj) {
        try {
            Objects.requireNonNull(field, "field");
            return field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
