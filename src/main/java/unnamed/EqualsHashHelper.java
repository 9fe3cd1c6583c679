/*
 * Null-tolerant equality and hash-mixing helpers for writing equals and hashCode.
 */
package unnamed;

public final class EqualsHashHelper {
    public static boolean equalObjects(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        }
        return o1.equals(o2);
    }

    /**
     * Two null arrays are equal; otherwise the lengths must match and each element pair must pass
     * equalObjects.
     */
    public static boolean equalArrays(Object[] a1, Object[] a2) {
        if (a1 == null) {
            return a2 == null;
        }
        if (a2 == null || a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            if (!equalObjects(a1[i], a2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: hash 17 mixed with 5 gives 17 * 37 + 5 = 634; large values wrap around in int
     * arithmetic.
     */
    public static int combineHash(int hash, int toMix) {
        return (hash * 37) + toMix;
    }

    public static int hashWithObject(int hash, Object obj) {
        return combineHash(hash, obj != null ? obj.hashCode() : 0);
    }

    public static int hashWithBoolean(int hash, boolean val) {
        return combineHash(hash, val ? 1 : 0);
    }
}
