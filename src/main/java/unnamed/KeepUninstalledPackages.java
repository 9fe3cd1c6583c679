/*
 * Static helpers around the device policy keep-uninstalled package list for shared devices. Each
 * public method first requires Android P or later, an enabled admin and a shared device.
 * keepPackageInstalled, getKeepUninstalledPackages and isPackageInList also require the profile
 * feature flag, while clearIfStale instead requires an assigned device and a positive timestamp.
 * keepPackageInstalled reinstalls a listed existing package, and clearIfStale empties the list
 * once the given time is over six hours old.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class KeepUninstalledPackages {
    private static final String TAG = "ub6";

    public static boolean keepPackageInstalled(AppEntry appEntry, List<String> pkgNameLst) {
        boolean isInstalledStatus = false;
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isFeatureSupported() && isSharedDeviceEnabled())) {
            return false;
        }
        // Only an entry whose appFirstInstallTime holds and whose package is in pkgNameLst is
        // reinstalled. A null entry returns false.
        if (appEntry != null && appEntry.appFirstInstallTime() && isPackageInList(appEntry, pkgNameLst)) {
            isInstalledStatus = getPolicyProvider().installExistingPackage(getAdminComponent(), appEntry.getPackageName());
        }
        if (isInstalledStatus) {
            FileLogger.logInfoMessages(TAG, "ACW: Existing package name" + appEntry.getPackageName() + " is installed successfully");
        }
        return isInstalledStatus;
    }

    private static boolean isFeatureSupported() {
        return ControlUtils.isAdminEnabled() && ControlUtils.isSharedDevice();
    }

    public static boolean clearIfStale(long staleTime) {
        boolean clearKeepUninstall = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                isFeatureSupported() && !ControlUtils.isSharedDeviceUnassigned() && staleTime > 0) {
            try {
                // 3.6E06 is milliseconds per hour. A time 7 hours ago gives 25,200,000 / 3,600,000
                // = 7.0, which clears; exactly 6.0 does not.
                double staleHours = (System.currentTimeMillis() - staleTime) / 3.6E06;
                if (staleHours > 6.0) {
                    clearKeepUninstalled();
                    // Reported as cleared even when clearKeepUninstalled wrote nothing, for
                    // example when the list was already empty or the profile flag is off.
                    clearKeepUninstall = true;
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "unable to parse the time");
            }
        } else {
            // Logged for any failed condition, including a zero or negative staleTime.
            FileLogger.logInfoMessages(TAG, "Shared Device flow is in signed out state");
        }
        return clearKeepUninstall;
    }

    private static void clearKeepUninstalled() {
        List<String> packagesInKeepUninstalled = getKeepUninstalledPackages();
        if (packagesInKeepUninstalled != null && packagesInKeepUninstalled.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            FileLogger.logInfoMessages(TAG, "clearKeepUninstalledPackages");
            getPolicyProvider().setKeepUninstalledPackages(getAdminComponent(), new ArrayList<String>());
        }
    }

    private static ComponentName getAdminComponent() {
        return getDeviceAdminManager().getAdminComponent();
    }

    private static ServiceHandle getDeviceAdminManager() {
        return AppComponent.getServiceLocator().getServiceHandle();
    }

    public static List<String> getKeepUninstalledPackages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isFeatureSupported() && isSharedDeviceEnabled()) {
            return getPolicyProvider().getKeepUninstalledPackages(getAdminComponent());
        }
        // A fresh empty list when the conditions fail, so callers need no null check for that
        // case.
        return new ArrayList<>();
    }

    private static DevicePolicyWrapper3 getPolicyProvider() {
        return getDeviceAdminManager().getDevicePolicyWrapper();
    }

    public static boolean isPackageInList(AppEntry appEntry, List<String> pkgNameLst){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isFeatureSupported() && isSharedDeviceEnabled()) {
            // A null list gives false.
            if (pkgNameLst != null && pkgNameLst.contains(appEntry.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSharedDeviceEnabled() {
        return AppComponent.getServiceLocator().getAppState().getProfile().isFeatureEnabled();
    }
}
