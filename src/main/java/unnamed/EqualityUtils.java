package unnamed;

import javax.annotation.CheckForNull;

/**
 * Provide equality testing helper operations.
 */
public final class EqualityUtils extends ObjectUtilsBase {

    /**
     * Properly compare two possible <code>null</code>
     * <code>Object</code> references.
     *
     * @param   a     the first object, or <code>null</code>.
     * @param   b     the second object, or <code>null</code>.
     * @return  <code>true</code> if <c>a</c> is the same as
     *          <c>b</c>, <code>false</code> otherwise.
     */
    public static boolean equal(@CheckForNull final Object a,
            @CheckForNull final Object b) {
        // The identity check covers two nulls and the same instance; otherwise equals is only
        // called on a non-null a.
        return a == b || (a != null && a.equals(b));
    }
}
