/*
 * Forwards to the builder's permitUnsafeIntentLaunch and returns the builder it yields, so calls
 * can be chained.
 */
package unnamed;

import android.os.StrictMode;

/** Wraps {@link StrictMode.VmPolicy.Builder#permitUnsafeIntentLaunch()}. */
final class StrictModeHelper {
  static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
    return builder.permitUnsafeIntentLaunch();
  }
}
