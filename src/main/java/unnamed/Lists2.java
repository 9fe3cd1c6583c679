/*
 * Puts the four elements, in order, into an array and returns the list UnmodifiableLists builds
 * from it.
 */
package unnamed;

import java.util.List;

public final class Lists2 {
    public static List listOf(Object e1, Object e2, Object e3, Object e4) {
        return UnmodifiableLists.toUnmodifiableList(new Object[]{e1, e2, e3, e4});
    }
}
