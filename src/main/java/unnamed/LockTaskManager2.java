/*
 * Controls the device's lock task (screen pinning) mode through the device policy manager and a
 * screenPinned flag in the general preference category. stopLockTask and
 * stopPinningForProvisioning only broadcast intents to the app itself. requiresLockScreen decides
 * from admin, license, provisioning and preference state whether the lock screen must be kept, and
 * the whitelist methods push the packages permitted in lock task mode. A static set caches the
 * packages last pushed so repeat requests for one package are skipped; it lasts for the process
 * and is shared by every caller.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;

import java.util.HashSet;

public class LockTaskManager2 {
    private static final String TAG = "zv3";
    /**
     * Mirrors the package array this class last passed to setLockTaskPackages; whitelistAllApps
     * empties it.
     */
    private static HashSet<String> whitelistedPackages = new HashSet<>();

    public static boolean stopLockTask() {
        ControlApplication instance = ControlApplication.getInstance();
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "check and stop lock task");
        // When nothing is pinned there is nothing to stop, and that counts as success.
        if (!isScreenPinned()) {
            return true;
        }
        PolicyRegistry policyRegistry = instance.getFeatureFlags().getStatus();
        // Without policy status the method reports failure and broadcasts nothing.
        if (policyRegistry == null) {
            return false;
        }
        if (KioskUtils.isKioskSupported()) {
            InstallConfig kioskHandler = policyRegistry.getKioskHandler();
            // A configured kiosk keeps the lock task running, so false is returned without
            // broadcasting.
            if (kioskHandler != null && kioskHandler.isConfigured()) {
                return false;
            }
        }
        FileLogger.logInfoMessages(tag, "broadcasting stop lock task intent");
        IntentScheduler.broadcastToSelf(instance, new Intent("com.zalrenex.maas360.STOP_LOCK_TASK"));
        // true means only that the stop intent was sent; stopping is left to whatever handles that
        // intent.
        return true;
    }

    public static void resetLockTaskFeatures() {
        try {
            // setLockTaskFeatures exists only from API level 28, so older releases skip the call.
            if (Build.VERSION.SDK_INT >= 28) {
                ControlApplication instance = ControlApplication.getInstance();
                ComponentName componentName = new ComponentName(instance, Maas360DeviceAdminReceiver.class);
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) instance.getSystemService("device_policy");
                if (devicePolicyManager != null) {
                    // A mask of 0 turns off every optional lock task feature.
                    devicePolicyManager.setLockTaskFeatures(componentName, 0);
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public static void enableLockTaskFeatures() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                ControlApplication instance = ControlApplication.getInstance();
                ComponentName componentName = new ComponentName(instance, Maas360DeviceAdminReceiver.class);
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) instance.getSystemService("device_policy");
                if (devicePolicyManager != null) {
                    // Same receiver component and API guard as resetLockTaskFeatures, but with a
                    // fixed feature mask instead of 0.
                    devicePolicyManager.setLockTaskFeatures(componentName, 6);
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public static void clearScreenPinning() {
        FileLogger.logInfoMessages(TAG, "execute pre-stop lock task process");
        IPreferenceStore store = ControlApplication.getInstance().getSettingsManager().getPreferenceStore();
        if (ControlUtils.isAdminEnabled()) {
            // The permitted package list is emptied only when device admin is active.
            whitelistAllApps();
        }
        Boolean bool = Boolean.FALSE;
        // Writing "false" rather than removing the keys means requiresLockScreen later finds a
        // non-empty shouldLockScreen and does not reapply its true default.
        store.putBoolean("general", "screenPinned", bool);
        store.putBoolean("general", "shouldLockScreen", bool);
    }

    public static boolean isScreenPinned() {
        return ControlApplication.getInstance().getSettingsManager().getPreferenceStore().getBoolean("general", "screenPinned", false);
    }

    public static boolean requiresLockScreen() {
        boolean lockRequired;
        if (!ControlUtils.isAdminEnabled()) {
            return false;
        }
        ControlApplication instance = ControlApplication.getInstance();
        IPreferenceStore store = instance.getSettingsManager().getPreferenceStore();
        if (instance.getLicenseService().isEnabled()) {
            // With licensing enabled, the lock screen is required exactly when stopLockTask
            // declines: pinning is on and either no policy status exists or a configured kiosk
            // keeps it.
            return !stopLockTask();
        } else if (!store.getBoolean("zero_touch", "provisioning_completed", false)) {
            return false;
        } else {
            // Only an unset value is defaulted to true; an explicit "false" stored earlier is
            // kept.
            if (TextUtils.isEmpty(store.getValue("general", "shouldLockScreen"))) {
                FileLogger.logInfoMessages(TAG, "disallowing enrollment skipping for Device owner by default");
                store.putBoolean("general", "shouldLockScreen", Boolean.TRUE);
            }
            boolean shouldLockScreen = store.getBoolean("general", "shouldLockScreen", false);
            if (!DeviceNameUtils.isLockRequired()) {
                lockRequired = false;
            } else {
                lockRequired = true;
            }
            // Either flag is enough: shouldLockScreen false with isLockRequired true returns true,
            // and both false returns false.
            if (shouldLockScreen || lockRequired) {
                return true;
            }
            return false;
        }
    }

    public static void stopPinningForProvisioning() {
        if (isScreenPinned()) {
            FileLogger.logInfoMessages(TAG, "stop pinning activity to start device setup screens");
            IntentScheduler.broadcastToSelf(ControlApplication.getInstance(), new Intent("com.zalrenex.maas360.REMOVE_PINNING_FOR_DEVICE_PROVISIONING"));
        }
    }

    public static void whitelistAllApps() {
        FileLogger.logInfoMessages(TAG, "whitelisting all apps");
        try {
            if (ControlUtils.isAdminEnabled()) {
                ControlApplication instance = ControlApplication.getInstance();
                ComponentName componentName = new ComponentName(instance, Maas360DeviceAdminReceiver.class);
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) instance.getSystemService("device_policy");
                if (devicePolicyManager != null) {
                    // An empty array replaces the permitted list, and clearing the cache means the
                    // next whitelistPackage call pushes only its own package.
                    devicePolicyManager.setLockTaskPackages(componentName, new String[0]);
                    whitelistedPackages.clear();
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in whitelisting all apps");
        }
    }

    public static void whitelistPackage(String packageName) {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "whitelisting package: ", packageName);
        try {
            if (ControlUtils.isAdminEnabled()) {
                ControlApplication instance = ControlApplication.getInstance();
                ComponentName componentName = new ComponentName(instance, Maas360DeviceAdminReceiver.class);
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) instance.getSystemService("device_policy");
                if (devicePolicyManager != null) {
                    // A package already in the cache is logged and skipped without calling the
                    // policy manager.
                    if (!whitelistedPackages.contains(packageName)) {
                        whitelistedPackages.add(packageName);
                        HashSet<String> packages = whitelistedPackages;
                        // The whole cached set is pushed each time because setLockTaskPackages
                        // replaces the previous list rather than adding to it: whitelisting a and
                        // then b pushes [a, b].
                        devicePolicyManager.setLockTaskPackages(componentName, (String[]) packages.toArray(new String[packages.size()]));
                        FileLogger.logInfoMessages(tag, "Whitelisted app package: ", packageName);
                        return;
                    }
                    FileLogger.logInfoMessages(tag, packageName, " is already whitelisted");
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in whitelisting apps");
        }
    }
}
