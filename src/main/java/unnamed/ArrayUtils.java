/*
 * Sizes an array to hold newLength elements, in the manner of Collection.toArray(T[]).
 */
package unnamed;

import java.lang.reflect.Array;

class ArrayUtils {

  @SuppressWarnings("unchecked")
  static <T> T[] resize(T[] original, int newLength) {
    // A too-short array yields a new one of the same component type. A longer one gets null at
    // index newLength.
    if (original.length < newLength) {
      T[] arr =
          (T[])
              Array.newInstance(original.getClass().getComponentType(), newLength);
      return arr;
    } else {
      if (original.length > newLength) {
        original[newLength] = null;
      }
      return original;
    }
  }
}
