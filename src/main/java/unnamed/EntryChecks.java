package unnamed;

final class EntryChecks {

  /**
   * Throws a {@link NullPointerException} if {@code key} or {@code value} is null.
   */
  static void checkNonNullEntry(Object key, Object value) {
    // The key is tested first, so when both are null the null key is reported.
    if (key == null) {
      throw new NullPointerException("null key in entry: null=" + value);
    } else if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }
}
