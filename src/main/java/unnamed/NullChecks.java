/*
 * Static helpers that throw NullPointerException naming the index of a null entry.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class NullChecks {

  static Object checkNotNullAt(@CheckForNull Object value, int index) {
    if (value == null) {
      throw new NullPointerException("at index " + index);
    }
    return value;
  }

  /**
   * Checks only the first count entries, so later slots may be null; returns the same array.
   */
  static Object[] checkNotNullElements(Object[] entries, int count) {
    for (int i = 0; i < count; ++i) {
      checkNotNullAt(entries[i], i);
    }
    return entries;
  }
}
