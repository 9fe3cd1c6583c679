/*
 * Generic helpers that return their argument unchanged, or a null of whatever type the caller
 * infers.
 */
package unnamed;

final class TypeHelpers {
    static <T> T identity(T object) {
        return object;
    }

    static <T> T nullValue() {
        return null;
    }
}
