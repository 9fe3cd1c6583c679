/*
 * Turns the app policy held by AppPolicyManager into out-of-compliance actions for installed apps,
 * and syncs the resulting compliance keys to the policy enforcer. buildComplianceItems runs the
 * policy checks in a fixed order, and each check fills shared accumulators: a returned list of
 * install actions, a per-package map of uninstall actions, a map of EntryGroup entries that is
 * saved to PolicyStore4, and a key-to-value compliance map that applyCompliance reports. When two
 * checks hit the same key, the entry with the lower count or priority number is usually kept, so
 * call order decides what a later check compares against. The other static helpers answer
 * blocked-app and system-app queries and log the configured policy.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppCompliancePolicy {

    private static final String TAG = "ys";
    /**
     * Prefix for dumpAppPolicy log lines only, giving "AppCompliancePolicy ACP : " before each
     * message.
     */
    private static final String logPrefix = AppCompliancePolicy.class.getSimpleName() + " ACP : ";

    /**
     * Builds the full list of actions the user must take and, as side effects, saves the
     * blocked-entry map to PolicyStore4 and pushes compliance keys to the enforcer. Install
     * actions for missing required apps come first in the returned list, followed by the
     * per-package uninstall actions in map order.
     */
    public static ArrayList<OocParamModel> buildComplianceItems(AppPolicyManager appPolicy) {
        ArrayList<OocParamModel> evsl = new ArrayList<>();
        // Package name to label for installed non-system apps only; the required-app and
        // not-allowed checks both read it.
        Map<String, String> appLabels = AppCompliancePolicy.getInstalledAppLabels();

        // Key to EntryGroup, keyed by package name except for compromise removals, which key by
        // catalog region; a smaller count takes precedence when checks collide.
        Map<String, EntryGroup> deletePackageAppsEntityLst = new HashMap<>();
        // Compliance key to value; a later put for the same key overwrites the earlier value, and
        // the final contents replace what the enforcer holds.
        Map<String, String> complianceMap = new HashMap<>();

        // One uninstall action per package; in the permission check a smaller priority number
        // wins.
        Map<String, OocParamModel> entityLst = new HashMap<>();

        Map<String, String> nativeApps = appPolicy.getNativeBlockedApps();

        // Only the values are used here, and the set collapses duplicates so each value yields one
        // key.
        Set<String> uniqueNativeApps = new HashSet<>(nativeApps.values());
        // extract compliance info
        for (String app : uniqueNativeApps) {
            // For a value "Camera" the key becomes "EPKeySystemAppBlocked_Camera".
            String complianceKey = "EPKeySystemAppBlocked" + "_" + app;
            complianceMap.put(complianceKey, "EPValueBlocked");
        }

        //BlockApps should not be allowed
        if (!appPolicy.getBlockedApps().isEmpty()) {
            // Runs first so the policy's own blocked groups seed the map and later checks compare
            // their counts against them.
            addDisallowedApps(appPolicy, deletePackageAppsEntityLst, complianceMap);
        }

        // RestrictedApps should not be allowed
        if (!appPolicy.getRestrictedApps().isEmpty()) {
            addDisallowedAppItems(appPolicy, entityLst, complianceMap);
        }

        //RequiredApps should be allowed
        if (!appPolicy.getRequiredApps().isEmpty()) {
            addRequiredAppItems(appPolicy, appLabels, evsl, complianceMap);
        }

        // Add not allowed apps based on Allowed Apps behavior
        if (!appPolicy.getAllowedApps().isEmpty()) {
            // Runs before the permission check, so an uninstall action stored here with priority 2
            // is kept there over the permission action with priority 4.
            addNotAllowedAppItems(appPolicy, appLabels, entityLst, deletePackageAppsEntityLst,
                    complianceMap);
        }

        // BlockedPermissions should not be allowed
        if (!appPolicy.getRestrictedPermissions().isEmpty()) {
            addPermissionViolations(appPolicy, entityLst, deletePackageAppsEntityLst,
                    complianceMap);
        }

        // Checked after all policy checks so the count-1 removal groups can replace any entry with
        // a larger count.
        boolean iscompromised = AppComponent.getInstance().isCompromised();
        // recompute if Compromise
        if (iscompromised) {
            addOocRemovals(deletePackageAppsEntityLst);
        }

        //Store the list in datastore for violations
        PolicyStore4.getInstance().setPolicies(deletePackageAppsEntityLst);

        if (entityLst.size() > 0) {
            // Appended after the required-app install actions already in the list; order among
            // these follows HashMap iteration.
            evsl.addAll(entityLst.values());
        }

        // Runs last, after the entry map has been stored, so the enforcer sees the final set of
        // keys.
        applyCompliance(complianceMap);

        return evsl;
    }

    /**
     * Reconciles the enforcer's DA_APP_COMPLIANCE entries with the new map. Keys absent from the
     * map are removed first, then every key in the map is reported as APPLIED with its value. An
     * empty map therefore removes all stored entries and reports nothing.
     */
    private static void applyCompliance(Map<String, String> complianceMap) {
        PolicyEnforcer enforcer =
                InstanceHolder.getInstance().getManager().getPolicyEnforcer();
        // Snapshot of the enforcer's current keys and values for this category, used only to find
        // stale keys.
        Map<String, String> currentPolicies_tempContainer = new HashMap<>();

        List<EnforcedPolicyItem> policyList =
                enforcer.getPoliciesForCategory(
                        PolicyEnforcer.EnforcementCategory.DA_APP_COMPLIANCE.getValue());
        for (EnforcedPolicyItem rpi : policyList) {
            currentPolicies_tempContainer.put(rpi.getKey(), rpi.getValue());
        }

        // Clear any that are no longer valid
        for (String key : currentPolicies_tempContainer.keySet()) {
            // Keys present in both are not removed; they are reported again below with their new
            // value.
            if (!complianceMap.containsKey(key)) {
                enforcer.removePolicy(key);
            }
        }

        for (String key : complianceMap.keySet()) {
            enforcer.reportResult(
                    PolicyEnforcer.EnforcementCategory.DA_APP_COMPLIANCE, key, complianceMap.get(key), PolicyEnforcer.ApplyResult.APPLIED);
        }
    }

    /**
     * Returns package name to label for every installed app that isSystemApp rejects. Any
     * exception stops the loop and is logged, and the entries added before it are still returned,
     * so the map may be partial or empty.
     */
    public static Map<String, String> getInstalledAppLabels() {
        Map<String, String> installedApps = new HashMap<>();
        try {
            Context ctx = AppContext.getContext();
            List<PackageInfo> packageInfolst = AppComponent.getInstance().getPackageHelper().getInstalledPackages();
            for (PackageInfo packageInfo : packageInfolst) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // System and updated system apps are left out, so a required app present only as a
                // system app is not counted as installed by addRequiredAppItems.
                if (!AppCompliancePolicy.isSystemApp(appInfo)) {
                    installedApps.put(
                            appInfo.packageName, (String) ctx.getPackageManager().getApplicationLabel(appInfo));
                }
            }
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(
                    TAG, exception, "Exception when getting installed apps on device");
        }
        return installedApps;
    }

    /**
     * Map of the default packages, each with an empty value, when the device policy is present
     * but not enabled.
     *
     * @return the package map, or null otherwise
     */
    public static Map<String, String> getDefaultPackageMap() {
        PolicyRegistry policyRegistry = AppCompliancePolicy.getPolicy();
        DevicePolicy devicePolicy;
        if (policyRegistry != null) {
            devicePolicy = policyRegistry.getDevicePolicy();
        } else {
            devicePolicy = null;
        }
        // A null registry, a null device policy or an enabled policy all fall through to return
        // null.
        if (devicePolicy != null && !devicePolicy.isEnabled()) {
            Map<String, String> packages = new HashMap<>();
            // Both default lists go into one map, so a package that appears in both lists yields a
            // single entry.
            for (String packageName : DefaultPackages.CORE) {
                packages.put(packageName, "");
            }
            for (String packageName : DefaultPackages.EXTRA) {
                packages.put(packageName, "");
            }
            return packages;
        }
        return null;
    }

    /**
     * Adds a count-1 group for each catalog app listed in the uninstall setting. The key is the
     * app's region, the name is its auth token, and the message is the blacklisted-app string.
     */
    private static void addOocRemovals(Map<String, EntryGroup> evsl) {
        FileLogger.logInfoMessages(
                TAG, "Adding remove on selective apps to OOC list");

        Context ctx = AppContext.getContext();
        String appsTobeUninstalled =
                InstanceHolder.getInstance().getManager().getSettings().getAppsToUninstall();

        // A null or empty setting adds nothing.
        if (!TextUtils.isEmpty(appsTobeUninstalled)) {
            // The setting is a semicolon-separated list of server ids, for example "12;34" gives
            // the ids "12" and "34".
            String[] appTokenArray = appsTobeUninstalled.split(";");

            for (String appServerId : appTokenArray) {
                // Ids that the catalog does not know return null and are skipped.
                AppInfo appInfo = AppCompliancePolicy.getAppCatalog().getItemById(appServerId);
                if (appInfo != null) {
                    String groupMessage = ctx.getString(StringResourceIds3.blacklisted_app);
                    EntryGroup group =
                            new EntryGroup(
                                    appInfo.getAuthToken(),
                                    groupMessage,
                                    1);

                    if (evsl.containsKey(appInfo.getRegion())) {
                        EntryGroup item = evsl.get(appInfo.getRegion());
                        // The new count-1 group replaces only an entry whose count is larger; an
                        // existing count-1 entry stays.
                        if (item.getCount() > group.getCount()) {
                            evsl.put(appInfo.getRegion(), group);
                        }
                    } else {
                        evsl.put(appInfo.getRegion(), group);
                    }
                }
            }
        }
    }

    /**
     * For each restricted app that is installed and not a system app, adds a priority-1 uninstall
     * action keyed by package name. Every restricted app gets an EPValueUninstall compliance key,
     * whether or not it is installed.
     */
    private static void addDisallowedAppItems(
            AppPolicyManager appPolicy,
            Map<String, OocParamModel> entityLst,
            Map<String, String> complianceMap) {
        for (AppEntry appDetails : appPolicy.getRestrictedApps().values()) {
            try {
                Context ctx = AppContext.getContext();
                // Throws NameNotFoundException when the package is not installed, which skips the
                // action but still reaches the compliance key below.
                PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(appDetails.getPackageName(), 0);
                // System apps get no action but still get a compliance key.
                if (!AppCompliancePolicy.isSystemApp(pinfo.applicationInfo)) {
                    String itemLabel =
                            ctx.getString(StringResourceIds3.uninstall_app, appDetails.getAppName());
                    String compromiseMessage = ctx.getString(StringResourceIds3.blacklisted_app);
                    String failureMessage = buildBlockedMessage(itemLabel, null);
                    OocParamModel action =
                            OocParamModel.create(
                                    OocParamModel.ButtonType.APP_COMPLIANCE_ICON,
                                    "DELETE_PACKAGE",
                                    OocParamModel.LaunchType.ACTIVITY,
                                    itemLabel,
                                    compromiseMessage,
                                    failureMessage);
                    action.putIntentExtra("INTENT_DATA", appDetails.getPackageName());
                    // Priority 1 is the smallest value used in this class, so this action wins the
                    // priority comparison in the permission check.
                    action.setPriority(1);
                    entityLst.put(appDetails.getPackageName(), action);

                    FileLogger.logInfoMessages(TAG, "OOC - " + appDetails.getAppName() + " is a disallowed app");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Error Expected to occur. Wait till we check if each app is installed
            }

            // Keyed by app name, not package, for example "EPKeyDisallowedApp_Maps".
            String complianceKey = "EPKeyDisallowedApp_" + appDetails.getAppName();
            complianceMap.put(complianceKey, "EPValueUninstall");
            // extract compliance info
        }
    }

    /**
     * For each installed package, checks every restricted permission the package holds that is not
     * exempted. For system apps it only records the permission short name. For a BLOCK_USAGE
     * permission it stores a count-4 EntryGroup. Otherwise it builds one priority-4 uninstall
     * action for the package from its first such permission and collects the permission names. Any
     * exception ends the whole scan and is logged, leaving the earlier results in place.
     */
    private static void addPermissionViolations(AppPolicyManager appPolicy, Map<String, OocParamModel> entityLst, Map<String, EntryGroup> deletePackageAppsEntityLst, Map<String, String> complianceMap) {
        Context ctx = AppContext.getContext();
        PackageManager pManager = ctx.getPackageManager();
        List<PackageInfo> appList = AppComponent.getInstance().getPackageHelper().getInstalledPackages();

        try {
            // iterate through app list and check for unnecessary permissions
            for (PackageInfo packageInfo : appList) {
                // read permissions
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                List<String> failureMessage = new ArrayList<>();
                StringBuilder violateList = new StringBuilder();
                // Stays true until the first non-BLOCK_USAGE violation creates the action; it also
                // decides after the loop whether an action is stored.
                boolean isFirstViolation = true;

                OocParamModel action = null;
                // Collects the short names of all granted, non-exempted restricted permissions for
                // this package, including ones seen before the system-app check skips the rest.
                List<String> deletePackageAppsEntityList = new ArrayList<>();
                String packageName = packageInfo.packageName;

                for (PageMetadata permission : appPolicy.getRestrictedPermissions().values()) {
                    String permissionName = permission.getUrl();
                    // Compares the permission URL as a permission name against the package's
                    // grants.
                    int status = pManager.checkPermission(permissionName,
                            packageName);

                    // if permission not granted continue
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    // check for white listed apps
                    if (permission.getTags().contains(packageName) || appPolicy.getVisiblePackages().contains(packageName)) {
                        continue;
                    }
                    // Added before the system-app check, so system apps also contribute names here
                    // even though they never get a group or action.
                    deletePackageAppsEntityList.add(getPermissionShortName(permission.getUrl()));

                    if (isSystemApp(appInfo)) {
                        continue;
                    }

                    // violation
                    if ("BLOCK_USAGE".equals(permission.getTitle())) {
                        String displayName = (String) pManager.getApplicationLabel(appInfo);
                        String groupMessage = ctx.getString(
                                StringResourceIds3.blacklisted_permission,
                                getPermissionShortName(permission.getUrl()));
                        // Count 4 means blocked-app and compromise groups with smaller counts, and
                        // not-allowed groups with count 2, are kept over this one.
                        EntryGroup group = new EntryGroup(displayName, groupMessage,
                                4);
                        group.setEntries(deletePackageAppsEntityList);

                        if (deletePackageAppsEntityLst.containsKey(packageName)) {
                            EntryGroup entryGroup = deletePackageAppsEntityLst
                                    .get(packageName);
                            // Only a larger existing count is replaced, and the compliance key is
                            // written only when this group is actually stored.
                            if (entryGroup.getCount() > group
                                    .getCount()) {
                                deletePackageAppsEntityLst.put(packageName, group);

                                String complianceKey = "EPKeyBlockedPermission" + "_" + displayName;
                                complianceMap.put(complianceKey, "EPValueBlocked");
                            }
                        } else {
                            deletePackageAppsEntityLst.put(packageName, group);

                            String complianceKey = "EPKeyBlockedPermission" + "_" + displayName;
                            complianceMap.put(complianceKey, "EPValueBlocked");
                        }
                    } else {
                        // Only the first uninstall-type permission builds the action and its
                        // message; later ones only extend the permission list text.
                        if (isFirstViolation) {
                            final String itemLabel
                                    = ctx.getString(
                                    StringResourceIds3.uninstall_app,
                                    (String) pManager.getApplicationLabel(appInfo));
                            final String compromiseMessage
                                    = ctx.getString(
                                    StringResourceIds3.blacklisted_permission,
                                    getPermissionShortName(permission.getUrl()));
                            String message = buildBlockedMessage(itemLabel,
                                    failureMessage);
                            action = OocParamModel.create(
                                    OocParamModel.ButtonType.APP_COMPLIANCE_ICON,
                                    "DELETE_PACKAGE",
                                    OocParamModel.LaunchType.ACTIVITY, itemLabel,
                                    compromiseMessage, message);
                            action.putIntentExtra(
                                    "INTENT_DATA",
                                    packageName);
                            // Priority 4 is larger than the priorities 1 and 2 set by the
                            // restricted and not-allowed checks, so their actions are kept over
                            // this one.
                            action.setPriority(4);
                            isFirstViolation = false;

                            // For permissions "a.B" and "c.D" the text becomes " (Permissions:
                            // a.B, c.D )" once the closing part is appended after the loop.
                            violateList.append(" (Permissions: ");
                            violateList.append(permission.getUrl());
                        } else {
                            violateList.append(", ");
                            violateList.append(permission.getUrl());
                        }
                    }
                }

                // add if there is violation
                if (!isFirstViolation) {
                    // Closes the list started for the first violation.
                    violateList.append(" )");
                    failureMessage.add(violateList.toString());

                    if (entityLst.containsKey(packageName)) {
                        OocParamModel item = entityLst.get(packageName);
                        // The existing action is replaced only when its priority number is larger
                        // than 4.
                        if (item.getPriority() > action.getPriority()) {
                            entityLst.put(packageName, action);

                            String complianceKey =
                                    "EPKeyBlockedPermission" + "_" + (String) pManager.getApplicationLabel(appInfo);
                            complianceMap.put(complianceKey, "EPValueUninstall");
                        }
                    } else {
                        entityLst.put(packageName, action);

                        String complianceKey =
                                "EPKeyBlockedPermission" + "_" + (String) pManager.getApplicationLabel(appInfo);
                        complianceMap.put(complianceKey, "EPValueUninstall");
                    }
                }
            }
        } catch (Exception exception) {
            // Logged only; actions and groups from packages scanned before the failure remain in
            // the maps.
            FileLogger.logError(TAG, exception);
        }
    }

    /**
     * Copies the policy's blocked groups straight into the entry map under their own keys, then
     * adds an EPValueBlocked key per group name; entries already present under the same keys are
     * overwritten.
     */
    private static void addDisallowedApps(AppPolicyManager appPolicy, Map<String, EntryGroup> deletePackageAppsEntityLst, Map<String, String> complianceMap) {
        deletePackageAppsEntityLst.putAll(appPolicy.getBlockedApps());
        for (EntryGroup group : appPolicy.getBlockedApps().values()) {
            String complianceKey = "EPKeyDisallowedApp_" + group.getName();
            complianceMap.put(complianceKey, "EPValueBlocked");
        }
    }

    /**
     * For each required app, looks for any of its tag packages among the installed non-system
     * labels. If none is found, it adds an install action and an EPValueNeedInstall key. Install
     * actions go straight into the returned list, so no priority comparison applies.
     */
    private static void addRequiredAppItems(AppPolicyManager appPolicy, Map<String, String> appLabels, ArrayList<OocParamModel> evsl, Map<String, String> complianceMap) {
        Context ctx = AppContext.getContext();
        for (ItemDetails appDetails : appPolicy.getRequiredApps().values()) {

            boolean foundApp = false;
            // One installed package from the tag list is enough to satisfy the requirement.
            for (String requiredPackage : appDetails.getTags()) {
                if (appLabels.containsKey(requiredPackage)) {
                    foundApp = true;
                    break;
                }
            }

            if (!foundApp) {

                // Only the first tag is used for the catalog lookup and for the direct package
                // install.
                String requiredPackage = appDetails.getTags().get(0);
                AppInfo appInfo = AppCompliancePolicy.getAppCatalog().getItemByName(requiredPackage);
                // A catalog match installs through the app catalog using the catalog's server id;
                // otherwise the install targets the package name directly.
                if (appInfo != null) {
                    final String itemLabel
                            = ctx.getString(StringResourceIds3.install_app,
                            appDetails.getName());
                    final String failureMessage = String.format(
                            "Required App %s is missing", appDetails.getName());
                    OocParamModel cmItem = OocParamModel.create(OocParamModel.ButtonType.APP_COMPLIANCE_ICON,
                            "APP_CATALOG_INSTALL", OocParamModel.LaunchType.ACTIVITY,
                            itemLabel, "", failureMessage);
                    cmItem.putIntentExtra(
                            "INTENT_EXTRA_APP_SERVER_ID",
                            appInfo.getUserName());
                    evsl.add(cmItem);

                } else {
                    final String itemLabel
                            = ctx.getString(StringResourceIds3.install_app,
                            appDetails.getName());
                    final String failureMessage = String.format(
                            "Required App %s is missing", appDetails.getName());
                    OocParamModel cmItem = OocParamModel.create(OocParamModel.ButtonType.APP_COMPLIANCE_ICON,
                            "INSTALL_PACKAGE", OocParamModel.LaunchType.ACTIVITY,
                            itemLabel, "", failureMessage);
                    cmItem.putIntentExtra("INTENT_DATA",
                            requiredPackage);
                    evsl.add(cmItem);
                }
                // extract compliance info
                String complianceKey = "EPKeyRequiredApp" + "_" + appDetails.getName();
                // Keyed by the required app's name, for example "EPKeyRequiredApp_Mail".
                complianceMap.put(complianceKey, "EPValueNeedInstall");
            }
        }
    }

    /**
     * When allowed apps are configured, treats every installed non-system app that is not a
     * container package and not in the allowed map as not allowed. The allowed action BLOCK_USAGE
     * stores a count-2 group; any other action stores a priority-2 uninstall action. Nothing
     * happens while the security state reports the device as compromised.
     */
    private static void addNotAllowedAppItems(AppPolicyManager appPolicy, Map<String, String> appLabels, Map<String, OocParamModel> entityLst, Map<String, EntryGroup> deletePackageAppsEntityLst, Map<String, String> complianceMap) {
        Context ctx = AppContext.getContext();
        boolean isCompromised = AppComponent.getInstance().getSecurityState().isCompromised();
        if (!isCompromised) {
            try {
                // Iterates only the labels map, so system apps are never checked here.
                for (String appPackage : appLabels.keySet()) {

                    // ignore container packages
                    if (AppCompliancePolicy.isContainerPackage(appPackage)) {
                        continue;
                    } else if (appPolicy.getAllowedApps().containsKey(appPackage)) {
                        continue;
                    }

                    String appName = appLabels.get(appPackage);

                    if ("BLOCK_USAGE".equals(appPolicy.getAllowedAction())) {
                        String groupMessage = ctx.getString(StringResourceIds3.blacklisted_app);
                        EntryGroup group = new EntryGroup(appName, groupMessage, 2);
                        if (deletePackageAppsEntityLst.containsKey(appPackage)) {
                            EntryGroup entryGroup = deletePackageAppsEntityLst.get(appPackage);
                            // Count 2 replaces an existing group only when that group's count is
                            // larger, such as a count-4 group.
                            if (entryGroup.getCount() > group.getCount()) {
                                deletePackageAppsEntityLst.put(appPackage, group);

                                String complianceKey = "EPKeyNotAllowedApp" + "_" + appName;
                                complianceMap.put(complianceKey, "EPValueBlocked");
                            }
                        } else {
                            deletePackageAppsEntityLst.put(appPackage, group);

                            String complianceKey = "EPKeyNotAllowedApp" + "_" + appName;
                            complianceMap.put(complianceKey, "EPValueBlocked");
                        }
                    } else {
                        final String itemLabel = ctx.getString(StringResourceIds3.uninstall_app, appName);
                        final String compromiseMessage = ctx.getString(StringResourceIds3.blacklisted_app);
                        final String failureMessage = buildBlockedMessage(itemLabel, null);
                        OocParamModel action = OocParamModel.create(OocParamModel.ButtonType.APP_COMPLIANCE_ICON, "DELETE_PACKAGE", OocParamModel.LaunchType.ACTIVITY, itemLabel, compromiseMessage, failureMessage);
                        action.putIntentExtra("INTENT_DATA", appPackage);
                        action.setPriority(2);
                        // Stores the action under the package, replacing any action already held
                        // for it.
                        entityLst.put(appPackage, action);

                        String complianceKey = "EPKeyNotAllowedApp" + "_" + appName;
                        complianceMap.put(complianceKey, "EPValueUninstall");
                    }
                }
            } catch (Exception exception) {
                FileLogger.logError(TAG, exception);
            }
        }
    }

    private static EntryRepository getAppCatalog() {
        return InstanceHolder.getInstance().getManager().getAppCatalog();
    }

    /**
     * Check whether the given appId is blocked by the Native App Compliance or the
     * Application Compliance policy
     *
     * @param appId App Id
     * @return True if the app is blocked
     */
    public static boolean isAppBlocked(String appId) {
        // Null or empty ids are never blocked.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        boolean isAppBlocked = false;

        PolicyRegistry mdpRegistry = AppCompliancePolicy.getPolicy();
        if (mdpRegistry != null) {
            AppPolicyManager appPolicyManager = mdpRegistry.getAppPolicy();
            if (appPolicyManager != null) {
                Map<String, String> nativeBlockedApps = appPolicyManager.getNativeBlockedApps();
                // Looks the id up among the native map's keys, whereas buildComplianceItems reads
                // that map's values.
                if (nativeBlockedApps.size() > 0 && nativeBlockedApps.containsKey(appId)) {
                    FileLogger.logDebugMessages(TAG, "App id ",
                            appId,
                            " is blocked as per policy [Native App Compliance]");
                    isAppBlocked = true;
                }
                //Check for blocked apps
                Map<String, EntryGroup> blockedApps = appPolicyManager.getBlockedApps();
                if (blockedApps.size() > 0 && blockedApps.containsKey(appId)) {
                    FileLogger.logDebugMessages(TAG, "App id ",
                            appId,
                            " is blocked as per policy [Application Compliance]");
                    isAppBlocked = true;
                }
            }
        }
        return isAppBlocked;
    }

    /**
     * Get the ids of the natively blocked apps and the blocked apps
     * @return List of the app ids
     */
    public static List<String> getPolicyAppIds() {
        List<String> policyAppIds = new ArrayList<>();
        PolicyRegistry pr = AppCompliancePolicy.getPolicy();
        if (pr != null) {
            AppPolicyManager appPolicyManager = pr.getAppPolicy();
            if (appPolicyManager != null) {
                Map<String, String> nativeBlockedApps = appPolicyManager.getNativeBlockedApps();
                // Keys of both maps are appended in turn, so an id present in both appears twice.
                policyAppIds.addAll(nativeBlockedApps.keySet());

                Map<String, EntryGroup> blockedApps = appPolicyManager.getBlockedApps();
                policyAppIds.addAll(blockedApps.keySet());
            }
        }
        return policyAppIds;
    }

    private static PolicyRegistry getPolicy() {
        return InstanceHolder.getInstance().getManager().getPolicyRegistry();
    }

    /**
     * Returns the text after the last dot, for example "android.permission.CAMERA" gives "CAMERA".
     * A null name or a name with no dot gives "", and a name ending in a dot also gives "".
     */
    private static String getPermissionShortName(String fullName) {
        String shortName = "";
        if (fullName != null) {
            int index = fullName.lastIndexOf('.');
            if (index != -1 && index != fullName.length()) {
                try {
                    shortName = fullName.substring(++index);
                } catch (Exception exception) {
                    // ignore
                }
            }
        }
        return shortName;
    }

    /**
     * Determine if the app install is container pkg
     *
     * @param id Application Id/package name
     * @return true if container pkg, false otherwise
     */
    private static boolean isContainerPackage(String id) {
        if ((TextUtils.isEmpty(id) == false) && (id.startsWith("sec_container_1."))) {
            return true;
        }
        return false;
    }

    /**
     * Check if the app is system or non-system
     *
     * @param app ApplicationInfo
     * @return True if the app is system, else false
     */
    public static boolean isSystemApp(ApplicationInfo app) {
        if (app != null) {
            // Either flag counts, so an update installed over a preinstalled app is still treated
            // as a system app; a null info is not a system app.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // system app
                return true;
            } else if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                // system app has been updated
                return true;
            }
        }
        return false;
    }

    /**
     * check if we have installed system app with given package name
     *
     * @param packageName package name
     * @return true if system app, false otherwise
     */
    public static boolean isSystemPackage(String packageName) {
        // Any exception during lookup, such as a package that is not installed, yields false.
        try {
            ApplicationInfo appInfo =
                    AppComponent.getInstance().getPackageHelper().getPackageInfo(packageName).applicationInfo;
            return AppCompliancePolicy.isSystemApp(appInfo);
        } catch (Exception exception) { }
        return false;
    }

    /**
     * Utility method to dump the configured app policy
     */
    public static void dumpAppPolicy() {
        PolicyRegistry pr = getPolicy();
        if (pr != null) {
            AppPolicyManager appPolicyManager = pr.getAppPolicy();
            if (appPolicyManager != null) {
                // Logs one line per key for each policy list, skipping empty lists; nothing is
                // logged when the registry or app policy is null.
                FileLogger.logInfoMessages(logPrefix, "Beginning App Policy dump");
                Map<String, EntryGroup> blockedApps = appPolicyManager.getBlockedApps();
                if (!blockedApps.isEmpty()) {
                    for (String key : blockedApps.keySet()) {
                        FileLogger.logInfoMessages(logPrefix, "App to be blocked - " + key);
                    }
                }

                Map<String, AppEntry> disallowedApps = appPolicyManager.getRestrictedApps();
                if (!disallowedApps.isEmpty()) {
                    for (String key : disallowedApps.keySet()) {
                        FileLogger.logInfoMessages(logPrefix, "App is not allowed - " + key);
                    }
                }

                List<String> requiredApps = appPolicyManager.getRequiredAppIds();
                if (!requiredApps.isEmpty()) {
                    for (String key : requiredApps) {
                        FileLogger.logInfoMessages(logPrefix, "App is required - " + key);
                    }
                }

                Map<String, AppEntry> allowedApps = appPolicyManager.getAllowedApps();
                if (!allowedApps.isEmpty()) {
                    for (String key : allowedApps.keySet()) {
                        FileLogger.logInfoMessages(logPrefix, "App in allowed list - " + key);
                    }
                }

                Map<String, String> nativeBlockedApps = appPolicyManager.getNativeBlockedApps();
                if (!nativeBlockedApps.isEmpty()) {
                    for (String key : nativeBlockedApps.keySet()) {
                        FileLogger.logInfoMessages(logPrefix, "Native App to be blocked - " + key);
                    }
                }

                Map<String, EntryGroup> storedBlockedApps = appPolicyManager.getStoredBlockedApps();
                // Only the stored blocked map is null-checked; the other maps are used as
                // returned.
                if (storedBlockedApps != null && !storedBlockedApps.isEmpty()) {
                    for (String key : storedBlockedApps.keySet()) {
                        FileLogger.logInfoMessages(logPrefix, "App to be blocked on OOC - " + key);
                    }
                }
                FileLogger.logInfoMessages(logPrefix, "End App Policy dump");
            }
        }
    }

    /**
     * Formats "Blocked App <label> is installed" and appends only the first list element when the
     * list is non-empty. For example, the label "Remove X" and the list [" (Permissions: a.B )"]
     * give "Blocked App Remove X is installed (Permissions: a.B )".
     */
    private static String buildBlockedMessage(final String itemLabel, final List<String> permissionList) {
        String toReturn = String.format("Blocked App %s is installed", itemLabel);
        if (null != permissionList && permissionList.size() > 0) {
            toReturn += permissionList.get(0);
        }
        return toReturn;
    }

}
