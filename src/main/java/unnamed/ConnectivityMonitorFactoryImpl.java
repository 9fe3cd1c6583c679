/*
 * Chooses which OnToggleSource to return for a context. It returns a ManagerLifecycleListener
 * wired to the given listener when the context holds network-state permission, or a
 * NoOpConnectivityMonitor otherwise, and logs that choice at debug level when debug logging is
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Build {@link OnToggleSource} instances that works by listening for connectivity changes.
 */
public class ConnectivityMonitorFactoryImpl implements ContextualFactory {
  @Override
  public OnToggleSource create(Context context, OnToggleSource.OnToggleListener listener) {
    // A result of 0 counts as granted; any other value takes the no-op path.
    boolean hasPermission =
        PermissionChecker2.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")
            == 0;
    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
      Log.d(
          "ConnectivityMonitor",
          hasPermission
              ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
              : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
    }

    // On the no-op path the listener is not passed on, so nothing returned here holds a reference
    // to it.
    return hasPermission
        ? new ManagerLifecycleListener(context, listener)
        : new NoOpConnectivityMonitor();
  }
}
