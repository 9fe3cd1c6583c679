/*
 * Controls app and Settings restrictions on Samsung Knox devices through the
 * EnterpriseDeviceManager's application and restriction policies. Apps are enabled and disabled
 * through ApplicationPolicy, but the Settings package is never toggled as an app. Requests for it
 * are rerouted to applySettingsPolicy, which decides from the current MDM policy whether settings
 * changes are allowed and writes that through RestrictionPolicy. A static flag shared by all
 * instances lets blockSettings freeze that decision until unblockSettings. Policy exceptions are
 * logged and turned into false, empty or null results rather than thrown.
 */
package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class KnoxSettingsPolicyManager implements AppStateManager {
    /**
     * Static, so one instance's blockSettings also stops applySettingsPolicy in every other
     * instance.
     */
    private static boolean settingsBlocked = false;
    private static final String TAG = "sx5";
    private final EnterpriseDeviceManager enterpriseManager;

    @Override
    public void blockSettings() {
        // Set first, so that later applySettingsPolicy calls return true without changing
        // anything, keeping the state written here until unblockSettings.
        settingsBlocked = true;
        setSettingsChangesAllowed(true);
    }

    public KnoxSettingsPolicyManager(EnterpriseDeviceManager enterpriseDeviceMgr) {
        this.enterpriseManager = enterpriseDeviceMgr;
    }

    /**
     * Returns null, not an empty array, when Knox refuses with a SecurityException;
     * getDisabledApplications checks for both.
     */
    private String[] getInstalledApplicationIds() {
        ApplicationPolicy appPolicy = this.enterpriseManager.getApplicationPolicy();
        try {
            return appPolicy.getInstalledApplicationsIDList();
        } catch (SecurityException se) {
            FileLogger.logWarningWithDetails(TAG, se, "SecurityException: ");
            return null;
        }
    }

    @Override
    public boolean isSettingsChangeAllowed() {
        RestrictionPolicy restrictionPolicy = this.enterpriseManager.getRestrictionPolicy();
        try {
            // Any exception counts as not allowed. applySettingsPolicy then writes only if its
            // computed state is true; a computed false matches and nothing is written.
            return restrictionPolicy.isSettingsChangesAllowed(false);
        } catch (Exception ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "Exception while executing isSettingsChangesAllowed: ");
            return false;
        }
    }

    @Override
    public void unblockSettings() {
        settingsBlocked = false;
        // Clears the freeze first; otherwise applySettingsPolicy would return at once and the
        // policy state would not be reapplied.
        applySettingsPolicy();
    }

    @Override
    public boolean enableApplication(String appPackageName) {
        ApplicationPolicy appPolicy = this.enterpriseManager.getApplicationPolicy();
        try {
            // Settings is switched through the restriction policy rather than enabled as an app. A
            // null package name throws NullPointerException here, and it is not caught.
            if (appPackageName.equals("com.android.settings")) {
                return applySettingsPolicy();
            }
            return appPolicy.setEnableApplication(appPackageName);
        } catch (SecurityException se) {
            FileLogger.logWarningWithDetails(TAG, se, "SecurityException: ");
            return false;
        }
    }

    @Override
    public boolean disableApplication(String appPackageName) {
        boolean status = false;
        ApplicationPolicy appPolicy = this.enterpriseManager.getApplicationPolicy();
        try {
            if (appPackageName.equals("com.android.settings")) {
                return applySettingsPolicy();
            }
            // Only an enabled app is disabled. For an app that is already disabled, status stays
            // false, so false here does not always mean the call failed.
            if (appPolicy.getApplicationStateEnabled(appPackageName)) {
                status = appPolicy.setDisableApplication(appPackageName);
                FileLogger.logInfoMessages(TAG, "Disabling Application " + appPackageName + " status: " + status);
            } else {
                FileLogger.logDebugMessages(TAG, "Package name is already blocked, so skipping the disabling part " + appPackageName);
            }
            return status;
        } catch (SecurityException se) {
            FileLogger.logWarningWithDetails(TAG, se, "SecurityException: ");
            return status;
        }
    }

    @Override
    public boolean applySettingsPolicy() {
        boolean fwSettingsAllowed = true;
        boolean appSettingsAllowed = true;
        // While frozen by blockSettings, this reports success without reading the policy or the
        // device.
        if (settingsBlocked) {
            return true;
        }
        PolicyRegistry currentPolicyRegistry = MdmPolicyHub.getInstance().getCurrentPolicy();
        // With no current policy both inputs stay true, so settings changes end up allowed.
        if (currentPolicyRegistry != null) {
            SecurityPolicy2 firewallHandler = currentPolicyRegistry.getFirewallHandler();
            fwSettingsAllowed = firewallHandler != null ? firewallHandler.isSettingsChangesAllowed() : true;
            if (currentPolicyRegistry.getAppPolicies() != null) {
                Map<String, String> installedApps = currentPolicyRegistry.getAppPolicies().getPolicyMap();
                // Either Settings package listed in the app policy map blocks settings changes,
                // whatever its map value. For example, if the firewall allows changes but the map
                // holds com.android.settings, allowSettings is false.
                if (installedApps.containsKey("com.android.settings") || installedApps.containsKey("com.sec.android.settings")) {
                    appSettingsAllowed = false;
                }
            }
        }
        FileLogger.logDebugMessages(TAG, "Settings values SP :: NA - " + fwSettingsAllowed + " :: " + appSettingsAllowed);
        boolean allowSettings = appSettingsAllowed && fwSettingsAllowed;
        // Writes only when the state must change. When the device already matches, this returns
        // false, the same result as a failed write.
        if (isSettingsChangeAllowed() != allowSettings) {
            return setSettingsChangesAllowed(allowSettings);
        }
        FileLogger.logInfoMessages(TAG, "Settings already in desired state");
        return false;
    }

    @Override
    public ArrayList<String> getDisabledApplications() {
        ArrayList<String> rejectionList = new ArrayList<>();
        ApplicationPolicy appPolicy = this.enterpriseManager.getApplicationPolicy();
        try {
            // When the Knox SDK version compares at or above 2, the list comes straight from Knox;
            // otherwise every installed app is queried one by one.
            if (IntUtils.compare(KnoxSdkInfo.getSdkVersion(), 2) >= 0) {
                return getApplicationStateList(false);
            }
            String[] appPackageName = getInstalledApplicationIds();
            if (appPackageName != null && appPackageName.length > 0) {
                for (String packageName : appPackageName) {
                    if (!appPolicy.getApplicationStateEnabled(packageName)) {
                        rejectionList.add(packageName);
                    }
                }
            }
            return rejectionList;
        } catch (SecurityException se) {
            FileLogger.logWarningWithDetails(TAG, se, "SecurityException: ");
            return rejectionList;
        }
    }

    @Override
    public boolean setSettingsChangesAllowed(boolean allow) {
        // Catches every exception, not only SecurityException, and reports it as false. The log
        // line names the requested direction.
        RestrictionPolicy restrictionPolicy = this.enterpriseManager.getRestrictionPolicy();
        boolean success = false;
        try {
            success = restrictionPolicy.allowSettingsChanges(allow);
            if (success) {
                FileLogger.logInfoMessages(TAG, "Settings changes: ", allow ? "Allowed" : "Blocked");
            } else {
                FileLogger.logWarningMessages(TAG, "Unable to ", allow ? "allow" : "disallow", " Settings changes");
            }
        } catch (Exception ex) {
            FileLogger.logWarningWithDetails(TAG, ex, "Exception: ");
        }
        return success;
    }

    @Override
    public void handleSettingsAfterUpgrade() {
        try {
            ApplicationPolicy appPolicy = this.enterpriseManager.getApplicationPolicy();
            // Acts only when the Settings app is disabled. It re-enables the app and blocks
            // settings changes instead, so the restriction moves from the app state to the
            // restriction policy.
            if (!appPolicy.getApplicationStateEnabled("com.android.settings")) {
                FileLogger.logInfoMessages(TAG, "Handling Settings restriction after app upgrade");
                // Both policy calls run inside the log message expressions, so removing these log
                // lines would also drop the calls.
                FileLogger.logInfoMessages(TAG, "Enabled Settings through generic API : " + appPolicy.setEnableApplication("com.android.settings"));
                FileLogger.logInfoMessages(TAG, "Blocked Settings through specific API : " + setSettingsChangesAllowed(false));
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error handling Settings app changes on app upgrade");
        }
    }

    public ArrayList<String> getApplicationStateList(boolean enabled) {
        List<String> applicationList;
        ArrayList<String> retList = new ArrayList<>();
        ApplicationPolicy appPolicy = this.enterpriseManager.getApplicationPolicy();
        try {
            String[] appList = appPolicy.getApplicationStateList(enabled);
            // A null or empty array from Knox yields an empty list. The result is always a new
            // ArrayList that the caller may modify.
            if (!(appList == null || appList.length <= 0 || (applicationList = Arrays.asList(appList)) == null)) {
                for (String appPackageName : applicationList) {
                    retList.add(appPackageName);
                }
            }
            return retList;
        } catch (SecurityException se) {
            FileLogger.logWarningWithDetails(TAG, se, "SecurityException: ");
            return retList;
        }
    }
}
