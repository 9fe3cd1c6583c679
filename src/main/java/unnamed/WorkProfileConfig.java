/*
 * Reads work-profile app rules from a PolicyBundle, where each category has a boolean switch that
 * decides whether its list is read. Lists come from ConfigMap values through readAppList or
 * directly as string lists, and the getters expose them after readConfig has run. A list whose
 * switch is off is not touched, so it stays null on the first read or keeps whatever an earlier
 * readConfig stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WorkProfileConfig implements PolicyRule2 {
    private boolean whitelistEnabled;
    private List<String> whitelistedApps;
    private boolean requiredAppsEnabled;
    private List<String> requiredApps;
    private boolean disabledAppsEnabled;
    private List<String> disabledApps;
    private boolean allowedAppsEnabled;
    private List<String> allowedApps;
    /**
     * Defaults to true and is read again only when allowed apps are configured.
     */
    private boolean allowAllCatalogApps = true;
    private boolean permissionsEnabled;
    private List<String> restrictedPermissions;
    private List<String> permissionExemptApps;
    private boolean blockedAppsEnabled;
    private List<String> blockedPersonalApps;
    private boolean personalAllowedEnabled;
    private List<String> allowedPersonalApps;

    /**
     * Copies the map's values into a new list, so edits to it leave the bundle's map alone. A
     * missing config map or value map gives null, not an empty list.
     */
    private List<String> readAppList(PolicyBundle policyBundle, String key) {
        PolicyBundle.ConfigMap configMap = policyBundle.getConfigMap(key);
        if (configMap != null && configMap.values != null) {
            return new ArrayList<>(configMap.values.values());
        } else {
            return null;
        }
    }

    public boolean isAllowedAppsEnabled() {
        return allowedAppsEnabled;
    }

    public boolean isDisabledAppsEnabled() {
        return disabledAppsEnabled;
    }

    public boolean isPermissionsEnabled() {
        return permissionsEnabled;
    }

    public List<String> getAllowedApps() {
        return allowedApps;
    }

    public List<String> getAllowedPersonalApps() {
        return allowedPersonalApps;
    }

    public List<String> getWhitelistedApps() {
        return whitelistedApps;
    }

    public List<String> getPermissionExemptApps() {
        return permissionExemptApps;
    }

    public List<String> getDisabledApps() {
        return disabledApps;
    }

    public List<String> getRestrictedPermissions() {
        return restrictedPermissions;
    }

    public List<String> getBlockedPersonalApps() {
        return blockedPersonalApps;
    }

    public List<String> getRequiredApps() {
        return requiredApps;
    }

    public boolean isAllowAllCatalogApps() {
        return allowAllCatalogApps;
    }

    @Override
    public String resolve(String key, String defaultValue) {
        // Returns null whatever key or default is passed.
        return null;
    }

    public void readConfig(PolicyContext policyContext) {
        PolicyBundle policyBundle = policyContext.getBundle();
        // Each switch defaults to false when its key is absent, which leaves its list unread.
        this.whitelistEnabled = policyBundle.getBoolean("workConfigureWhitelistedApps", false);
        if (this.whitelistEnabled) {
            this.whitelistedApps = this.readAppList(policyBundle, "whitelistedAppName");
        }
        this.requiredAppsEnabled = policyBundle.getBoolean("workConfigureRequiredApps", false);
        if (this.requiredAppsEnabled) {
            this.requiredApps = this.readAppList(policyBundle, "requiredAppName");
        }

        this.disabledAppsEnabled = policyBundle.getBoolean("workConfigureDisabledApps", false);
        if (this.disabledAppsEnabled) {
            // Read as a plain string list rather than through readAppList, as are the blocked and
            // allowed personal lists.
            this.disabledApps = policyBundle.getStringList("disabledAppName");
        }

        this.allowedAppsEnabled = policyBundle.getBoolean("workConfigureAllowedApps", false);
        if (this.allowedAppsEnabled) {
            this.allowedApps = this.readAppList(policyBundle, "allowedAppName");
            // Example: with allowed apps on and no catalog key, the value stays true; with allowed
            // apps off, the previous value remains.
            this.allowAllCatalogApps = policyBundle.getBoolean("workAllowAllAppsFromAppCatalog", true);
        }

        this.permissionsEnabled = policyBundle.getBoolean("workConfigurePermissions", false);
        if (this.permissionsEnabled) {
            this.restrictedPermissions = this.readAppList(policyBundle, "restrictedPermission");
            this.permissionExemptApps = this.readAppList(policyBundle, "permissionExemptAppName");
        }

        // The blocked and allowed personal app lists use their own ewp-prefixed switches.
        this.blockedAppsEnabled = policyBundle.getBoolean("ewpWorkConfigureBlockedApps", false);
        if (this.blockedAppsEnabled) {
            this.blockedPersonalApps = policyBundle.getStringList("blockedPersonalAppName");
        }

        this.personalAllowedEnabled = policyBundle.getBoolean("ewpWorkConfigureAllowedApps", false);
        if (this.personalAllowedEnabled) {
            this.allowedPersonalApps = policyBundle.getStringList("allowedPersonalAppName");
        }

    }
}
