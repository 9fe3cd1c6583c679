/*
 * Holds work-profile restrictions read from a policy bundle. loadFrom reads one bundle key per
 * field and passes a fallback value each time. The fallback is true for most allow flags, false
 * for oocWithoutLocationPermission and USB debugging, and "Prompt" for the default runtime
 * permission. When runtime app permission configuration is on, it builds one
 * RuntimePermissionModel per app key by joining four string maps on that key. A null bundle leaves
 * every field unchanged, so before a successful load the getters return false and null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkPolicy {

    /**
     * Fallback "Prompt" when the bundle has no value for this key.
     */
    private String defaultRuntimePermission;
    /**
     * Stays null until a load builds it. A later load with configuration off, or with no app-id
     * map, keeps the earlier list.
     */
    private List<RuntimePermissionModel> runtimePermissions;

    public String getDefaultRuntimePermission() {
        return defaultRuntimePermission;
    }

    public List<RuntimePermissionModel> getRuntimePermissions() {
        return runtimePermissions;
    }

    private boolean installAllowed;
    private boolean installNonPlaystoreAllowed;
    private boolean verifyBeforeInstall;
    private boolean uninstallAllowed;
    private boolean appsControlAllowed;
    private boolean deviceWideUnknownSources;
    private boolean stopSystemAppsAllowed;
    private boolean widgetsAllowed;
    private boolean notificationsAllowed;
    private boolean oocWithoutLocationPermission;
    private boolean usbFileTransferAllowed;
    private boolean usbDebuggingAllowed;
    private boolean mountMediaAllowed;
    private boolean createWindowAllowed;

    public boolean isNotificationsAllowed() {
        return notificationsAllowed;
    }

    public boolean isVerifyBeforeInstall() {
        return verifyBeforeInstall;
    }

    public boolean isAppsControlAllowed() {
        return appsControlAllowed;
    }

    public boolean isCreateWindowAllowed() {
        return createWindowAllowed;
    }

    public boolean isDeviceWideUnknownSources() {
        return deviceWideUnknownSources;
    }

    public boolean isInstallAllowed() {
        return installAllowed;
    }

    public boolean isInstallNonPlaystoreAllowed() {
        return installNonPlaystoreAllowed;
    }

    public boolean isMountMediaAllowed() {
        return mountMediaAllowed;
    }

    public boolean isStopSystemAppsAllowed() {
        return stopSystemAppsAllowed;
    }

    public boolean isUsbDebuggingAllowed() {
        return usbDebuggingAllowed;
    }

    public boolean isUsbFileTransferAllowed() {
        return usbFileTransferAllowed;
    }

    public boolean isUninstallAllowed() {
        return uninstallAllowed;
    }

    public boolean isWidgetsAllowed() {
        return widgetsAllowed;
    }

    public boolean isOocWithoutLocationPermission() {
        return oocWithoutLocationPermission;
    }

    public void loadFrom(PolicyContext policyContext) {

        PolicyBundle policyBundle = policyContext.getPolicyBundle();
        if (policyBundle != null) {
            installAllowed = policyBundle.getBoolean("workAllowInstallationOfApps", true);
            installNonPlaystoreAllowed = policyBundle.getBoolean("workAllowInstallationOfNonGooglePlayApplications", true);
            verifyBeforeInstall = policyBundle.getBoolean("workAllowAppVerificationBeforeInstall", true);
            uninstallAllowed = policyBundle.getBoolean("workAllowUninstallationOfApps", true);
            appsControlAllowed = policyBundle.getBoolean("workAllowAppsControl", true);
            deviceWideUnknownSources = policyBundle.getBoolean("workAllowDeviceWideInstallUnknownSources", true);
            defaultRuntimePermission = policyBundle.getString("workDefaultRuntimeAppPermission", "Prompt");
            stopSystemAppsAllowed = policyBundle.getBoolean("workAllowStopSystemSignedApps", true);

            widgetsAllowed = policyBundle.getBoolean("workAllowWidgets", true);
            notificationsAllowed = policyBundle.getBoolean("workAllowNotifications", true);
            // Per-app runtime permissions are read only when this flag is true.
            if (policyBundle.getBoolean("workConfigureRuntimeAppPermission", false)) {
                PolicyBundle.ConfigStringMap packages = policyBundle.getStringMap("workRuntimeAppId");
                PolicyBundle.ConfigStringMap runtimePermissions = policyBundle.getStringMap("workRuntimeAppPermission");
                PolicyBundle.ConfigStringMap runtimeExceptions = policyBundle.getStringMap("workRuntimeAppPermissionExceptions");
                PolicyBundle.ConfigStringMap runtimePermissionOption = policyBundle.getStringMap("workRuntimeAppPermissionOption");

                // The app-id map drives the loop: each of its keys yields exactly one model.
                if (packages != null && packages.values != null) {
                    Set<String> keys = packages.values.keySet();
                    List<RuntimePermissionModel> permissions = new ArrayList<>();
                    for (String key : keys) {
                        // Starts empty, so an app without an exceptions entry gets a zero-length
                        // array.
                        List<String> exceptions = new ArrayList<>();
                        if (runtimeExceptions != null && runtimeExceptions.values != null) {
                            String exceptionCommaSeparated = runtimeExceptions.values.get(key);
                            if (exceptionCommaSeparated != null && !TextUtils.isEmpty(exceptionCommaSeparated)) {
                                // The split swallows spaces around commas, so "A , B" becomes
                                // ["A", "B"].
                                exceptions = Arrays.asList(exceptionCommaSeparated.split("\\s*,\\s*"));
                            }
                        }

                        String[] exceptionsArray = exceptions.toArray(new String[exceptions.size()]);
                        // The app id is trimmed. Permission and option are looked up by the same
                        // key, so a key missing from those maps yields null there. Their values
                        // maps are dereferenced directly, so both maps must be present whenever
                        // the flag is on.
                        permissions.add(new RuntimePermissionModel(packages.values.get(key).trim(),
                                runtimePermissions.values.get(key), runtimePermissionOption.values.get(key), exceptionsArray));
                    }
                    // Replaces any earlier list as a whole.
                    this.runtimePermissions = permissions;
                }
            }

            // These remaining flags are read whether or not runtime configuration is on.
            oocWithoutLocationPermission = policyBundle.getBoolean("workOOCWithoutMaaSAppLocationPermission", false);
            usbFileTransferAllowed = policyBundle.getBoolean("workAllowUSBFileTransfer", true);
            usbDebuggingAllowed = policyBundle.getBoolean("workAllowUSBDebugging", false);
            mountMediaAllowed = policyBundle.getBoolean("workAllowMountingPhysicalMedia", true);
            createWindowAllowed = policyBundle.getBoolean("workAllowCreateWindow", true);
        }
    }
}
