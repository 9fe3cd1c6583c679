/*
 * Decides, per OEM type, which apps to block and whether the lock service needs usage-access
 * permission, then records that decision. evaluate builds a list of OocParamModel items first and
 * then applies the matching policy; evaluateLockService applies the same policy without building
 * the list. Each apply method gathers its reasons into a bit mask and writes the
 * "need_usage_permission" preference. It then either sets that mode on the policy controller or
 * resets the controller, and on Android Q and later this final step is skipped. Collaborators are
 * fetched from the AppComponent singleton on each call.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LockServicePolicy extends PasswordCheckBase {

    private static final String TAG = "vs";
    private final AppPolicyManager policy;
    /**
     * Read only by applySamsungPolicy, to allow uninstallation again for apps the new policy no
     * longer requires; it may be null.
     */
    private final AppPolicyManager oldPolicy;
    private final DeviceInfo platformType;
    /**
     * Controls whether the filtered entries from the policy settings count: as mode bit 2 on the
     * usage path, as input to computeAppBlockList on the compliance path, and as packages to
     * disable on the Samsung path.
     */
    private final boolean checkOocApps;
    private final AppBlockingHelper appListHelper;

    public LockServicePolicy(AppPolicyManager policy, AppPolicyManager oldPolicy, DeviceInfo platformType, boolean checkOocApps) {
        super(TAG);
        this.policy = policy;
        this.oldPolicy = oldPolicy;
        this.platformType = platformType;
        this.checkOocApps = checkOocApps;
        this.appListHelper = new AppBlockingHelper();
    }

    /**
     * Mode bits set here: 1 when the policy lists native blocked apps, 8 when PolicyStore4 holds
     * policies, 2 when OOC checking is on and filtered entries exist, and 4 when the policy
     * settings are empty. For example, native blocked apps plus empty settings give 1 | 4 = 5, and
     * the permission is marked as needed.
     */
    private void applyUsagePermissionPolicy() {
        boolean needBlockingLockService = false;
        boolean areAppsBlockedInPolicy = !policy.getNativeBlockedApps().isEmpty();
        int mode = areAppsBlockedInPolicy ? 1 : 0;
        // Stored policies count as blocked apps even when the native list is empty, so they alone
        // are enough to require the permission.
        if (PolicyStore4.getInstance().hasPolicies()) {
            areAppsBlockedInPolicy = true;
            mode |= 8;
        }

        List<AgentSettings> oocApps;
        boolean blockOnOOCApps = false;
        // The assignment inside the condition fetches the filtered entries once; a null or empty
        // list leaves bit 2 clear.
        if (this.checkOocApps && null != (oocApps = getPolicySettings().getFilteredItems()) &&
                oocApps.size() > 0) {
            FileLogger.logInfoMessages(TAG, "Block on OOC Apps: ", appListHelper.joinAppNames(oocApps));
            mode |= 2;
            blockOnOOCApps = true;
        }

        boolean authOnUse = false;
        if (getPolicySettings().isEmpty()) {
            mode |= 4;
            authOnUse = true;
        }

        // The mask is already computed, but on Q and later neither the preference nor the
        // controller is updated, so their earlier values remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q - Not supported
            FileLogger.logDebugMessages(TAG, "Ignore starting lock service on Android Q");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Usage access permission status : areAppsBlockedInPolicy - " +
                areAppsBlockedInPolicy + " authOnUse : " + authOnUse + " blockOnOOC " + blockOnOOCApps);
        // Any one of the three reasons is enough; otherwise the preference is cleared and the
        // controller is reset, not given a mode of 0.
        if (areAppsBlockedInPolicy || authOnUse || blockOnOOCApps) {
            needBlockingLockService = true;
            getPreferences().putBoolean("need_usage_permission", needBlockingLockService);
            getPolicyController().setMode(mode);
        } else {
            getPreferences().putBoolean("need_usage_permission", needBlockingLockService);
            getPolicyController().reset();
        }

    }

    private ArrayList<OocParamModel> getUsagePolicyApps() {

        // The items are built before the policy is applied, so the returned list does not depend
        // on the side effects that follow.
        ArrayList<OocParamModel> oocItems = AppCompliancePolicy.buildComplianceItems(policy);
        applyUsagePermissionPolicy();
        return oocItems;

    }

    /**
     * OOC Apps Handler
     */
    private void applyAppCompliancePolicy() {
        // Stays null when the compliance call fails or returns nothing, which leaves bit 8 clear.
        Set<String> appIdSet = null;

        // If App compliance policy is not enabled, fall back to the usage permission policy.
        if (!getCompliancePolicy().isEnabled()) {
            applyUsagePermissionPolicy();
            return;
        }

        // The block list goes to the compliance handler. Only on success are its keys marked
        // handled and the unenforced apps taken from the response data, and those apps decide bit
        // 8.
        SerializableSetBundle bundle = this.appListHelper.computeAppBlockList(policy, checkOocApps);
        HelperResponse response = this.getCompliancePolicy()
                .execute("handle_app_compliance_policy", bundle);

        if (response != null && response.isSuccess()) {
            this.getCompliancePolicy()
                    .markHandled(bundle.getKeys());

            appIdSet = this.appListHelper.getUnenforcedApps(response.getData());
        }

        // Unlike the usage path, here the compliance call and markHandled have already run on Q
        // and later; only the preference and controller updates are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q - Not supported
            FileLogger.logDebugMessages(TAG, "Ignore starting lock service on Android Q");
            return;
        }

        // Only bits 8 and 4 can be set on this path; for example, unenforced apps with non-empty
        // settings give mode 8.
        int mode = 0;
        boolean isAppPolicy = false;
        if (appIdSet != null && appIdSet.size() > 0) {
            mode |= 8;
            isAppPolicy = true;
        }

        boolean authOnUse = false;
        if (getPolicySettings().isEmpty()) {
            mode |= 4;
            authOnUse = true;
        }

        FileLogger.logInfoMessages(TAG, "status : isAppPolicy " + isAppPolicy
                + " authOnUse : " + authOnUse);
        if (isAppPolicy || authOnUse) {
            getPreferences().putBoolean("need_usage_permission", true);
            getPolicyController().setMode(mode);
        } else {
            getPreferences().putBoolean("need_usage_permission", false);
            getPolicyController().reset();
        }
    }

    private ArrayList<OocParamModel> getComplianceApps() {
        ArrayList<OocParamModel> oocItems = AppCompliancePolicy.buildComplianceItems(policy);
        // The list returned is the one produced by sendUninstallCommand, not the one first built
        // from the policy.
        oocItems = appListHelper.sendUninstallCommand(oocItems);

        applyAppCompliancePolicy();
        return oocItems;
    }

    /**
     * Order matters here. Packages are disabled first while their names are collected into
     * allowedApps, and a final sweep then enables every disabled package missing from that map. A
     * package must therefore be added to the map before the sweep, or it is turned back on.
     */
    private void applySamsungPolicy() {
        final SamsungApi samsung = this.getPackageHelper().getSamsungApi();
        final AppStateManager appstate = this.getPackageHelper().getAppStateManager();

        // Packages blocked by the policies; these must not be re-enabled below
        final Map<String, String> allowedApps = new HashMap();

        // Disable Native Apps which are blocked in the OOC Policy
        if (!policy.getNativeBlockedApps().isEmpty() && getOemPolicy() != null) {
            Map<String, String> blockedApps = this.policy.getNativeBlockedApps();
            /* Check excuse list of apps
             */
            List<String> excuseApps = this.getPolicyController().getNames();
            if (!blockedApps.isEmpty()) {
                /* enable all excuse apps in the AppExcuse list before blocking apps. */
                if (excuseApps != null && excuseApps.size() > 0) {
                    FileLogger.logDebugMessages(TAG, "Enabling apps in the excuse list");
                    // Excused apps are enabled before any blocking, so an excused app that is
                    // currently disabled is turned back on; a failed enable is only logged.
                    for (String appId : excuseApps) {
                        if (!appstate.enablePackage(appId)) {
                            FileLogger.logDebugMessages(TAG, "Failed enabling native app : ", appId);
                        }
                    }
                }
                Set<String> keys = blockedApps.keySet();
                // Keep native blocked apps from being re-enabled
                allowedApps.putAll(blockedApps);
                for (String appId : keys) {
                    FileLogger.logDebugMessages(TAG, "Native Package Name to be blocked ", appId);

                    // Excused apps are not disabled here but stay in the map, so the final sweep
                    // leaves them in the enabled state set above.
                    if (excuseApps != null && excuseApps.contains(appId)) {
                        FileLogger.logInfoMessages(TAG, "Not blocking appId " + appId +
                                " since it is included in the excuse app list.");
                    } else if (DeviceStateHelper.isPackageInstalled(appId)) {
                        appstate.disablePackage(appId);
                    }
                }
            }
        }

        // Starts empty instead of null, so when there is no OEM policy every required app of the
        // old policy has uninstallation allowed again below.
        List<String> requiredAppIds = new ArrayList<>();
        // Block uninstallation of the required apps
        if (this.getOemPolicy() != null) {
            requiredAppIds = this.policy.getRequiredAppIds();
            if (requiredAppIds != null && !requiredAppIds.isEmpty()) {
                for (String appId : requiredAppIds) {
                    FileLogger.logDebugMessages(TAG, "Required app - UnInstallation need to be disabled ", appId);

                    // restrictPackage runs only when the helper's count is at least 3, while
                    // disableUninstallation runs for every required app.
                    if (IntUtils.compare(this.getPackageHelper().getCount(), 3) >= 0) {
                        samsung.restrictPackage(appId);
                    }

                    samsung.disableUninstallation(appId);
                }
            }
        }

        //check the old policy for delete the uninstall required apps
        if (this.oldPolicy != null) {
            List<String> oldPolicyRequiredAppIds = this.oldPolicy.getRequiredAppIds();
            if (oldPolicyRequiredAppIds == null || oldPolicyRequiredAppIds.isEmpty()) {
                //Do nothing
            } else {
                // Example: old required {a, b} and new required {b} give enableUninstallation(a)
                // only, while a null new list allows both again. For any one app at most one of
                // the two checks can pass.
                for (String appId : oldPolicyRequiredAppIds) {
                    if (requiredAppIds != null && !requiredAppIds.contains(appId)) {
                        FileLogger.logDebugMessages(TAG, "OldPolicies Required app - UnInstallation need to be enabled " + appId);
                        samsung.enableUninstallation(appId);
                    }
                    if (requiredAppIds == null) {
                        FileLogger.logDebugMessages(TAG, "OldPolicies Required app - UnInstallation need to be enabled " + appId);
                        samsung.enableUninstallation(appId);
                    }
                }
            }
        }

        // Disable OOC Apps
        if (PolicyStore4.getInstance().hasPolicies() && this.getOemPolicy() != null) {
            Map<String, EntryGroup> oocPackages = this.policy.getStoredBlockedApps();
            if (oocPackages != null && !oocPackages.isEmpty()) {
                Set<String> keys = oocPackages.keySet();

                // Keep OOC apps from being re-enabled
                for (String appId : keys) {
                    EntryGroup app = oocPackages.get(appId);
                    if (app != null) {
                        allowedApps.put(appId, app.getName());
                    }
                }

                for (String appId : keys) {
                    if (DeviceStateHelper.isPackageInstalled(appId)) {
                        FileLogger.logDebugMessages(TAG, "OOC Package Name to be blocked ", appId);
                        appstate.disablePackage(appId);
                    }
                }
            }
        }

        // Add the packages of the app compliance policy
        Map<String, String> stringHashMap = AppCompliancePolicy.getAllowedApps();
        // Merges the compliance policy's package map so those packages also escape the final
        // sweep; a null or empty result adds nothing.
        if (null != stringHashMap && !stringHashMap.isEmpty()) {
           allowedApps.putAll(stringHashMap);
        }

        // Block the app OOC packages
        if (this.checkOocApps) {
            List<AgentSettings> appList = this.getPolicySettings().getFilteredItems();
            for (AgentSettings app : appList) {
                // The entry's region is used as the package name and stored with an empty value,
                // because the sweep checks only keys.
                allowedApps.put(app.getRegion(), "");
                if (DeviceStateHelper.isPackageInstalled(app.getRegion())) {
                    FileLogger.logDebugMessages(TAG, "APP OOC Package Name to be blocked! " + app.getRegion());
                    appstate.disablePackage(app.getRegion());
                }
            }
        }

        boolean authOnUse = false;
        int mode = 0;
        // Only bit 4 can be set on the Samsung path, so the mode is either 0 or 4.
        if (this.getPolicySettings().isEmpty()) {
            mode |= 4;
            authOnUse = true;
        }

        // Enable packages which are not in the blocked list
        ArrayList<String> apps = appstate.getDisabledPackages();
        // Both branches enable disabled packages; the branch for an empty map skips the lookup and
        // enables every disabled package.
        if (!allowedApps.isEmpty()) {
            for (String appId : apps) {
                if (!allowedApps.containsKey(appId)) {
                    FileLogger.logDebugMessages(TAG, "Enabling the package: ", appId);
                    if (!appstate.enablePackage(appId)) {
                        FileLogger.logDebugMessages(TAG, "Enabling of package failed: ", appId);
                    }
                }
            }
        } else {
            for (String appId : apps) {
                FileLogger.logDebugMessages(TAG, "Enabling the package: ", appId);
                if (!appstate.enablePackage(appId)) {
                    FileLogger.logDebugMessages(TAG, "Enabling of package failed: ", appId);
                }
            }
        }

        FileLogger.logInfoMessages(TAG, "status : authOnuse : " + authOnUse);
        // The disabling and enabling above happen on every version; only the preference and
        // controller updates are skipped on Q and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q - Not supported
            FileLogger.logDebugMessages(TAG, "Ignore starting lock service on Android Q");
        } else {
            if (authOnUse) {
                getPreferences().putBoolean("need_usage_permission", true);
                getPolicyController().setMode(mode);
            } else {
                getPreferences().putBoolean("need_usage_permission", false);
                getPolicyController().reset();
            }
        }
    }

    private ArrayList<OocParamModel> getSamsungApps() {
        ArrayList<OocParamModel> oocItems = appListHelper.removeUninstalled(policy);
        applySamsungPolicy();
        return oocItems;
    }

    /**
     * Each of these getters reads again from the AppComponent manager on every call and caches
     * nothing.
     */
    private PolicyRegistry getOemPolicy() {
        return AppComponent.getInstance()
                .getManager()
                .getSecondaryProfile();
    }

    private EntryRepository getPolicySettings(){
        return AppComponent.getInstance()
                .getManager()
                .getConfig();
    }

    /**
     * The manager itself is used as the policy controller.
     */
    private SsoSettings getPolicyController() {
        return AppComponent.getInstance()
                .getManager();
    }

    /**
     * Gets App compliance policy.
     *
     * @return the Compliance Policy
     */
    private ComplianceHandler getCompliancePolicy() {
        return AppComponent.getInstance()
                .getManager()
                .getProfile();
    }

    private SettingsStore4 getPreferences() {
        return AppComponent.getInstance()
                .getManager()
                .getPolicy();
    }

    private StateProvider getPackageHelper() {
        return AppComponent.getInstance()
                .getManager()
                .getAccount();
    }

    @Override
    ArrayList<OocParamModel> evaluate() {
        // Unknown OEM types apply no policy and return null, so callers must handle a null list.
        switch (this.platformType.getOemType()) {
            case ANDROID:
                return this.getUsagePolicyApps();
            case SAMSUNG:
                return this.getSamsungApps();
            case MULTIOEM:
                return this.getComplianceApps();
            default:
                return null;
        }
    }

    /**
     * Same dispatch as evaluate, without building the list.
     */
    public void evaluateLockService() {
        FileLogger.logInfoMessages(TAG, "Evaluating Lock Service");
        switch (this.platformType.getOemType()) {
            case ANDROID:
                this.applyUsagePermissionPolicy();
                break;
            case SAMSUNG:
                this.applySamsungPolicy();
                break;
            case MULTIOEM:
                this.applyAppCompliancePolicy();
                break;
            // Other OEM types leave all state unchanged.
            default: //Nothing to do
        }
    }
}
