package unnamed;

import java.util.List;

/** Helpers for List<Object> functions. */
public final class ObjectListUtils {

  /** Returns a list holding the given object. */
  public static List asList(Object o) {
    // Raw List type, so elements come back as Object and need casting.
    return java.util.Arrays.asList(new Object[] {o});
  }
}
