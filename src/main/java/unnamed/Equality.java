/*
 * Two nulls count as equal; otherwise a non-null first argument decides through its own equals
 * method.
 */
package unnamed;

import javax.annotation.CheckForNull;

/** Null-safe equality check. */
public final class Equality extends PlaceholderHolder {

  public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
    return a == b || (a != null && a.equals(b));
  }
}
