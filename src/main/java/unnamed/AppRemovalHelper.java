/*
 * Removes managed apps and device accounts for the ControlApplication. uninstallAndClearData and
 * uninstallApps both take app lists from the AppCatalogManager singleton, narrow them with
 * filterEligibleApps and pass the results to the application's enrollment helper. Only
 * uninstallAndClearData also asks that helper to clear app data. removeAllAccounts requests
 * removal of each account the AccountManager returns and logs each result as it arrives
 * asynchronously. isDataClearSupported reports whether data clearing is available, from the API
 * level, admin status and a feature setting.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class AppRemovalHelper {
    private static final String TAG = "";

    public static void uninstallAndClearData(ControlApplication context) {
        List<? extends AgentSettings> appsInStore = AppCatalogManager.getInstance().getInstalledApps();
        // The uninstall list leaves out system apps. The clear-data list uses the same filter with
        // the system-app check turned off, so it can include system apps that pass the other
        // checks.
        List<AgentSettings> appsToRemove = filterEligibleApps(context, appsInStore, true);
        List<AgentSettings> appsToClearData = filterEligibleApps(context, appsInStore, false);
        List webAppsToRemove = AppCatalogManager.getInstance().getFeaturedApps();
        FileLogger.logInfoMessages(TAG, " All Apps to uninstall count : " + appsToRemove.size() + " All Web Apps remove count : " + webAppsToRemove.size() + " Apps count that applicable for clear Data : " + appsToClearData.size());
        // Data clearing is requested by package name before removal. removeApps gets true here,
        // while uninstallApps passes false.
        context.getEnrollmentHelper().clearAppData(toPackageNames(appsToClearData));
        context.getEnrollmentHelper().removeApps(appsToRemove, webAppsToRemove, true);
    }

    private static List<String> toPackageNames(List<AgentSettings> appsToClearData) {
        // getRegion is the value this class treats as an app's package name everywhere, so each
        // app maps to that value, keeping list order.
        return appsToClearData.stream().map(AgentSettings::getRegion).collect(Collectors.toList());
    }

    /**
     * Returns an empty list for null input. An app is kept only if all of these hold: it is not a
     * system app (checked only when filterSystemApps is set); its getRegion value is not this
     * app's own package, not empty, not one of two hard-coded package names and not in the
     * related-package list; and DeviceUtils2 reports it installed. Example: an installed system
     * package passes when filterSystemApps is false and is dropped when it is true.
     */
    private static List<AgentSettings> filterEligibleApps(final ControlApplication context, List<? extends AgentSettings> appList, final boolean filterSystemApps) {
        if (appList == null) {
            return Collections.emptyList();
        }
        final String packageName = context.getPackageName();
        // When the own package name is null, no related-package list is fetched and that check is
        // skipped. The equals test against a null packageName is then simply false.
        final List<String> packages = packageName != null ? AppPackageHelper.getRelatedPackages(packageName) : null;
        // Each app's getRegion value must be non-null, because equals is called on it directly.
        return appList.stream()
                .filter(appInfo -> (!filterSystemApps || !isSystemApp(context, appInfo.getRegion()))
                        && !appInfo.getRegion().equals(packageName)
                        && !appInfo.getRegion().equals("")
                        && !appInfo.getRegion().equals("com.teamviewer.quicksupport.market")
                        && !appInfo.getRegion().equals("com.teamviewer.host.market")
                        && (packages == null || !packages.contains(appInfo.getRegion()))
                        && DeviceUtils2.isAppInstalled(appInfo.getRegion()))
                .collect(Collectors.toList());
    }

    /**
     * The SDK check runs first, so the admin and feature-setting calls are skipped below API 28.
     */
    public static boolean isDataClearSupported() {
        return Build.VERSION.SDK_INT >= 28 && ControlUtils.isAdminEnabled() && AppComponent.getInstance().getDependencies().getFeatureSettings().isClearDataEnabled();
    }

    private static boolean isSystemApp(ControlApplication context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
            if ((ai.flags & 1) != 0) {
                return true;
            }
            return (ai.flags & 128) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logWarningMessages(TAG, "System app is not found");
            return false;
        }
    }

    /**
     * The loop only queues removal requests, and each outcome arrives later in the callback, which
     * logs either the result Bundle or the failure. A null handler makes AccountManager run the
     * callbacks on the main thread.
     */
    public static void removeAllAccounts(ControlApplication context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccounts();
        for (final Account account : accounts) {
            FileLogger.logInfoMessages(TAG, account.type);
            accountManager.removeAccount(account, null, accountManagerFuture -> {
                try {
                    Bundle result = accountManagerFuture.getResult();
                    FileLogger.logDebugMessages(TAG, "Account : " + account.name + " : " + result);
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Unable to remove account : " + account.type);
                }
            }, null);
        }
    }

    /**
     * Uninstalls only the pending-install catalog entries that pass filterEligibleApps with system
     * apps excluded, passes getAllApps as the web-app list, and clears no app data.
     */
    public static void uninstallApps(ControlApplication context) {
        List<AgentSettings> appsToRemove = filterEligibleApps(context, AppCatalogManager.getInstance().getPendingInstalls(), true);
        List webAppsToRemove = AppCatalogManager.getInstance().getAllApps();
        FileLogger.logInfoMessages(TAG, "Apps to uninstall count : " + appsToRemove.size() + " Web Apps remove count : " + webAppsToRemove.size());
        context.getEnrollmentHelper().removeApps(appsToRemove, webAppsToRemove, false);
    }
}
