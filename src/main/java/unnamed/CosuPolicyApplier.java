/*
 * Applies and clears kiosk (COSU) restrictions on the device through DevicePolicyManagerWrapper,
 * using the KioskPolicy held by KioskUtils2. applyCosuPolicy builds a package allowlist, sets it
 * as the lock task packages, writes the stay-on, intro-hints and status-bar settings and, on API
 * 28 and later, a lock task feature mask. Each step reports a boolean result to PolicyEnforcer
 * under KIOSK_MODE_RESTRICTIONS. clearPolicies reverses those settings, empties the static
 * KioskAllowlists.packageLists map that buildAllowlist reads, and removes the whole kiosk category
 * of results.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CosuPolicyApplier {
    private static final String TAG = "gm3";
    private final ControlApplication application;
    private final PolicyEnforcer restrictionsController;
    private final DevicePolicyManagerWrapper devicePolicy;
    private final ComponentName adminComponent;

    public CosuPolicyApplier(ControlApplication application, ComponentName adminComponent, DevicePolicyManagerWrapper devicePolicy) {
        this.application = application;
        this.adminComponent = adminComponent;
        this.devicePolicy = devicePolicy;
        this.restrictionsController = InstanceHolder.getInstance().getManager().getPolicyEnforcer();
    }

    /**
     * Splits on commas and adds each piece as is, so "a,b" adds "a" and "b"; String.split drops
     * trailing empty pieces, so "a,b," adds the same two. Null or empty input adds nothing.
     */
    private void addCommaSeparatedApps(Set<String> target, String commaSeparated) {
        if (!TextUtils.isEmpty(commaSeparated)) {
            target.addAll(Arrays.asList(commaSeparated.split(",")));
        }
    }

    private void addDefaultAllowlist(Set<String> target) {
        // Reads the shared static map that clearPolicies empties, so after a clear this
        // contributes no packages.
        for (String packageList : KioskAllowlists.packageLists.values()) {
            if (!TextUtils.isEmpty(packageList)) {
                addCommaSeparatedApps(target, packageList);
            }
        }
    }

    private void setStayOnWhilePluggedIn(boolean enable) {
        FileLogger.logInfoMessages(TAG, "enableStayOnWhilePluggedIn " + enable);
        if (enable) {
            // The value is the OR of the AC, USB and wireless plug constants (1 | 2 | 4 = 7),
            // which keeps the screen on for any charger type; "0" turns it off.
            devicePolicy.setGlobalSetting(adminComponent, "stay_on_while_plugged_in",
                    Integer.toString(BatteryManager.BATTERY_PLUGGED_AC | BatteryManager.BATTERY_PLUGGED_USB | BatteryManager.BATTERY_PLUGGED_WIRELESS));
        } else {
            devicePolicy.setGlobalSetting(adminComponent, "stay_on_while_plugged_in", "0");
        }
        recordRestriction("workCOSUKeepOnWhenPluggedIn", enable);
    }

    private Set<String> buildAllowlist(KioskPolicy policy) {
        Set<String> allowedApps = new HashSet<>();

        // Add allowed apps based on policy settings
        DeviceStateProvider stateProvider = KioskUtils2.getInstance();
        // Mode "1" adds the provider's names only while isAtLeast575000 is false; mode "2" adds
        // them regardless. Any other mode leaves just the fixed packages added below.
        if (!ServiceLocator2.getInstance().createPolicyHelper().isAtLeast575000() &&
                "1".equals(policy.getAllowlistMode())) {
            allowedApps.addAll(stateProvider.getNames());
        } else if ("2".equals(policy.getAllowlistMode())) {
            allowedApps.addAll(stateProvider.getNames());
        }

        // Add required system packages
        String appPackage = application.getPackageName();
        // This app, its related packages and the package installer are added on every build, so
        // the allowlist is never empty; the set drops duplicates.
        allowedApps.add(appPackage);
        allowedApps.addAll(AppPackageHelper.getRelatedPackages(appPackage));
        allowedApps.add("com.google.android.packageinstaller");

        // Add default allowlist
        addDefaultAllowlist(allowedApps);

        return allowedApps;
    }

    private void recordRestriction(String restrictionKey, boolean restrictionApplied) {
        // Every result is reported as APPLIED, carrying the requested value rather than one read
        // back from the device.
        restrictionsController.reportBooleanResult(PolicyEnforcer.EnforcementCategory.KIOSK_MODE_RESTRICTIONS,
                restrictionKey, restrictionApplied, PolicyEnforcer.ApplyResult.APPLIED);
    }

    private void setAllowIntroductoryHints(boolean allowIntroHints) {
        FileLogger.logInfoMessages(TAG, "setAllowIntroductoryHints " + allowIntroHints);
        // The stored value is the inverse of the flag: allowing hints writes "0" and disallowing
        // writes "1".
        devicePolicy.setSecureSetting(adminComponent, "skip_first_use_hints",
                String.valueOf(allowIntroHints ? 0 : 1));
        recordRestriction("workCOSUAllowIntroHints", allowIntroHints);
    }

    /**
     * Starts from NONE and adds one feature for each UI element the policy does not hide, then
     * writes and returns the mask. Hiding all UI leaves NONE and reports only workCOSUHideAllUI.
     * For example, if only the system bar, home and the navigation bar are shown, the mask is
     * SYSTEM_INFO | HOME | OVERVIEW.
     */
    private int applyLockTaskFeatures(KioskPolicy policy) {
        int lockTaskFlags = DevicePolicyManager.LOCK_TASK_FEATURE_NONE;

        if (!policy.getHideAllUi()) {
            if (!policy.getHideSystemBar()) {
                lockTaskFlags |= DevicePolicyManager.LOCK_TASK_FEATURE_SYSTEM_INFO;
            }
            recordRestriction("workCOSUKioskHideSystemBar", policy.getHideSystemBar());

            if (!policy.getHideSystemPopups()) {
                lockTaskFlags |= DevicePolicyManager.LOCK_TASK_FEATURE_GLOBAL_ACTIONS;
            }
            recordRestriction("workCOSUHideSystemPopups", policy.getHideSystemPopups());

            if (!policy.getHideKeyguard()) {
                lockTaskFlags |= DevicePolicyManager.LOCK_TASK_FEATURE_KEYGUARD;
            }
            recordRestriction("workCOSUHideKeyguard", policy.getHideKeyguard());

            // Overview and notifications sit under the home check because the platform rejects
            // those features unless HOME is also set; hiding home hides both and skips their
            // reports.
            if (!policy.getHideHome()) {
                lockTaskFlags |= DevicePolicyManager.LOCK_TASK_FEATURE_HOME;

                if (!policy.getHideNavigationBar()) {
                    lockTaskFlags |= DevicePolicyManager.LOCK_TASK_FEATURE_OVERVIEW | DevicePolicyManager.LOCK_TASK_FEATURE_HOME;
                }
                recordRestriction("workCOSUKioskHideNavigationBar", policy.getHideNavigationBar());

                if (!policy.getHideNotificationBar()) {
                    lockTaskFlags |= DevicePolicyManager.LOCK_TASK_FEATURE_NOTIFICATIONS;
                }
                recordRestriction("workCOSUKioskHideNotificationBar", policy.getHideNotificationBar());
            } else {
                FileLogger.logInfoMessages(TAG, "Home button disabled. Navigation Bar, Notifications will also be disabled");
            }
            recordRestriction("workCOSUHideHome", policy.getHideHome());
        } else {
            FileLogger.logInfoMessages(TAG, "All UI is hidden");
            recordRestriction("workCOSUHideAllUI", true);
        }

        devicePolicy.setLockTaskFeatures(adminComponent, lockTaskFlags);
        return lockTaskFlags;
    }

    private void setStatusBarEnabled(boolean enabled) {
        FileLogger.logInfoMessages(TAG, "Status Bar Enabled " + enabled);
        devicePolicy.setStatusBarDisabled(adminComponent, !enabled);
        recordRestriction("workCOSUAllowStatusBar", enabled);
    }

    private void applyAllowlist(Set<String> allowedApps) {
        devicePolicy.setLockTaskPackages(adminComponent, allowedApps.toArray(new String[0]));
        recordRestriction("workCOSUWhitelistedApp", true);
    }

    /**
     * Returns false without touching the device when the policy or its COSU mode is null.
     * Otherwise it runs every step and returns true; the status bar is disabled on every apply,
     * whatever the policy says.
     */
    public boolean applyCosuPolicy() {
        KioskPolicy policy = (KioskPolicy) KioskUtils2.getInstance().getPolicy();

        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Cosu Policy is null");
            return false;
        }

        if (policy.getCosuMode() == null) {
            FileLogger.logInfoMessages(TAG, "Cosu Mode is null");
            return false;
        }

        Set<String> allowedApps = buildAllowlist(policy);
        FileLogger.logInfoMessages(TAG, "COSU allowlisted app list: " + allowedApps);

        applyAllowlist(allowedApps);
        setStayOnWhilePluggedIn(policy.getKeepOnWhenPluggedIn());
        setAllowIntroductoryHints(policy.getAllowIntroHints());
        setStatusBarEnabled(false);

        // Lock task features need API 28 (P), so older devices get only the allowlist and
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int lockTaskFeatures = applyLockTaskFeatures(policy);
            FileLogger.logInfoMessages(TAG, "Lock Task Features set : " + lockTaskFeatures);
        }

        return true;
    }

    /**
     * Each reset step still reports a result, but the removeCategory call at the end drops all
     * kiosk results. Always returns true.
     */
    public boolean clearPolicies() {
        FileLogger.logInfoMessages(TAG, "Clearing Kiosk Policies");
        KioskAllowlists.packageLists.clear();

        devicePolicy.setLockTaskPackages(adminComponent, new String[0]);
        setStayOnWhilePluggedIn(false);
        setAllowIntroductoryHints(true);
        setStatusBarEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            devicePolicy.setLockTaskFeatures(adminComponent, DevicePolicyManager.LOCK_TASK_FEATURE_NONE);
        }

        restrictionsController.removeCategory(PolicyEnforcer.EnforcementCategory.KIOSK_MODE_RESTRICTIONS.getValue());
        return true;
    }

}
