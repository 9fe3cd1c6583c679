/*
 * Reads kiosk settings from a PolicyBundle into fields. Some fields are its own and some are
 * inherited: connected, subtitle, type, url, visible, title, pinned, selectable, expandable and
 * items. At the end it builds the full list of allowed app ids into items. Each key overwrites its
 * field only when present, so an absent key keeps the default or the value from an earlier call.
 * An exception stops parsing part-way and is only logged. resolve turns a setting key and its
 * state into display text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles kiosk policies.
 */
public class KioskPolicy2 extends AbstractListItem {

    private static final String TAG = "wm3";

    private String devicePasscode;
    private boolean customizeLauncher;
    private List<Integer> blockedHwKeys;
    private boolean disableSafe;
    private List<String> systemAppIds;
    protected List<String> allowedAppIds;
    protected boolean maasEmailEnabled;
    protected boolean maasDocEnabled;
    protected boolean maasBrowserEnabled;
    /**
     * Holds "" until applyState copies the id from the PolicyContext.
     */
    private String policyId = "";

    /* boolean defaults */
    private boolean hideSystemBar = false;
    private boolean blockTaskManager = false;
    private boolean blockMultiWindow = false;
    private boolean hideNavigationBar = false;
    private boolean hideStatusBar = false;
    /**
     * This is the only flag that defaults to true, both here and in its getBoolean fallback in
     * applyState.
     */
    private boolean allowStatusBarExpansion = true;
    private boolean autoLaunch = false;


    public boolean isStatusBarHidden() {
        return hideStatusBar;
    }

    public boolean isSystemBarHidden() {
        return hideSystemBar;
    }

    public boolean isMultiWindowBlocked() {
        return blockMultiWindow;
    }

    public boolean isAllowStatusBarExpansion() {
        return allowStatusBarExpansion;
    }

    public boolean isAutoLaunch() {
        return autoLaunch;
    }

    public boolean isNavigationBarHidden() {
        return hideNavigationBar;
    }


    public boolean isTaskManagerBlocked() {
        return blockTaskManager;
    }

    /**
     * Null until some bundle contains kioskBlockHwKeys.
     */
    public List<Integer> getBlockedHwKeys() {
        return blockedHwKeys;
    }

    /**
     * Builds the list of all allowed apps.
     *
     * @param appsList list of allowed app ids.
     */
    private void buildAllowedApps(List<String> appsList) {
        // items is replaced on each call, never appended to. The order is: system apps, the given
        // list, the auto-launch id, then package names derived from this app's package for
        // browser, docs and PIM. Duplicates are kept. For example, systemAppIds ["a"], appsList
        // ["b"], url "c" and only the browser flag set give [a, b, c, browser package]. appsList
        // must be non-null because size() is called on it.
        items = new ArrayList<>();
        if (systemAppIds != null && systemAppIds.size() > 0) {
            items.addAll(systemAppIds);
        }
        if (appsList.size() > 0) {
            items.addAll(appsList);
        }
        // TextUtils.isEmpty treats null and "" alike, so an unset auto-launch id adds nothing.
        if (!TextUtils.isEmpty(url)) {
            items.add(url);
        }
        final String controlAppPackage = AppContext.getContext().getPackageName();
        if (this.maasBrowserEnabled) {
            items.add(
                AppPackageHelper.getSecureBrowserPackage(controlAppPackage));
        }

        if (this.maasDocEnabled) {
            items.add(
                AppPackageHelper.getDocsPackage(controlAppPackage));
        }

        if (this.maasEmailEnabled) {
            items.add(
                AppPackageHelper.getPimPackage(
                    controlAppPackage));

        }

    }

    /**
     * Scans every entry and notes the counterpart of each one for which isSamsungPackage is true.
     * When several match, only the counterpart of the last one is kept. That single id is appended
     * to the same list that was passed in.
     */
    private static void addLauncherApp(List<String> _allowedApps) {
        String samsungLauncherApp = null;
        for (int i = 0; i < _allowedApps.size(); i++) {
            if (AppPackageHelper.ControlAppVariant.isSamsungPackage(_allowedApps.get(i))) {
                samsungLauncherApp = AppPackageHelper.ControlAppVariant.getSamsungCounterpart(
                        _allowedApps.get(i));
            }
        }
        if (samsungLauncherApp != null) {
            _allowedApps.add(samsungLauncherApp);
        }
    }

    @Override
    public void applyState(PolicyContext policyContext) {
        try {
            final PolicyBundle bundle = policyContext.getPolicyBundle();
            this.policyId = policyContext.getPolicyId();
            PolicyBundle.PolicyValue policyValue;

            policyValue = bundle.getValue("kioskModeEnabled");
            if (policyValue != null) {
                // If kioskModeEnabled is absent, connected keeps its previous value.
                connected = policyValue.getBoolean(false);
            }

            // When kiosk mode is off, nothing below runs, so items and the other settings stay as
            // an earlier call left them.
            if (!connected) {
                return;
            }

            policyValue = bundle.getValue("kioskModeType");
            if (policyValue != null) {
                subtitle = policyValue.value;
            }
            // type is set to IMMEDIATELY whatever the other keys hold.
            this.type = InstallConfig.InstallPolicy.IMMEDIATELY;

            PolicyBundle.ListRestriction listRestriction;
            listRestriction = bundle.getList("kioskModeAllowedAppIds");

            if (listRestriction != null) {
                this.allowedAppIds = trimAll(listRestriction.values);
            }

            // allowedAppIds may be null here
            List<String> _allowedApps = trimAll(allowedAppIds);
            // The launcher counterpart goes into _allowedApps, which reaches items only through
            // the buildAllowedApps call at the end.
            addLauncherApp(_allowedApps);
            policyValue = bundle.getValue("kioskModeAutoLaunchAppId");
            if (policyValue != null) {
                url = policyValue.value;
                if (url != null) {
                    // The id is trimmed, while a null value stays null.
                    url = url.trim();
                }
            }

            if ((policyValue = bundle.getValue("kioskHideSystemBar")) != null) {
                this.hideSystemBar = policyValue.getBoolean(false);
            }

            if ((policyValue = bundle.getValue("kioskBlockTaskManager")) != null) {
                this.blockTaskManager = policyValue.getBoolean(false);
            }

            if ((listRestriction = bundle.getList("kioskBlockHwKeys")) != null) {
                this.blockedHwKeys = parseHardwareKeys(listRestriction.values);
            }

            if ((policyValue = bundle.getValue("kioskBlockMultiWindow")) != null) {
                this.blockMultiWindow = policyValue.getBoolean(false);
            }

            if ((policyValue = bundle.getValue("kioskHideNavigationBar")) != null) {
                this.hideNavigationBar = policyValue.getBoolean(false);
            }

            if ((policyValue = bundle.getValue("kioskHideStatusBar")) != null) {
                this.hideStatusBar = policyValue.getBoolean(false);
            }

            if ((policyValue = bundle.getValue("kioskAdminBypass")) != null) {
                this.visible = policyValue.getBoolean(false);
            }

            if ((policyValue = bundle.getValue("kioskAdminBypassPasscode")) != null) {
                this.title = policyValue.value;
            }

            if ((policyValue = bundle.getValue("kioskAllowStatusBarExpansion")) != null) {
                this.allowStatusBarExpansion = policyValue.getBoolean(true);
            }

            if ((policyValue = bundle.getValue("kioskDisableSafe")) != null) {
                this.disableSafe = policyValue.getBoolean(false);
            }
            // This test reads disableSafe, so it must stay after the kioskDisableSafe block. When
            // that key is absent, the value from an earlier call or the default false decides
            // whether the passcode is read.
            if (((policyValue = bundle.getValue("kioskDevicePasscode")) != null)
                    && (this.disableSafe)) {
                this.devicePasscode = policyValue.value;
            }
            if ((policyValue = bundle.getValue("kioskEnableAutoUpgrade")) != null) {
                this.pinned = policyValue.getBoolean(false);
            }

            if ((policyValue = bundle.getValue("kioskAutoLaunch")) != null) {
                this.autoLaunch = policyValue.getBoolean(false);
            }
            /*
             * Checks whether the user wants to customize the launcher apps
             * which may enable some extra functionalities in Kiosk
             */
            if ((policyValue = bundle.getValue("customizeKioskLauncherSettings"))
                    != null) {
                this.customizeLauncher = policyValue.getBoolean(false);
            }

            /*
             * If the user has enabled launcher customization then we need to parse
             *  the application policy overrides as well.
             */
            if (this.customizeLauncher) {
                PolicyBundle.PolicyValue value;
                if ((value = bundle.getValue("kioskSystemAppsId")) != null) {
                    this.systemAppIds = splitCommaList(value.value);
                }

                if ((value = bundle.getValue("kioskMaasEmailEnabled")) != null) {
                    this.maasEmailEnabled = value.getBoolean(false);
                }

                if ((value = bundle.getValue("kioskMaasDocEnabled")) != null) {
                    this.maasDocEnabled = value.getBoolean(false);
                }

                if ((value = bundle.getValue("kioskMaasBrowserEnabled"))
                        != null) {
                    this.maasBrowserEnabled = value.getBoolean(false);
                }

                if ((value = bundle.getValue("kioskMaasMessageEnabled"))
                        != null) {
                    this.selectable = value.getBoolean(false);
                }

                if ((value = bundle.getValue("kioskMaasAppCatalogEnabled"))
                        != null) {
                    this.expandable = value.getBoolean(false);
                }
            }

            // Runs last so that it sees url, systemAppIds and the MaaS flags set above.
            buildAllowedApps(_allowedApps);
        } catch (Exception exception) {
            // Any exception, including one from a null list inside buildAllowedApps, lands here,
            // and the fields parsed before it stay updated.
            FileLogger.logErrorWithDetails(TAG, exception, "Exception while parsing Kiosk policy");
        }
    }

    /**
     * type must be non-null, because a switch on a null String throws NullPointerException. Only
     * the exact string "true" counts as true, and any other state, including null, selects the
     * other text. For the hide and block keys, "true" maps to a disabled_ string. For
     * kioskAllowStatusBarExpansion, "true" maps to an enabled_ string.
     */
    @Override
    public String resolve(String type, String state) {
        final Context context = AppContext.getContext();
        switch (type) {
            case "kioskHideStatusBar":
                if ("true".equals(state)) {
                    return context.getString(StringResourceIds3.disabled_status_bar);
                }
                return context.getString(StringResourceIds3.enabled_status_bar);
            case "kioskHideNavigationBar":
                if ("true".equals(state)) {
                    return context.getString(StringResourceIds3.disabled_navigation_bar);
                }
                return context.getString(
                        StringResourceIds3.enabled_navigation_bar);
            case "kioskBlockTaskManager":
                if ("true".equals(state)) {
                    return context.getString(StringResourceIds3.disabled_task_manager);
                }
                return context.getString(StringResourceIds3.enabled_task_manager);
            case "kioskBlockHwKeys":
                if ("true".equals(state)) {
                    return context.getString(StringResourceIds3.disabled_hardware_keys);
                }
                return context.getString(StringResourceIds3.enabled_hardware_keys);
            case "kioskAllowStatusBarExpansion":
                if ("true".equals(state)) {
                    return context.getString(
                            StringResourceIds3.enabled_status_bar_expansion);
                }
                return context.getString(StringResourceIds3.disabled_status_bar_expansion);
            case "kioskBlockMultiWindow":
                if ("true".equals(state)) {
                    return context.getString(StringResourceIds3.disabled_multi_window);
                }
                return context.getString(StringResourceIds3.enabled_multi_window);
            case "kioskHideSystemBar":
                if ("true".equals(state)) {
                    return context.getString(StringResourceIds3.disabled_system_bar);
                }
                return context.getString(StringResourceIds3.enabled_system_bar);
        }
        // Any key not listed, such as kioskModeEnabled or kioskAutoLaunch, resolves to an empty
        // string.
        return "";
    }

}
