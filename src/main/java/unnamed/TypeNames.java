/*
 * Starts a ToStringHelper labelled with the object's simple class name.
 */
package unnamed;

public final class TypeNames {
    public static ToStringHelper toStringHelper(Object obj) {
        Class<?> cls = obj.getClass();
        return new ToStringHelper(cls.getSimpleName(), null);
    }
}
