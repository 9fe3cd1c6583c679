/*
 * Walks the first size slots of array, throws NullPointerException naming the first null index,
 * and returns array itself.
 */
package unnamed;

public final class ArrayChecks {
  static Object[] checkElementsNotNull(Object[] array, int size) {
    for (int i = 0; i < size; i++) {
      if (array[i] == null) {
        throw new NullPointerException(new StringBuilder(9 + 
            String.valueOf(i).length()).append("at index ").append(i).toString());
      }
    }
    return array;
  }
}
