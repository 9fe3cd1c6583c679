package unnamed;

import android.os.Trace;

/**
 * Utility method for adding custom tracing events.
 */
public final class TraceSections {
  /** End a trace started by {@link #beginTrace(String)}. */
  public static void endTrace() {
    // Must be called on the same thread as the matching beginTrace.
    Trace.endSection();
  }

  /** Start a trace section with a name. */
  public static void beginTrace(String sectionName) {
    Trace.beginSection(sectionName);
  }
}
