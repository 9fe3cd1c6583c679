/*
 * Grants and revokes the network-logging and security-logging delegation scopes for a given
 * package, through the DevicePolicyManagerWrapper taken from the AppComponent's service handle.
 * Both paths first require a non-null wrapper and admin component, and log and return otherwise.
 * They then read the package's current delegated scopes and write back a full replacement list
 * only when it changes. Which scopes can be granted depends on the device-owner or profile-owner
 * role and on the platform API level. Any exception from the wrapper is logged and swallowed.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class LogDelegationManager {

    private static final String TAG = "dk7";
    private final AppComponent adminHelper;

    public LogDelegationManager(AppComponent adminHelper) {
        this.adminHelper = adminHelper;
    }

    /**
     * Device owners get network logging from API 26, but profile owners only from API 31. With
     * neither role it is never granted.
     */
    private boolean supportsNetworkLogging() {
        if (DeviceOwnerUtils.isDeviceOwner()) {
            return Build.VERSION.SDK_INT >= 26;//From Android 8.0 (API Level 26)
        } else if (DeviceOwnerUtils.isProfileOwner()) {
            return Build.VERSION.SDK_INT >= 31;//From Android 12 (API Level 31)
        }
        return false;
    }

    /**
     * Security logging needs either owner role and API 31 or higher.
     */
    private boolean supportsSecurityLogging() {
        if (!DeviceOwnerUtils.isDeviceOwner() && !DeviceOwnerUtils.isProfileOwner()) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 31;//From Android 12 (API Level 31)
    }

    protected void removeLogDelegation(String delegatePkg) {
        final ServiceHandle serviceHandle = adminHelper.getServiceHandle();
        final DevicePolicyManagerWrapper dpmWrapper = serviceHandle.getDevicePolicyManagerWrapper();
        if (dpmWrapper == null) {
            FileLogger.logErrorMessages(TAG, "Device Policy Manager Wrapper is null. Could not set network and security delegation");
            return;
        }

        ComponentName adminCompo = serviceHandle.getAdminComponent();
        if (adminCompo == null) {
            FileLogger.logErrorMessages(TAG, "Admin Component is null. Could not set network and security delegation");
            return;
        }

        try {
            // setDelegatedScopes replaces the package's whole scope list. So the current scopes
            // are read first and written back without the two logging scopes.
            List<String> delegations = dpmWrapper.getDelegatedScopes(adminCompo, delegatePkg);
            int currentCount = delegations.size();
            delegations.remove(DevicePolicyManager.DELEGATION_NETWORK_LOGGING);
            delegations.remove(DevicePolicyManager.DELEGATION_SECURITY_LOGGING);
            // List.remove drops one occurrence of each value. An unchanged size means neither
            // logging scope was present, so no write happens.
            if(currentCount == delegations.size()) {
                FileLogger.logInfoMessages(TAG, "Network and security logs delegation was not added in MTD scope. Hence not removing delegation from MTD");
                return;
            }
            FileLogger.logInfoMessages(TAG, "Removing network and security logs delegation from MTD");
            dpmWrapper.setDelegatedScopes(adminCompo, delegatePkg, delegations);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not set network and security logs delegation");
        }
    }

    protected void addLogDelegation(String delegatePkg) {
        final ServiceHandle serviceHandle = adminHelper.getServiceHandle();
        final DevicePolicyManagerWrapper dpmWrapper = serviceHandle.getDevicePolicyManagerWrapper();
        if (dpmWrapper == null) {
            FileLogger.logErrorMessages(TAG, "Device Policy Manager Wrapper is null. Could not set network and security delegation");
            return;
        }

        ComponentName adminCompo = serviceHandle.getAdminComponent();
        if (adminCompo == null) {
            FileLogger.logErrorMessages(TAG, "Admin Component is null. Could not set network and security delegation");
            return;
        }

        try {
            List<String> delegations = dpmWrapper.getDelegatedScopes(adminCompo, delegatePkg);
            // Only scopes that this device supports and the package lacks are collected. For
            // example, a profile owner on API 30 collects nothing and returns before writing.
            List<String> delegationListToGrant = new ArrayList<>();
            if (supportsNetworkLogging() && !delegations.contains(DevicePolicyManager.DELEGATION_NETWORK_LOGGING)) {
                FileLogger.logInfoMessages(TAG, "Adding network logs delegation to MTD");
                delegationListToGrant.add(DevicePolicyManager.DELEGATION_NETWORK_LOGGING);
            }
            if (supportsSecurityLogging() && !delegations.contains(DevicePolicyManager.DELEGATION_SECURITY_LOGGING)) {
                FileLogger.logInfoMessages(TAG, "Adding security logs delegation to MTD");
                delegationListToGrant.add(DevicePolicyManager.DELEGATION_SECURITY_LOGGING);
            }
            if(delegationListToGrant.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "Network and security logs delegation was not added for MTD");
                return;
            }
            // The existing scopes are appended so the replacement list keeps them alongside the
            // newly granted logging scopes.
            delegationListToGrant.addAll(delegations);
            dpmWrapper.setDelegatedScopes(adminCompo, delegatePkg, delegationListToGrant);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Could not set network and security logs delegation");
        }

    }

}
