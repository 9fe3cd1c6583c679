/*
 * Builds a two-element list from the given values through ListUtils.toUnmodifiableList.
 */
package unnamed;

import java.util.List;

public final class Lists {

    public static List listOf(final Object x, final Object y){
        return ListUtils.toUnmodifiableList(new Object[]{x, y});
    }

}
