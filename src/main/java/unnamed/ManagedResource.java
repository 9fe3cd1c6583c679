/*
 * Abstract Closeable exposing a TransportRuntime and an EntryStore2. Closing it closes the
 * EntryStore2, and its Builder takes a Context before build.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

abstract class ManagedResource implements Closeable {
  abstract TransportRuntime getScope();

  abstract EntryStore2 getCloseable();

  @Override
  public void close() throws IOException {
    getCloseable().close();
  }

  interface Builder {
    Builder setContext(Context context);

    ManagedResource build();
  }
}
