package unnamed;

import android.content.Context;

abstract class LoaderFactory {
  // The clock argument is not used by this implementation.
  static HttpClientProvider create(
      Context context, EntryStore2 pipe, ClientSettings McClientHack, Clock2 clock) {
    // Builds a new provider on every call; nothing is cached.
    return new DefaultHttpClientProvider(context, pipe, McClientHack);
  }
}
