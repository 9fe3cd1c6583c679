/*
 * Asks the device policy manager to clear the user data of each listed package. It uses the admin
 * component held by AEPolicyEnforcementHelper and one single-thread executor, on which the
 * platform delivers each package's result to the given listener.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppDataCleaner {
  private static final String TAG = "qk0";

  public static void clearUserData(List<String> list, DevicePolicyManager devicePolicyManager, DevicePolicyManager.OnClearApplicationUserDataListener onClearApplicationUserDataListener) {
    ComponentName componentName = AEPolicyEnforcementHelper.getInstance().getComponentName();
    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
    // One try wraps the whole loop, so an exception on one package skips the packages after it in
    // the list, and the error is only logged.
    try {
      for (String str : list) {
        devicePolicyManager.clearApplicationUserData(componentName, str, newSingleThreadExecutor, onClearApplicationUserDataListener);
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Error clearing app data");
    }
  }
}
