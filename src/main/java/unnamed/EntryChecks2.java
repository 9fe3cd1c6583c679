package unnamed;

final class EntryChecks2 {

  /** Ensures that {@code key} and {@code value} are both non-null. */
  static void checkEntry(Object key, Object value) {
    if (key == null) {
      throw new NullPointerException("null key in entry: null=" + value);
    } else if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }

  /** Throws IllegalArgument unless {@code value} is non-negative. */
  static int checkNonNegative(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
    return value;
  }

  /** Checks that {@code canRemove} is true. */
  static void checkRemoveCalled(boolean canRemove) {
    ArgChecks.checkState(
        canRemove,
        "no calls to next() since the last call to remove()");
  }
}
