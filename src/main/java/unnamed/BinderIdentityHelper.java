package unnamed;

import android.os.Binder;

public final class BinderIdentityHelper {
  /** Calls the supplier and clears calling identity if necessary. */
  public static Object runAsSelf(ValueSupplier action) {
    // Runs first with the caller's identity; only a SecurityException triggers one retry as this
    // process.
    try {
      return action.getValue();
    } catch (SecurityException firstException) {
      // Retry with the calling identity cleared.
      long token = Binder.clearCallingIdentity();
      try {
        return action.getValue();
      } finally {
        Binder.restoreCallingIdentity(token);
      }
    }
  }
}
