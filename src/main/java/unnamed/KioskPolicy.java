/*
 * Builds a kiosk-mode policy item from a PolicyBundle and turns its policy keys into localized
 * display text. applyState does the work: it reads the enable flag and stops early when kiosk mode
 * is off. Otherwise it loads extra key/value overrides, trims the allowed and background app
 * lists, and reads the display, passcode and logo settings. Last, it calls buildAllowedList to
 * fill the inherited items list. Several inherited fields hold kiosk values, such as title for the
 * admin passcode and url for the auto-launch app id; equals and hashCode both use the same nine
 * fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields keep their previous values across applyState calls whenever their policy key is absent,
 * so a second apply only overwrites what the bundle carries.
 */
public class KioskPolicy extends AbstractListItem
{
    /**
     * Starts true; applyState overwrites it on every enabled apply, with true as the bundle
     * default.
     */
    private boolean allowIntroHints = true;
    private boolean allowRearrangeIcons;
    private boolean allowStatusBar;
    /**
     * Null until loadAdditionalKvPairs runs; readBooleanOverride treats null and empty alike and
     * falls back to the default.
     */
    private Map<String, String> additionalKvPairs;
    /**
     * Starts empty so addDefaultAllowedApps can append to it even when no background restriction
     * is configured; a present restriction replaces the whole list.
     */
    private List<String> backgroundWhitelistedApps = new ArrayList<>();
    /**
     * Stays null unless the workCOSUKioskBlockHwKeys restriction has been present in some apply.
     */
    private List<Integer> blockedHwKeys;
    private boolean hideAllUi;
    private boolean hideHome;
    private boolean hideKeyguard;
    private boolean hideNavigationBar;
    private boolean hideNotificationBar;
    private boolean hideSystemBar;
    private boolean hideSystemPopups;
    private boolean keepOnWhenPluggedIn;
    /**
     * Changed only when workCOSUEnableLogo is present, so the true default holds otherwise.
     */
    private boolean showLogo = true;
    private LogoImageType logoImageType = LogoImageType.DEFAULT;
    /**
     * The three custom-logo strings are read with a null default, so each is null when its key is
     * missing.
     */
    private String logoCustomImageUrl;
    private String logoCustomImageEncKey;
    private String logoCustomImageEncCrc;

    public String getLogoCustomImageEncCrc() {
        return logoCustomImageEncCrc;
    }

    public String getLogoCustomImageEncKey() {
        return logoCustomImageEncKey;
    }

    public String getLogoCustomImageUrl() {
        return logoCustomImageUrl;
    }

    public LogoImageType getLogoImageType() {
        return logoImageType;
    }

    public List<Integer> getBlockedHwKeys() {
        return blockedHwKeys;
    }

    public boolean getAllowIntroHints() {
        return allowIntroHints;
    }

    public boolean getHideAllUi() {
        return hideAllUi;
    }

    public boolean getHideHome() {
        return hideHome;
    }

    public boolean getHideKeyguard() {
        return hideKeyguard;
    }

    public boolean getHideNavigationBar() {
        return hideNavigationBar;
    }

    public boolean getHideNotificationBar() {
        return hideNotificationBar;
    }

    public boolean getHideSystemBar() {
        return hideSystemBar;
    }

    public boolean getHideSystemPopups() {
        return hideSystemPopups;
    }

    public boolean getKeepOnWhenPluggedIn() {
        return keepOnWhenPluggedIn;
    }

    public boolean getShowLogo() {
        return showLogo;
    }

    /**
     * Entries tagged with a portal type expand to a whole group of packages; any other entry is
     * added to items as a plain package name.
     */
    private void addAllowedPackage(String packageName) {
        String portalId = ":type=systemApp";
        String portalIdMaas = ":type=maasApp";
        if (!packageName.contains(portalId) && !packageName.contains(portalIdMaas)) {
            items.add(packageName);
        } else {
            // Keeps the text before the first colon as the portal id, e.g. "abc:type=systemApp"
            // yields "abc", which findByPortalId expands into the packages added below.
            String gPackageName = packageName.substring(0, packageName.indexOf(":"));
            items.addAll((PortalPackages.PortalAppGroup.findByPortalId(gPackageName)));
        }
    }

    /**
     * Appends the two default package names to the background list; the contains check keeps
     * repeated applies from adding them twice.
     */
    private void addDefaultAllowedApps() {
        // Samsung OS upgrade packages allowed by default
        List<String> additionalItems = Arrays.asList(new String[]{
                "com.wssyncmldm",
                "com.sec.android.soagent",
        });
        for(String item: additionalItems)
        {
            if (!backgroundWhitelistedApps.contains(item))
            {
                backgroundWhitelistedApps.add(item);
            }
        }
    }

    /**
     * Rebuilds items in a fixed order: auto-launch id, optional launcher packages, system app ids,
     * the allowed apps, then the background apps. Duplicates across these sources are not removed.
     * It relies on url and backgroundWhitelistedApps already being set, which is why applyState
     * calls it last.
     */
    private void buildAllowedList(PolicyBundle policyBundle, List<String> allowedApps) {
        String appPackageName = getAppPackageName();
        // A fresh list each time, so entries from an earlier apply never linger.
        items = new ArrayList<>();
        boolean customizeKioskLauncherSettings = policyBundle.getBoolean("workCOSUCustomizeKioskLauncherSettings", false);
        if (!TextUtils.isEmpty(url))
            items.add(url);
        if (customizeKioskLauncherSettings) {
            // Only the presence of each config value is checked, not its content, before adding
            // the package derived from this app's own package name.
            if (policyBundle.getConfigValue("workCOSUMaasEmailEnabled") != null) {
                items.add(AppPackageHelper.getPimPackage(appPackageName));
            }
            if (policyBundle.getConfigValue("workCOSUMaasDocEnabled") != null) {
                items.add(AppPackageHelper.getDocsPackage(appPackageName));
            }
            if (policyBundle.getConfigValue("workCOSUMaasBrowserEnabled") != null) {
                items.add(AppPackageHelper.getSecureBrowserPackage(appPackageName));
            }
        }
        List<String> systemAppsIds = null;
        // The system app ids arrive as one comma-separated value and are split before being added.
        PolicyBundle.ConfigValue systemAppIdsValue = policyBundle.getConfigValue("workCOSUSystemAppsId");
        if (systemAppIdsValue != null) {
            systemAppsIds = splitCommaList(systemAppIdsValue.value);
        }

        if (null != systemAppsIds && !systemAppsIds.isEmpty()) {
            items.addAll(systemAppsIds);
        }
        // Each allowed entry goes through addAllowedPackage, so tagged portal entries expand and
        // the rest are added as they are.
        allowedApps.forEach(appLetPath -> addAllowedPackage(appLetPath));
        if (!backgroundWhitelistedApps.isEmpty()) {
            items.addAll(backgroundWhitelistedApps);
        }
    }

    /**
     * The keys map and the values map share their map keys: for id key, the name comes from keys
     * and the value from values. For example, keys {"1":"a"} and values {"1":"true"} store "a" ->
     * "true". Ids missing from values are skipped.
     */
    private void copyKvPair(PolicyBundle.ConfigMap configMap, String key, String value) {
        String value2 = configMap.map.get(key);
        if (value2 != null) {
            additionalKvPairs.put(value, value2);
        }
    }

    String getAppPackageName() {
        return AppContext.getContext().getPackageName();
    }

    private void loadAdditionalKvPairs(PolicyBundle policyBundle) {
        // Reset on each load; it stays empty when either config map or its inner map is missing.
        this.additionalKvPairs = new HashMap();
        PolicyBundle.ConfigMap keys = policyBundle.getConfigMap("workCosuAdditionalKVPairKey");
        PolicyBundle.ConfigMap values = policyBundle.getConfigMap("workCosuAdditionalKVPairValue");
        if (keys == null || keys.map == null || values == null || values.map == null) {
            return;
        }
        keys.map.forEach((key, value) -> copyKvPair(values, key, value));
    }

    /**
     * Returns the override stored under name, or defaultValue when there is no map, the map is
     * empty or the name is absent.
     */
    private boolean readBooleanOverride(String name, boolean defaultValue) {
        if (additionalKvPairs == null || additionalKvPairs.isEmpty()) {
            return defaultValue;
        }

        String value = additionalKvPairs.get(name);
        if (value == null) {
            return defaultValue;
        }

        // Only a case-insensitive "true" yields true; any other stored text, such as "yes", yields
        // false.
        return Boolean.parseBoolean(value);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares a subset of fields: two policies that differ only in, say, hideAllUi or the
        // logo settings are equal.
        if (this == obj)
            return true;

        if (!(obj instanceof KioskPolicy))
            return false;

        KioskPolicy otherPolicy = (KioskPolicy) obj;

        if (!(allowStatusBar == otherPolicy.allowStatusBar))
            return false;

        if (!(hideNavigationBar == otherPolicy.hideNavigationBar))
            return false;

        if (!blockedHwKeys.equals(otherPolicy.blockedHwKeys))
            return false;

        if (!(keepOnWhenPluggedIn == otherPolicy.keepOnWhenPluggedIn))
            return false;

        if (!(allowRearrangeIcons == otherPolicy.allowRearrangeIcons))
            return false;

        if (!(visible == otherPolicy.visible))
            return false;

        // type holds an enum constant read through getEnum, so identity comparison is enough.
        if (!(type == otherPolicy.type))
            return false;

        if (!(hidden == otherPolicy.hidden))
            return false;

        return title.equals(otherPolicy.title);
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields that equals compares, so equal policies get equal hashes.
        int result = type.hashCode();
        result = 31 * result + (allowStatusBar ? 1 : 0);
        result = 31 * result + (hideNavigationBar ? 1 : 0);
        result = 31 * result + blockedHwKeys.hashCode();
        result = 31 * result + (keepOnWhenPluggedIn ? 1 : 0);
        result = 31 * result + (allowRearrangeIcons ? 1 : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + title.hashCode();
        result = 31 * result + (hidden ? 1 : 0);
        return result;
    }

    @Override
    public void applyState(PolicyContext policyContext) {
        PolicyBundle policyBundle = policyContext.getPolicyBundle();
        PolicyBundle.ConfigValue configValue = policyBundle.getConfigValue("workCOSUKioskModeEnabled");
        // connected changes only when the enable key is present; with no key, the earlier value
        // decides whether the rest runs.
        if (configValue != null) {
            this.connected = configValue.asBoolean(false);
        }
        // When disabled, every other field keeps its previous value and items is not rebuilt.
        if (!connected)
            return;

        loadAdditionalKvPairs(policyBundle);
        PolicyBundle.ListRestriction whiteListedApps = policyBundle.getListRestriction("workCOSUWhitelistedApp");
        List<String> configApps = new ArrayList<>();
        if (whiteListedApps != null) {
            configApps = trimAll(whiteListedApps.values);
        }

        // configApps is passed through stripPathPrefixes before the portal-id checks and
        // buildAllowedList use it.
        configApps  = stripPathPrefixes(configApps);
        PolicyBundle.ListRestriction backgroundWhiteListedApps = policyBundle.getListRestriction("workCOSUBackgroundWhitelistedApp");
        if (backgroundWhiteListedApps != null) {
            backgroundWhitelistedApps = trimAll(backgroundWhiteListedApps.values);
        }

        // The override defaults to false, so the two default background packages are added unless
        // the override map sets this key to "true".
        boolean excludeDefaultSamsungOSUpgradeAllowList = readBooleanOverride("excludeDefaultSamsungOSUpgradeAllowList", false);
        if(!excludeDefaultSamsungOSUpgradeAllowList) {
            addDefaultAllowedApps();
        }
        hidden = policyBundle.getBoolean("workCosuAllowAllCatalogApps", false);
        // Falls back to IMMEDIATELY when the key is absent.
        type = policyBundle.getEnum("workCOSUSetDeviceToKioskMode", InstallConfig.InstallPolicy.class, InstallConfig.InstallPolicy.IMMEDIATELY);
        allowStatusBar = policyBundle.getBoolean("workCOSUAllowStatusBar", true);
        hideAllUi = policyBundle.getBoolean("workCOSUHideAllUI", false);
        hideSystemBar = policyBundle.getBoolean("workCOSUKioskHideSystemBar", false);
        hideSystemPopups = policyBundle.getBoolean("workCOSUHideSystemPopups", false);
        hideKeyguard = policyBundle.getBoolean("workCOSUHideKeyguard", false);
        hideHome = policyBundle.getBoolean("workCOSUHideHome", false);
        hideNavigationBar = policyBundle.getBoolean("workCOSUKioskHideNavigationBar", false);
        hideNotificationBar = policyBundle.getBoolean("workCOSUKioskHideNotificationBar", false);
        PolicyBundle.ListRestriction blockedHwKeys = policyBundle.getListRestriction("workCOSUKioskBlockHwKeys");
        if (blockedHwKeys != null) {
            this.blockedHwKeys = parseHardwareKeys(blockedHwKeys.values);
        }

        keepOnWhenPluggedIn = policyBundle.getBoolean("workCOSUKeepOnWhenPluggedIn", true);
        allowRearrangeIcons = policyBundle.getBoolean("workCOSUAllowUsersToRearrangeIcons", false);
        visible = policyBundle.getBoolean("workCOSUEnableAdminBypassForKioskMode", false);
        PolicyBundle.ConfigValue configValue2 = policyBundle.getConfigValue("workCOSUAdminDefinedPasscode");
        // title keeps its earlier value when no passcode is configured.
        if (configValue2 != null) {
            title = configValue2.value;
        }

        pinned = policyBundle.getBoolean("workCOSUEnableAutoUpgrade", false);
        dirty = policyBundle.getBoolean("workCOSUEnableAutoUpgradeWithoutExit", false);
        allowIntroHints = policyBundle.getBoolean("workCOSUAllowIntroHints", true);
        // subtitle is reset to "2" on each enabled apply and replaced by the raw workCOSUModeType
        // value when present.
        subtitle = "2";
        PolicyBundle.ConfigValue configValue3 = policyBundle.getConfigValue("workCOSUModeType");
        if (configValue3 != null) {
            subtitle = configValue3.value;
        }
        PolicyBundle.ConfigValue configValue4 = policyBundle.getConfigValue("workCOSUAutoLaunchAppId");
        if (configValue4 != null) {
            url = configValue4.value;
            // The trimmed id becomes the first entry in items; an empty result is skipped there by
            // TextUtils.isEmpty.
            if (url != null) {
                url = url.trim();
            }
        }
        PolicyBundle.ConfigValue configValue5 = policyBundle.getConfigValue("workCOSUEnableLogo");
        if (configValue5 != null) {
            showLogo = configValue5.asBoolean(true);
        }
        logoImageType = policyBundle.getEnum("workCOSULogoImageType", LogoImageType.class, LogoImageType.DEFAULT);
        logoCustomImageUrl = policyBundle.getString("workCOSULogoCustomImageUrl", null);
        logoCustomImageEncKey = policyBundle.getString("workCOSULogoCustomImageEncKey", null);
        logoCustomImageEncCrc = policyBundle.getString("workCOSULogoCustomImageEncCrc", null);
        boolean customizeKioskLauncherSettings = policyBundle.getBoolean("workCOSUCustomizeKioskLauncherSettings", false);
        // selectable and expandable change only when launcher customization is on and their key
        // exists. Then either the flag or the group's portal id appearing in configApps makes them
        // true.
        if (customizeKioskLauncherSettings) {
            PolicyBundle.ConfigValue configValueMS = policyBundle.getConfigValue("workCOSUMaasMessageEnabled");
            if (null != configValueMS) {
                selectable = configValueMS.asBoolean(false) || configApps.contains(PortalPackages.PortalAppGroup.MAAS360_MESSAGES.getPortalId());
            }
            PolicyBundle.ConfigValue configValueCatalog = policyBundle.getConfigValue("workCOSUMaasAppCatalogEnabled");
            if (configValueCatalog != null) {
                expandable = configValueCatalog.asBoolean(false) || configApps.contains(PortalPackages.PortalAppGroup.MAAS360_APP_CATALOG.getPortalId());
            }
        }
        // Must run after url, configApps and backgroundWhitelistedApps are final for this apply.
        buildAllowedList(policyBundle, configApps);
    }

    /**
     * Maps a policy key and its value to a localized label; value must equal "true" exactly, so
     * null or "TRUE" take the other branch.
     */
    @Override
    public String resolve(String s, String value) {
        Context context = AppContext.getContext();
        switch(s) {
            case "workCOSUWhitelistedApp":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.enabled_allowed_apps_kiosk);
                } else {
                    return context.getString(StringResourceIds3.disabled_allowed_apps_kiosk);
                }
            case "workCOSUKioskHideSystemBar":
                // The meaning is inverted for the hide keys: "true" selects the disabled_* label.
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_system_bar);
                } else {
                    return context.getString(StringResourceIds3.enabled_system_bar);
                }
            case "workCOSUKioskHideNavigationBar":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_navigation_bar);
                } else {
                    return context.getString(StringResourceIds3.enabled_navigation_bar);
                }
            case "workCOSUKioskHideNotificationBar":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_notifications);
                } else {
                    return context.getString(StringResourceIds3.enabled_notifications);
                }
            case "workCOSUHideHome":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_home_button);
                } else {
                    return context.getString(StringResourceIds3.enabled_home_button);
                }
            case "workCOSUHideAllUI":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_all_system_ui);
                } else {
                    return context.getString(StringResourceIds3.enabled_all_system_ui);
                }
            case "workCOSUHideSystemPopups":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_system_popups);
                } else {
                    return context.getString(StringResourceIds3.enabled_system_popups);
                }
            case "workCOSUKioskBlockHwKeys":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_hardware_keys);
                } else {
                    return context.getString(StringResourceIds3.enabled_hardware_keys);
                }
            case "workCOSUHideKeyguard":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.disabled_keyguard);
                } else {
                    return context.getString(StringResourceIds3.enabled_keyguard);
                }
            case "workCOSUKeepOnWhenPluggedIn":
                // For keep-on, intro hints and status bar, "true" selects the enabled_* label.
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.enabled_device_on_while_plugged_in);
                } else {
                    return context.getString(StringResourceIds3.disabled_device_on_while_plugged_in);
                }
            case "workCOSUAllowIntroHints":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.enabled_introductory_hints);
                } else {
                    return context.getString(StringResourceIds3.disabled_introductory_hints);
                }
            case "workCOSUAllowStatusBar":
                if ("true".equals(value)) {
                    return context.getString(StringResourceIds3.enabled_status_bar);
                } else {
                    return context.getString(StringResourceIds3.disabled_status_bar);
                }
        }
        // Keys not listed in the switch resolve to an empty string.
        return "";
    }

    /**
     * Each constant carries a value string identical to its name, returned by getValue.
     */
    public enum LogoImageType implements LabelledValue
    {
        DEFAULT("DEFAULT"),
        CUSTOM("CUSTOM");

        final String value;

        LogoImageType(String str) {
            this.value = str;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }
}
