package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

import java.util.Collections;

/**
 * The app controls of Samsung's Knox device management: whether an app may be uninstalled,
 * force-stopped or started, and uninstalling it. Each call goes to the device's Knox application
 * policy.
 */
public class SamsungApi {
    private static final String TAG = "SamsungApi";

    private final EnterpriseDeviceManager enterpriseDeviceManager;

    public SamsungApi(EnterpriseDeviceManager enterpriseDeviceManager) {
        this.enterpriseDeviceManager = enterpriseDeviceManager;
    }

    private ApplicationPolicy getPolicy() {
        return enterpriseDeviceManager.getApplicationPolicy();
    }

    public void enableUninstallation(String packageName) {
        FileLogger.logDebugMessages(TAG, "Enable uninstallation of ", packageName);
        getPolicy().setApplicationUninstallationEnabled(packageName);
    }

    public void disableUninstallation(String packageName) {
        FileLogger.logDebugMessages(TAG, "Disable uninstallation of ", packageName);
        getPolicy().setApplicationUninstallationDisabled(packageName);
    }

    /** Keeps the user from force-stopping the app. */
    public void restrictPackage(String packageName) {
        getPolicy().addPackagesToForceStopBlackList(Collections.singletonList(packageName));
    }

    public void addAppToWhitelist(String packageName) {
        getPolicy().addAppPackageNameToWhiteList(packageName);
    }

    public void removeAppFromWhitelist(String packageName) {
        getPolicy().removeAppPackageNameFromWhiteList(packageName);
    }

    /** Lets the app be uninstalled, then uninstalls it with its data. */
    public boolean uninstallPackage(String packageName) {
        ApplicationPolicy policy = getPolicy();
        policy.setApplicationUninstallationEnabled(packageName);
        return policy.uninstallApplication(packageName, false);
    }
}
