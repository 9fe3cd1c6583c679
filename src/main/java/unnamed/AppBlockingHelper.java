/*
 * Works out which packages a device policy should block, enable or protect from uninstall, and
 * removes the packages that compliance items mark for deletion. computeAppBlockList merges several
 * sources into one set bundle: native blocked apps, required apps, the stored previous policy, the
 * OOC policy store and the filtered compliance items. removeUninstalled deletes packages one at a
 * time through the Samsung API. sendUninstallCommand instead sends all matching packages in one
 * batched command. Both removal methods return the items they left in place. The private accessors
 * fetch their objects from the InstanceHolder singleton on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used to handle actions related to uninstalled apps
 */
public class AppBlockingHelper {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "xs";

    /**
     * Single instance call for PolicyRegistry.
     */
    private PolicyRegistry getPolicyStore() {
        return InstanceHolder.getInstance().getManager().getPrimaryProfile();
    }

    /**
     * Single instance call for EntryRepository.
     */
    private EntryRepository getPolicyHelper() {
        return InstanceHolder.getInstance().getManager().getConfig();
    }

    /**
     * Single instance call for SsoSettings.
     */
    private SsoSettings getFeatureProvider() {
        // Returns the manager itself; each of the other accessors returns one of its sub-objects.
        return InstanceHolder.getInstance().getManager();
    }

    /**
     * Single instance call for DeviceControlManager.
     */
    private DeviceControlManager getUninstallSupport() {
        return InstanceHolder.getInstance().getManager().getProfile();
    }

    /**
     * Single instance call for StateProvider.
     */
    private StateProvider getAppInfoSource() {
        return InstanceHolder.getInstance().getManager().getAccount();
    }

    /**
     * Create list of app names separated by semicolon as String
     */
    public String joinAppNames(List<? extends AgentSettings> blackListedItems) {
        // Each non-null item adds its getAuthToken() value followed by "; ", so the result keeps a
        // trailing separator. For example, tokens "A" and "B" give "A; B; ", and an empty list
        // gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (AgentSettings blackListedItem : blackListedItems) {
            if (blackListedItem != null) {
                stringBuilder.append(blackListedItem.getAuthToken())
                        .append("; ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Uninstall the packages marked for deletion
     *
     * @param appPolicyManager
     * @return the items that were not removed
     */
    public ArrayList<OocParamModel> removeUninstalled(
            AppPolicyManager appPolicyManager) {
        // A null manager yields null rather than an empty list, so callers must handle both.
        ArrayList<OocParamModel> finalResult = null;
        if (appPolicyManager == null) {
            return finalResult;
        }
        SamsungApi samsungApi = getAppInfoSource().getSamsungApi();
        ArrayList<OocParamModel> results = AppCompliancePolicy.buildComplianceItems(appPolicyManager);
        // The copy lets items be removed inside the loop, because a CopyOnWriteArrayList iterator
        // walks a snapshot and never throws ConcurrentModificationException.
        CopyOnWriteArrayList<OocParamModel> uninstallItems = new CopyOnWriteArrayList<>(results);
        if (!uninstallItems.isEmpty()) {
            for (OocParamModel item : uninstallItems) {
                String appName = item.getIntentExtraValue("INTENT_DATA");
                // Only items that carry an INTENT_DATA package name and match DELETE_PACKAGE are
                // attempted; every other item stays in the result.
                if (appName != null && item.matchesIntentKey("DELETE_PACKAGE")) {
                    if (samsungApi
                            .uninstallPackage(appName)) {
                        FileLogger.logInfoMessages(TAG, appName, " successfully uninstalled");
                        uninstallItems.remove(item);
                    } else {
                        FileLogger.logInfoMessages(TAG, appName, " Uninstall failed");
                        // A failed uninstall still drops the item if the package is no longer
                        // installed, so an item is kept only while its package is present.
                        if (!AppPackageHelper
                                .isPackageInstalled(
                                        AppContext.getContext(), appName)) {
                            uninstallItems.remove(item);
                        }
                    }
                }
            }
        }
        // The result holds the non-deletion items plus the deletion items whose package is still
        // installed.
        finalResult = new ArrayList<>(uninstallItems);
        return finalResult;
    }

    /**
     * Populate unenforced package names to Set.
     */
    public Set<String> getUnenforcedApps(
            Map<String, String> settings) {
        // Returns null, not an empty set, when the key is absent; otherwise the stored value is
        // decoded with Base64CollectionCodec. The settings map must be non-null.
        String hiddenCsv = settings.get(
                "app_compliance_unenforced_apps");
        if (hiddenCsv != null) {
            return Base64CollectionCodec.decodeSet(hiddenCsv);
        }
        return null;
    }

    /**
     * Computes the Blocked lists based on device State and ooc
     *
     * @param appPolicyManager
     * @param appComplianceEnabled - app compliance feature is enabled or not
     */
    public SerializableSetBundle computeAppBlockList(AppPolicyManager appPolicyManager,
                                                     boolean appComplianceEnabled) {
        // Read first because it fills the enabled list in the last step, after every block source
        // has been applied.
        Set<String> supportedNativeSysApps = getUninstallSupport().getSupportedNativeApps();
        Set<String> blockedList = new HashSet<>();
        Set<String> enabledList = new HashSet<>();
        Set<String> enableOldPolicies = new HashSet<>();
        Set<String> disableRequiredAppsInstallation = new HashSet<>();
        // A null manager gives a bundle of four empty sets.
        if (appPolicyManager == null) {
            return new SerializableSetBundle(blockedList, enabledList, enableOldPolicies,
                    disableRequiredAppsInstallation);
        }
        //  Set blocked list based on NativeBlockedApps
        if (!appPolicyManager.getNativeBlockedApps().isEmpty()) {
            Map<String, String> nativeBlockedMap = appPolicyManager.getNativeBlockedApps();
            List<String> inExcuseList = getFeatureProvider().getNames();
            if (!nativeBlockedMap.isEmpty()) {
                //  blocked list does not contain in-excuse list
                if (inExcuseList != null && inExcuseList.size() > 0) {
                    FileLogger.logDebugMessages(TAG, "Enabling apps in excuse list");
                    // Every excuse-list entry is enabled, whether or not it is installed or named
                    // in the native blocked map.
                    enabledList.addAll(inExcuseList);
                }
                for (String packName : nativeBlockedMap.keySet()) {
                    FileLogger.logDebugMessages(TAG,
                            "Native Package Name to be blocked " + packName);
                    // An excused package is never blocked by this native step, even when the
                    // policy lists it.
                    if (inExcuseList != null && inExcuseList.contains(packName)) {
                        FileLogger.logInfoMessages(TAG, "Not blocking appId ", packName,
                                " since in excuse list.");
                        continue;
                    }
                    // Only installed packages enter the blocked list; this holds for every block
                    // source below as well.
                    if (DeviceStateHelper.isPackageInstalled(packName)) {
                        blockedList.add(packName);
                    }
                }
            }
        }
        //  Prohibit uninstallation of required apps
        List<String> requiredApps = appPolicyManager.getRequiredAppIds();
        if (requiredApps != null && !requiredApps.isEmpty()) {
            for (String appId : requiredApps) {
                FileLogger.logDebugMessages(TAG,
                        "Required app - UnInstallation need to be disabled " + appId);
                // Required ids are collected whether or not the app is installed.
                disableRequiredAppsInstallation.add(appId);
            }
        }
        //  allow uninstallation of previous policy required apps
        PolicyRegistry appPolicyStore = getPolicyStore();
        // The stored policy is compared with the current one. Ids that were required before but
        // are not required now become uninstallable again. For example, old [a, b] and new [b]
        // give enableOldPolicies = {a}. If the current list is null, every old id is added. The
        // two checks inside the loop exclude each other, so an id is added at most once per pass.
        if (appPolicyStore != null && appPolicyStore.getStoredPolicy() != null) {
            List<String> oldPolicyRequiredApps = appPolicyStore.getStoredPolicy().getRequiredAppIds();
            if (oldPolicyRequiredApps != null && !oldPolicyRequiredApps.isEmpty()) {
                for (String appId : oldPolicyRequiredApps) {
                    if (requiredApps != null && !requiredApps.contains(appId)) {
                        FileLogger.logDebugMessages(TAG,
                                "OldPolicies Required app - UnInstallation need to be enabled "
                                        + appId);
                        enableOldPolicies.add(appId);
                    }
                    if (requiredApps == null) {
                        FileLogger.logDebugMessages(TAG,
                                "OldPolicies Required app - UnInstallation need to be enabled "
                                        + appId);
                        enableOldPolicies.add(appId);
                    }
                }
            }
        }
        //  If OOC is not clean, add the violating apps into blocked list
        if (PolicyStore4.getInstance().hasPolicies()) {
            Map<String, EntryGroup> oocApps = PolicyStore4.getInstance().getPolicies();
            if (oocApps != null && !oocApps.isEmpty()) {
                Set<String> packageNames = oocApps.keySet();
                for (String pkgName : packageNames) {
                    if (DeviceStateHelper.isPackageInstalled(pkgName)) {
                        FileLogger.logDebugMessages(TAG, "OOC Package Name to be blocked ", pkgName);
                        blockedList.add(pkgName);
                    }
                }
            }
        }
        //  If App Compliance is not clean, add the violating apps into blocked list
        if (appComplianceEnabled) {
            // The getRegion() value of each filtered item is used as the package name to test and
            // block.
            for (AgentSettings info : getPolicyHelper().getFilteredItems()) {
                if (DeviceStateHelper
                        .isPackageInstalled(info.getRegion())) {
                    FileLogger.logDebugMessages(TAG,
                            "APP OOC Package Name to be blocked! " + info.getRegion());
                    blockedList.add(info.getRegion());
                }
            }
        }
        // Supported native apps that are not blocked go to the enabled list
        if (supportedNativeSysApps != null && supportedNativeSysApps.size() > 0) {
            for (String sysApp : supportedNativeSysApps) {
                if (!blockedList.contains(sysApp)) {
                    enabledList.add(sysApp);
                }
            }
        }
        return new SerializableSetBundle(blockedList, enabledList, enableOldPolicies,
                disableRequiredAppsInstallation);
    }

    /**
     * This method is used to send uninstall command to OEMs if uninstall package is
     * supported.
     *
     * @param uninstallApps
     * @return the items that were not sent for uninstall.
     */
    public ArrayList<OocParamModel> sendUninstallCommand(ArrayList<OocParamModel> uninstallApps) {
        // An empty list is returned as the same instance. A null list is not accepted.
        if (uninstallApps.size() == 0) {
            return uninstallApps;
        }
        // When the device cannot uninstall, nothing is sent and every input item is returned as
        // not sent.
        if (!getUninstallSupport().isUninstallSupported()) {
            FileLogger.logInfoMessages(TAG, "Uninstall package not supported by the OEM");
            return uninstallApps;
        }
        // A copy-on-write list again allows removal while iterating.
        CopyOnWriteArrayList<OocParamModel> removeItems = new CopyOnWriteArrayList<>(uninstallApps);
        List<String> uninstalledList = new ArrayList<>();
        if (!removeItems.isEmpty()) {
            for (OocParamModel item : removeItems) {
                String appName = item
                        .getIntentExtraValue("INTENT_DATA");
                // Matching items are moved from the returned list into the batch of package names.
                if (appName != null && item.matchesIntentKey("DELETE_PACKAGE")) {
                    uninstalledList.add(appName);
                    removeItems.remove(item);
                }
            }
        }
        if (uninstalledList.size() > 0) {
            // All collected names go out in one silent_uninstall_package command.
            ListSerializer listSerializer = new ListSerializer(uninstalledList, false);
            FileLogger
                    .logInfoMessages(TAG, "Send command to uninstall. AppSize "
                            + uninstalledList.size());
            HelperResponse response = getUninstallSupport()
                    .sendCommand("silent_uninstall_package", listSerializer);
            // A failure is only logged. The matching items have already been taken out of the
            // returned list, so the caller does not get them back.
            if (response == null || response.isFailed()) {
                FileLogger.logErrorMessages(TAG, "Failure in Uninstalling apps");
            }
        }
        // Only the items that did not match a package deletion are returned.
        return new ArrayList<>(removeItems);
    }

}
