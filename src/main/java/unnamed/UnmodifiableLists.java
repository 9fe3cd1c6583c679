package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Utility methods related to unmodifiable List objects
 */
public final class UnmodifiableLists {

  /**
   * Converts an Array[T] to an unmodifiable List; null elements are rejected.
   */
  public static <T> List<T> toUnmodifiableList(T[] arr) {
    // A null array throws here; the list is sized to the array length.
    List<T> list = new ArrayList<>(arr.length);
    for (T elem : arr) {
      // A null element throws, so the result never holds null.
      list.add(Objects.requireNonNull(elem));
    }
    // The copy is wrapped, so later changes to the array do not show in the list.
    return Collections.unmodifiableList(list);
  }
}
