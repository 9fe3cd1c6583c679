package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * Arrays creation helpers
 */
final class ArrayCopies {
  /**
   * Copies the given range of the source array into a new array with the
   * runtime type of the destination array.
   */
  @SuppressWarnings("unchecked")
  static <T> T[] copyRange(final Object[] src, int from, int to,
                           final T[] dst) {
    // dst supplies only the runtime type. The length is to minus from, so 1 to 4 gives 3 elements.
    return Arrays.copyOfRange(src, from, to, (Class<? extends T[]>) dst.getClass());
  }

  /**
   * Returns a new array of the given size with the same runtime type as the original.
   */
  static <T> T[] copyOfSized(T[] original, int size){
    // A zero-length copy keeps the component type. copyOf then pads to size with nulls, so
    // String[3] with size 5 becomes String[5] of nulls.
    final T[] blank;
      if (original.length != 0) {
        blank = Arrays.copyOf(original, 0);
      } else {
        blank = original;
      }
    return Arrays.copyOf(blank, size);
  }

  static <K,V> Map<K,V> newMapWithCapacity(int maxSize) {
    return MapHelpers.withCapacity(maxSize);
  }
}
