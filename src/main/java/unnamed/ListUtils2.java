/*
 * Wraps an array in a fixed-size List through Arrays.asList; the list is backed by the array, so
 * writes to one show in the other.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

class ListUtils2 {

    static <T> List<T> toList(T[] products) {
        return Arrays.asList(products);
    }

}
