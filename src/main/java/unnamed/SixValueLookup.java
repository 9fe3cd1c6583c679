/*
 * Returns value + 1 when it falls in 1..6, and 1 otherwise; for example, 3 gives 4 and 6 gives 1.
 */
package unnamed;

final class SixValueLookup {

  static int lookupValue(int value) {
    for (int value2 : new int[] {1, 2, 3, 4, 5, 6}) {
      if (value2 == (value + 1)) {
        return value2;
      }
    }
    return 1;
  }
}
