/*
 * Keeps device-admin state in a private SharedPreferences file named device_admin_pref and acts on
 * that state. It stores flags for a lost admin, a scheduled admin removal and diagnostic-log
 * sending, plus an activation try counter. Each write uses commit(), so the value is on disk
 * before the call returns. handleLostAdmin and handleStaleAdminRemoval read those flags and then
 * start background cleanup, post a cleanup message or clear the flag. removeDeviceAdmin asks
 * DevicePolicyManager to drop the app's receiver as an active admin. The preference methods reach
 * the file through ControlApplication.getInstance(), so the application instance must exist before
 * they are called.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.SharedPreferences;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

public class DeviceAdminPrefs {
    private static final String TAG = "dj";

    /**
     * Acts only when markAdminLost has set the flag. Clearing the file before starting the thread
     * means a repeated call finds the flag false and starts no second cleanup thread, unless the
     * flag is marked again in between.
     */
    public static void handleLostAdmin() {
        if (ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).getBoolean("is_device_admin_lost", false)) {
            // Wipes every key, not just the lost flag, so the activation try count reads back as
            // its default of 3 afterwards.
            clearPrefs();
            new CleanupThread().start();
        }
    }

    /**
     * Three cases: an active admin with the removal flag set triggers cleanup; the flag set
     * without an active admin just clears the flag; no flag does nothing.
     */
    public static void handleStaleAdminRemoval() {
        if (DeviceUtils2.isDeviceAdminActive() && isAdminBeingRemoved()) {
            FileLogger.logWarningMessages(TAG, "Probably a stale device admin pending. Triggering removal");
            sendCleanupAction();
        } else if (isAdminBeingRemoved()) {
            clearRemovalFlag();
        }
    }

    /**
     * Posts a named action to the ControlMessageHandler2 target instead of removing the admin on
     * this thread.
     */
    private static void sendCleanupAction() {
        ThreadMessenger.post("ACTION_CLEANUP_EXISTING_MAAS_DEVICE_ADMIN", ControlMessageHandler2.class.getSimpleName());
    }

    public static void clearPrefs() {
        SharedPreferences.Editor edit = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).edit();
        edit.clear();
        edit.commit();
    }

    public static void clearRemovalFlag() {
        FileLogger.logInfoMessages(TAG, "Clearing admin removal scheduled flag");
        SharedPreferences.Editor edit = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).edit();
        edit.remove("admin_being_removed");
        edit.commit();
    }

    /**
     * Any exception, including one from DevicePolicyManager, is caught and logged, so callers get
     * no signal that removal failed.
     */
    public static void removeDeviceAdmin() {
        try {
            ControlApplication controlInstance = ControlApplication.getInstance();
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) controlInstance.getSystemService("device_policy");
            ComponentName componentName = new ComponentName(controlInstance, Maas360DeviceAdminReceiver.class);
            if (devicePolicyManager.isAdminActive(componentName)) {
                // On a managed device, removal is first enabled through the state provider's admin
                // control, but only when the provider exists and compareInts ranks its getCount()
                // at or above 2; otherwise removeActiveAdmin is still called without that step.
                if (MdmDetector.isManaged()) {
                    StateProvider kpeManager = controlInstance.getKpeManager();
                    if (kpeManager != null && DeviceUtils2.compareInts(kpeManager.getCount(), 2) >= 0) {
                        kpeManager.getAdminControl().enableAdminRemoval();
                        FileLogger.logInfoMessages(TAG, "enabling removal of device Admin for Safe device");
                    }
                }
                devicePolicyManager.removeActiveAdmin(componentName);
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while removing admin");
        }
    }

    /**
     * Returns 3 when the counter has never been stored or the file was cleared.
     */
    public static int getActivationTryCount() {
        return ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).getInt("activation_try_count", 3);
    }

    /**
     * True only when all three hold: no network connection, the device is not locked, and the lost
     * flag is set. For example, a connected device returns false even with the flag stored.
     */
    public static boolean isAdminLost() {
        boolean z = true;
        boolean z2 = !ControlApplication.getInstance().getNetworkInfo().isConnected() && !ControlUtils.isDeviceLocked();
        SharedPreferences sharedPreferences = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0);
        if (!z2 || !sharedPreferences.getBoolean("is_device_admin_lost", false)) {
            z = false;
        }
        return z;
    }

    private static boolean isAdminBeingRemoved() {
        return ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).getBoolean("admin_being_removed", false);
    }

    public static boolean shouldSendDiagnosticLog() {
        return ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).getBoolean("send_diagonostic_log", false);
    }

    public static void markAdminLost() {
        SharedPreferences.Editor edit = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).edit();
        edit.putBoolean("is_device_admin_lost", true);
        edit.commit();
    }

    /**
     * The flag stays true until clearPrefs wipes the file, since nothing here resets it alone; the
     * log collection starts right after the commit.
     */
    public static void enableDiagnosticLog() {
        SharedPreferences.Editor edit = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).edit();
        edit.putBoolean("send_diagonostic_log", true);
        edit.commit();
        triggerSync();
    }

    /**
     * Stops at zero: starting from the default 3, three calls store 2, 1 and 0, and further calls
     * write nothing.
     */
    public static void decrementActivationTryCount() {
        int activationTryCount = getActivationTryCount();
        if (activationTryCount > 0) {
            SharedPreferences.Editor edit = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).edit();
            edit.putInt("activation_try_count", activationTryCount - 1);
            edit.commit();
        }
    }

    private static void triggerSync() {
        // Both arguments are passed as null.
        LogCollector.getInstance().collectLogs(null, null);
    }

    /**
     * Read back by handleStaleAdminRemoval, which either posts cleanup or clears this flag through
     * clearRemovalFlag.
     */
    public static void markAdminBeingRemoved() {
        FileLogger.logInfoMessages(TAG, "Adding flag indicating admin removal scheduled");
        SharedPreferences.Editor edit = ControlApplication.getInstance().getSharedPreferences("device_admin_pref", 0).edit();
        edit.putBoolean("admin_being_removed", true);
        edit.commit();
    }

    /**
     * Runs the lost-admin handlers of the feature flags, settings and task runner in that order on
     * a separate thread, so the caller of handleLostAdmin is not blocked.
     */
    private static class CleanupThread extends Thread {
        private CleanupThread() {
        }

        @Override
        public void run() {
            ControlApplication instance = ControlApplication.getInstance();
            instance.getFeatureFlags().handleAdminLost();
            instance.getSettings().handleAdminLost();
            instance.getTaskRunner().handleAdminLost();
            // Created without a Runnable, so Thread.run adds no further work here.
            super.run();
        }
    }
}
