/*
 * Builds in-memory app-control lists from a policy bundle and turns policy keys into user-facing
 * messages. The lists are blocked, restricted, required, allowed and natively blocked apps,
 * restricted permissions and a set of visible packages. parsePolicy sets the order: native
 * blocked, restricted, required, then allowed, then a merge of repository items, a rebuild of
 * visible packages, and restricted permissions last. Nothing in this class clears the maps, so a
 * second parse adds to or overwrites what the first left. Each parse step catches and logs its own
 * exceptions, so a bad entry stops that step partway but keeps entries already added.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CertificatePolicy implements KeyResolver {

    private static final String TAG = "ws";

    /**
     * Keyed by package name. Filled from restricted entries whose action is BLOCK_USAGE or whose
     * package is a system app.
     */
    private final Map<String, EntryGroup> blockedApps = new HashMap<String, EntryGroup>();
    /**
     * Restricted entries that were not moved into blockedApps, keyed by package name.
     */
    private final Map<String, AppEntry> restrictedApps = new HashMap<String, AppEntry>();
    /**
     * Keyed by the item's name, not by package. Each item's tags hold its package ids.
     */
    private final Map<String, ItemDetails> requiredApps = new HashMap<String, ItemDetails>();
    /**
     * Keyed by package name. An empty map means no allowed list is in force, which addAllowedApp,
     * updateAllowedAndRequiredLists and updateVisiblePackages all test for.
     */
    private final Map<String, AppEntry> allowedApps = new HashMap<String, AppEntry>();
    /**
     * Maps each natively blocked package id to the display name given under the same bundle key.
     */
    private final Map<String, String> nativeBlockedApps = new HashMap<String, String>();
    /**
     * Keyed by the trimmed permission name.
     */
    private final Map<String, PageMetadata> restrictedPermissions = new HashMap<String, PageMetadata>();
    /**
     * Replaced with a new set on every rebuild, so a reference obtained earlier keeps showing the
     * old contents.
     */
    private Set<String> visiblePackages = new HashSet<String>();
    /**
     * Stays empty until a bundle supplies whitelistAppAction.
     */
    private String allowedAction = "";

    /**
     * Returns the second underscore-separated segment. For example, "EPKeyRequiredApp_com.a_x"
     * gives "com.a" and anything after the second underscore is dropped. A key with no underscore
     * gives null.
     */
    private String extractAppId(String key) {

        String[] strings = key.split("_");
        return strings.length > 1 ? strings[1] : null;
    }

    private EntryRepository getConfigStore() {
        return InstanceHolder.getInstance().getManager().getEntryRepository();
    }

    /**
     * The three string maps share keys, and each entry is looked up by the key of the id map. If
     * the name or display-text map is missing, the resulting exception is caught and ends the
     * step. Required-app ids, the manager's app pairs and a Google Play entry are added
     * afterwards. A later put for the same package replaces an earlier one.
     */
    private void parseAllowedApps(PolicyBundle policyBundle) {

        PolicyBundle.ConfigStringMap whitelistedAppName = policyBundle.getStringMap("whitelistAppName");
        PolicyBundle.ConfigStringMap whitelistedAppIdNames = policyBundle.getStringMap("whitelistAppNameId");
        PolicyBundle.ConfigStringMap whiteListedDisplayText = policyBundle.getStringMap("whitelistDisplayText");
        PolicyBundle.PolicyValue whiteListedAppAction = policyBundle.getValue("whitelistAppAction");
        try {

            // Returning here skips the required, app-pair and Google Play additions too, so
            // allowedApps stays empty and allowlisting stays off.
            if (whitelistedAppIdNames == null || whitelistedAppIdNames.values == null) {
                FileLogger.logDebugMessages(TAG, "No allowed apps");
                return;
            }

            if(whiteListedAppAction != null) {
                allowedAction = whiteListedAppAction.value;
            }

            for(String aKey: whitelistedAppIdNames.values.keySet()) {

                AppEntry app = new AppEntry();
                app.setPackageName(whitelistedAppIdNames.values.get(aKey));
                app.setAppName(whitelistedAppName.values.get(aKey));
                app.setDisplayText(whiteListedDisplayText.values.get(aKey));
                allowedApps.put(app.getPackageName(), app);

            }

            // Relies on parseRequiredApps having run first. Each required package id becomes an
            // allowed entry, with the item's url used as its display text.
            if(requiredApps.size() > 0) {

                for (ItemDetails itemDetails : requiredApps.values()) {
                    for (String ids : itemDetails.getTags()) {

                        AppEntry app = new AppEntry();
                        app.setPackageName(ids);
                        app.setAppName(itemDetails.getName());
                        app.setDisplayText(itemDetails.getUrl());
                        allowedApps.put(ids, app);
                    }
                }
            }

            // Add the manager's app pairs to the allowed list.
            for (Pair<String, String> installedApp : InstanceHolder.getInstance().getManager().getAppPairs()) {

                AppEntry app = new AppEntry();
                app.setPackageName(installedApp.first);
                app.setAppName(installedApp.second);
                app.setDisplayText(installedApp.second);
                allowedApps.put(app.getPackageName(), app);
            }

            // Add Google Play by default in the allowed list
            AppEntry app = new AppEntry();
            app.setPackageName("com.google.android.gms");
            app.setAppName("Google Play");
            app.setDisplayText("Google Play");
            allowedApps.put("com.google.android.gms", app);

        } catch(Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error parsing allowed apps");
        }
    }

    /**
     * Sorts each listed app into blockedApps or restrictedApps. BLOCK_USAGE entries and system
     * apps go to the blocked map with the blacklisted_app message. All other entries, including
     * packages not installed on the device, go to the restricted map. The action map is optional;
     * without it, getAction stays unset and only the system-app check decides.
     */
    private void parseRestrictedApps(AppContext control, PolicyBundle bundle) {

        PolicyBundle.ConfigStringMap restrictedAppName = bundle.getStringMap("disallowedAppName");
        PolicyBundle.ConfigStringMap restrictedAppIdNames = bundle.getStringMap("disallowedAppNameId");
        PolicyBundle.ConfigStringMap displayText = bundle.getStringMap("displayText");
        PolicyBundle.ConfigStringMap restrictedAppAction = bundle.getStringMap("disallowedAppAction");

        try {

            if (restrictedAppIdNames == null || restrictedAppIdNames.values == null) {
                FileLogger.logDebugMessages(TAG, "No Restricted Apps");
                return;
            }

            for(String key: restrictedAppIdNames.values.keySet()) {

                AppEntry app = new AppEntry();
                // The package id is trimmed so lookups and map keys match installed package names.
                app.setPackageName(restrictedAppIdNames.values.get(key).trim());
                app.setAppName(restrictedAppName.values.get(key));
                app.setDisplayText(displayText.values.get(key));

                if(restrictedAppAction != null) {
                    app.setAction(restrictedAppAction.values.get(key));
                }

                if("BLOCK_USAGE".equals(app.getAction())) {

                    String restrictedMessage = control.getResources().getString(R.string.blacklisted_app);
                    EntryGroup entryGroup = new EntryGroup(app.getAppName(), restrictedMessage, 1);
                    blockedApps.put(app.getPackageName(), entryGroup);
                }
                else {
                    try {

                        if (AppUtils.isSystemApp(AppComponent.getPackageService().getPackageManager()
                                .getPackageInfo(app.getPackageName()).applicationInfo)) {

                            String restrictedMessage = control.getResources().getString(R.string.blacklisted_app);
                            EntryGroup entryGroup = new EntryGroup(app.getAppName(), restrictedMessage, 1);
                            blockedApps.put(app.getPackageName(), entryGroup);
                        }
                        else {
                            restrictedApps.put(app.getPackageName(), app);
                        }

                    }
                    catch (PackageManager.NameNotFoundException nf) {

                        // An app missing from the package manager is treated as a non-system app
                        // and kept as restricted.
                        restrictedApps.put(app.getPackageName(), app);
                        FileLogger.logDebugWithDetails(TAG, nf, "App with appid ", app.getPackageName(), " not found ");
                    }
                }
            }
        } catch(Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error parsing restricted apps for blocked list");
        }
    }

    /**
     * Parse the blocked apps configuration and populate nativeBlockedApps.
     *
     * @param bundle: contains the blocked apps information.
     */
    private void parseNativeBlockedApps(PolicyBundle bundle) {

        PolicyBundle.ConfigStringMap blockedAppNames = bundle.getStringMap("blockedAppName");
        // This local shadows the blockedApps field; the field is not touched here.
        PolicyBundle.ConfigStringMap blockedApps = bundle.getStringMap("blockedAppIds");

        try {

            if (blockedApps == null || blockedApps.values == null) {

                FileLogger.logDebugMessages(TAG, "No native blocked apps");
                return;
            }

            for (String key : blockedApps.values.keySet()) {

                String apps = blockedApps.values.get(key);
                if (apps != null && apps.length() > 0) {

                    // One value may list several ids. For example, "a.b, c.d" yields two entries,
                    // "a.b" and "c.d", both mapped to the same name. An id that appears under two
                    // keys keeps the name from the later key.
                    for (String exemptedId : apps.split(",")) {

                        nativeBlockedApps.put(exemptedId.trim(), blockedAppNames.values.get(key));
                    }
                }
            }
        } catch(Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while parsing native blocked apps");
        }
    }

    /**
     * Each value is a comma-separated id list and becomes one ItemDetails, with its name and
     * display text taken from the same key. System packages are filtered out, and an item left
     * with no ids is not stored at all. Because items are keyed by name, two entries with the same
     * name leave only the last one.
     */
    private void parseRequiredApps(PolicyBundle bundle) {

        PolicyBundle.ConfigStringMap requiredAppName = bundle.getStringMap("requiredAppName");
        PolicyBundle.ConfigStringMap requiredAppIdNames = bundle.getStringMap("requiredAppNameId");
        PolicyBundle.ConfigStringMap requiredDisplayText = bundle.getStringMap("requiredDisplayText");

        try {

            if (requiredAppIdNames == null || requiredAppIdNames.values == null) {
                FileLogger.logDebugMessages(TAG, "No Mandatory apps");
                return;
            }

            for(String key: requiredAppIdNames.values.keySet()) {

                ItemDetails item = new ItemDetails();
                item.setName(requiredAppName.values.get(key));
                item.setUrl(requiredDisplayText.values.get(key));
                String[] ids = requiredAppIdNames.values.get(key).trim().split(",");

                List<String> tags = new ArrayList<String>();
                for(String id: ids) {
                    if(AppUtils.isSystemPackage(id)) {
                        FileLogger.logInfoMessages(TAG, "System app detected in required app list, ignoring it");
                    } else {
                        tags.add(id);
                    }
                }

                if(tags.size() > 0) {
                    item.setTags(tags);
                    requiredApps.put(item.getName(), item);
                }
            }
        } catch(Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error parsing required apps");
        }
    }

    /**
     * Every entry gets the single bundle-wide action in its url field, and its own copy of the
     * shared exemption list. An entry is enabled unless its compliance is USER_INSTALLED_ONLY. A
     * missing action or compliance map throws inside the loop and ends the step.
     */
    private void parseRestrictedPermissions(PolicyBundle bundle) {

        PolicyBundle.ConfigStringMap appPermissionName = bundle.getStringMap("appPermissionName");
        PolicyBundle.ConfigStringMap appPermissionCompliance = bundle.getStringMap("appPermissionCompliance");
        PolicyBundle.ListRestriction exemptedList = bundle.getList("appPermissionsExempted");
        PolicyBundle.PolicyValue appAction = bundle.getValue("appPermissionsAction");

        try {

            if (appPermissionName == null || appPermissionName.values == null) {

                FileLogger.logDebugMessages(TAG, "No Restricted Permissions");
                return;
            }

            for(String key: appPermissionName.values.keySet()) {

                PageMetadata meta = new PageMetadata();
                meta.setTitle(appPermissionName.values.get(key).trim());

                meta.setUrl(appAction.value);

                meta.setEnabled(!"USER_INSTALLED_ONLY".equals(appPermissionCompliance.values.get(key).trim()));
                if(exemptedList != null && exemptedList.values != null) {

                    meta.setTags(new ArrayList<String>(exemptedList.values));
                }

                restrictedPermissions.put(meta.getTitle(), meta);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error parsing restricted permissions");
        }
    }


    /**
     * Adds the repository's items to the allowed list when the allowed list is not empty.
     */
    private boolean updateAllowedAndRequiredLists() {
        boolean isUpdateRequired = allowedApps.size() > 0;
        if(isUpdateRequired) {
            try {
                for (AgentSettings appComponent : getConfigStore().getItems()) {
                    String pckg = appComponent.getRegion();
                    AppEntry app = new AppEntry();
                    app.setPackageName(pckg.trim());
                    app.setAppName(appComponent.getAuthToken());
                    app.setDisplayText(appComponent.getAuthToken());
                    allowedApps.put(pckg.trim(), app);
                }
            } catch (Exception e){
                FileLogger.logError(TAG, e);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "No need of updating AL/RL");
        }
        return isUpdateRequired;
    }


    /**
     * Rebuilds the set of visible packages.
     */
    private void updateVisiblePackages() {

        Context context = AppContext.getInstance();
        visiblePackages = new HashSet<String>();
        visiblePackages.add(context.getPackageName());
        visiblePackages.add("com.google.android.gms");
        visiblePackages.addAll(getRequiredAppIds());
        if (allowedApps.keySet().size() == 0) {
            for (Pair<String, String> installedApp : InstanceHolder.getInstance().getManager().getAppPairs()) {
                visiblePackages.add(installedApp.first);
            }
        } else {
            visiblePackages.addAll(allowedApps.keySet());
        }
        visiblePackages.addAll(getConfigStore().getNameSet());
    }

    /**
     * Ignored while the allowed list is empty, so adding an app never switches allowlisting on by
     * itself.
     */
    public void addAllowedApp(AppEntry appEntry) {

        if(allowedApps.size() > 0) {
            allowedApps.put(appEntry.getPackageName(), appEntry);
        }
    }

    public String getAllowedAction() {

        return allowedAction;
    }

    public Map<String, AppEntry> getAllowedApps() {

        return allowedApps;
    }

    public Map<String, EntryGroup> getBlockedApps() {

        return blockedApps;
    }

    public Map<String, String> getNativeBlockedApps() {

        return nativeBlockedApps;
    }

    public Map<String, AppEntry> getRestrictedApps() {

        return restrictedApps;
    }

    public Map<String, ItemDetails> getRequiredApps() {

        return requiredApps;
    }

    public Map<String, PageMetadata> getRestrictedPermissions() {

        return restrictedPermissions;

    }

    public Set<String> getVisiblePackages() {

        return visiblePackages;
    }

    /**
     * Comes from PolicyStore4, not from the maps this instance parsed.
     */
    public Map<String, EntryGroup> getStoredBlockedApps() {

        return PolicyStore4.getInstance().getPolicies();
    }

    /**
     * Flattens every required item's ids into one list. An id shared by two items appears twice.
     */
    public List<String> getRequiredAppIds() {

        List<String> ids = new ArrayList<String>();
        for(ItemDetails itemDetails : requiredApps.values()) {

            ids.addAll(itemDetails.getTags());
        }
        return ids;
    }

    /**
     * Blocked and natively blocked apps are not counted here.
     */
    public boolean hasAnyPolicy() {

        return (!restrictedApps.isEmpty() || !requiredApps.isEmpty() || !allowedApps.isEmpty() || !restrictedPermissions.isEmpty());
    }

    /**
     * Reruns the merges without reparsing the bundle. The visible-package set is rebuilt only when
     * restricted permissions exist. The result is true if an allowed list exists or any restricted
     * permission does.
     */
    public boolean refreshPolicies() {
        boolean doUpdateRequired = updateAllowedAndRequiredLists();
        if(!restrictedPermissions.isEmpty()) {
            doUpdateRequired = true;
            updateVisiblePackages();
        }
        return doUpdateRequired;
    }

    public void parsePolicy(PolicyContext policyContext) {

        AppContext control = AppContext.getInstance();

        PolicyBundle bundle = policyContext.getBundle();

        parseNativeBlockedApps(bundle);
        parseRestrictedApps(control, bundle);
        parseRequiredApps(bundle);
        // Must follow parseRequiredApps, because it copies the required ids into the allowed map.
        parseAllowedApps(bundle);
        updateAllowedAndRequiredLists();
        updateVisiblePackages();
        // Runs after the visible-package rebuild, which does not read restricted permissions.
        parseRestrictedPermissions(bundle);
    }

    /**
     * Keys have the form prefix_appId, and the app id is formatted into the chosen string
     * resource. For example, key "EPKeyDisallowedApp_com.a" with value "EPValueUninstall" gives
     * uninstall_restricted_app for "com.a". The system-app-blocked and required-app prefixes
     * ignore the value. An empty key, an unknown prefix or an unknown value returns "".
     */
    @Override
    public String resolve(String key, String value) {
        Context context = AppContext.getInstance();

        if(TextUtils.isEmpty(key)) {

            return "";
        }

        String appId = extractAppId(key);
        if(TextUtils.isEmpty(appId)) {

            return "";
        }

        if(key.startsWith("EPKeySystemAppBlocked")) {
            return context.getString(R.string.blocked_restricted_app, appId);
        }
        else if(key.startsWith("EPKeyDisallowedApp")) {

            if("EPValueBlocked".equals(value)) {

                return context.getString(R.string.blocked_restricted_app, appId);
            }
            else if("EPValueUninstall".equals(value)) {

                return context.getString(R.string.uninstall_restricted_app, appId);
            }
        }
        else if(key.startsWith("EPKeyNotAllowedApp")) {

            if("EPValueBlocked".equals(value)) {

                return context.getString(R.string.blocked_app_not_in_allowlist, appId);
            }
            else if("EPValueUninstall".equals(value)) {

                return context.getString(R.string.uninstall_app_not_in_allowlist, appId);
            }
        }
        else if(key.startsWith("EPKeyBlockedPermission")) {

            if("EPValueBlocked".equals(value)) {

                return context.getString(R.string.blocked_restricted_permission, appId);
            }
            else if("EPValueUninstall".equals(value)) {

                return context.getString(R.string.uninstall_restricted_permission, appId);
            }
        }
        else if(key.startsWith("EPKeyRequiredApp")) {

            return context.getString(R.string.required_app, appId);
        }
        return "";
    }
}
