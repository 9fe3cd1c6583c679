/*
 * Same reference or both null gives true, exactly one null gives false, otherwise
 * first.equals(second) decides.
 */
package unnamed;

public class NullSafeEquals {
    public static boolean equalsNullSafe(Object first, Object second) {

        if (first == second) {
            return true;
        }

        if (first == null || second == null) {
            return false;
        }

        return first.equals(second);
    }
}
