/*
 * Closeable whose close() drops the checked IOException that shutdown() still declares.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface Connection extends Closeable {
  @Override
  void close();

  void setMode(int mode);

  boolean isDataAvailable();

  boolean isOpen();

  void shutdown() throws IOException;
}
