/*
 * Packs exactly eight arguments, in order, into an array and returns the list UnmodifiableLists
 * builds from it.
 */
package unnamed;

import java.util.List;

public final class ListUtils3 {
    public static List listOf(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object e7, Object e8) {
        return UnmodifiableLists.toUnmodifiableList(new Object[]{e1, e2, e3, e4, e5, e6, e7, e8});
    }
}
