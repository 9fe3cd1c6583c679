package unnamed;

import java.io.IOException;

/**
 * Both parameters are plain Object, so T is not checked.
 */
public interface ValueWriter2<T> {
  /**
   * Writes the {@code value} out to the {@code writer}
   *
   * @throws IOException if the write throws
   */
  void write(Object value, Object writer) throws IOException;
}
