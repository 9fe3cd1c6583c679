/*
 * Null-tolerant equality and hashing: two nulls are equal, and null hashes to 0.
 */
package unnamed;

public class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return (a == b) || (a != null && b != null && a.equals(b));
    }

    public static int hashCodeOf(Object a) {
        int returnVal = 0;

        if (a != null) {
            returnVal = a.hashCode();
        }

        return returnVal;
    }
}
