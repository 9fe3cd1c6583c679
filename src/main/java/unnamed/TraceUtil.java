/*
 * Reports whether system tracing through android.os.Trace is enabled right now.
 */
package unnamed;

import android.os.Trace;

final class TraceUtil {

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
