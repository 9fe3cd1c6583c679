/*
 * Decides whether a catalog app may be offered on this device by running ordered checks on its
 * category, the device's management mode, its minimum SDK and whether the account store already
 * holds the same app id. The first failing check logs a warning and returns false, and only an app
 * passing all of them is compatible. The two private helpers hold the management-mode rules used
 * by the category checks.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.LocalAppCompatibilityCheckable;

import unnamed.CatalogAppModel.AppCategory;

public class AppCompatibilityChecker {
    private static final String TAG = "rs3";

    /**
     * Check app compatibility for the given app model
     *
     * @param dexAppModel app to check
     * @return True if the app is compatible for current device
     */
    public boolean isCompatible(LocalAppCompatibilityCheckable dexAppModel, int deviceSdkVersion, ManagementMode managementMode, boolean formMultiTypeBundle) {
        AppCategory appType = AppTypeUtils.toAppCategory(dexAppModel.getType());
        // Only the five listed categories pass; a type that maps to null or to any other category
        // is rejected before any other check runs.
        if (appType == null || (appType != AppCategory.CORPORATE && appType != AppCategory.PLAY
                && appType != AppCategory.WEBAPP && appType != AppCategory.BUNDLE && appType != AppCategory.PRIVATE_CHANNEL)) {
            FileLogger.logWarningMessages(TAG, "ACW: App ", dexAppModel.getName(), " not compatible as type ", dexAppModel.getType(), " is not defined");
            return false;
        }

        if(appType == AppCategory.CORPORATE && !isInstallAllowed(managementMode, deviceSdkVersion)) {
            FileLogger.logWarningMessages(TAG, "ACW: App ", dexAppModel.getName(), " not compatible as we cannot display corporate app when silent install is not possible");
            return false;
        }

        if(appType == AppCategory.PRIVATE_CHANNEL && !isSupportedMode(managementMode)) {
            FileLogger.logWarningMessages(TAG, "ACW: App ", dexAppModel.getName(), " not compatible as we cannot handle private channel apps");
            return false;
        }

        // A minimum SDK of zero or below means no requirement; for example minSdk 29 on an SDK 28
        // device fails, while minSdk 0 passes this step.
        if (dexAppModel.getMinSdkVersion() > 0 && (dexAppModel.getMinSdkVersion() > deviceSdkVersion)) {
            FileLogger.logWarningMessages(TAG, "ACW: App not compatible due to SDK version ", dexAppModel.getName(), " SDK Version " + dexAppModel.getMinSdkVersion());
            return false;
        }

        // When building a multi-type bundle the duplicate check is skipped; otherwise an app whose
        // id is already in the account store is refused.
        if (!formMultiTypeBundle && AppStoreManager.getInstance().getAccountStore().getAppById(String.valueOf(dexAppModel.getId())) != null) {
            FileLogger.logWarningMessages(TAG, "ACW: App not compatible because duplicate app already exists in DB");
            return false;
        }

        return true;
    }

    private boolean isInstallAllowed(ManagementMode managementMode, int deviceSdkVersion) {
        if(managementMode == ManagementMode.DEVICE_OWNER) {
            // Install is definitely supported as we are DO
            return true;
        }

        // Profile owners may install only from API 26 upward, so SDK 25 yields false and 26 yields
        // true.
        if(managementMode == ManagementMode.PROFILE_OWNER) {
            // CRUDE V1 Logic: Install is supported if we are on O and above
            return deviceSdkVersion >= 26;
        }

        // Any other mode, including null, is treated as allowing install.
        return true;
    }

    private boolean isSupportedMode(ManagementMode managementMode) {
        return managementMode == ManagementMode.AMAPI ||
                managementMode == ManagementMode.DEVICE_OWNER ||
                managementMode == ManagementMode.PROFILE_OWNER;
    }
}
