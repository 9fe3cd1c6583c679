/*
 * Applies the current security policy to the device and reports outcomes under DA_SECURITY through
 * the inherited store. initialize picks a path by phone type. The ANDROID path goes straight to
 * applyAndroidKeyguard. The MULTIOEM path first checks that disableKeyGuardFeatures is allowed in
 * the policy settings. The vendor path runs a chain of restriction setters before its own keyguard
 * step. Vendor setters read an SDK level from getCount() on the manager's account and skip or fail
 * below fixed thresholds; most steps catch their own exceptions, so one failing item does not stop
 * later ones.
 */
package unnamed;

import static unnamed.PolicyReporter.Category.DA_SECURITY;
import static unnamed.PolicyReporter.Status.APPLIED;
import static unnamed.PolicyReporter.Status.FAILED;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

public class SecurityPolicyEnforcer extends BaseComponent {

    /**
     * Fetched from the InstanceHolder singleton at construction; it supplies the admin component
     * and the account used by the vendor calls.
     */
    private final SsoSettings managerService;

    private static final String TAG = "d56";

    public SecurityPolicyEnforcer(PolicyRegistry store, DeviceInfo deviceInfo) {
        super(store, deviceInfo);
        this.managerService = InstanceHolder.getInstance().getManager();
    }

    private void reportKeyguardFeatures(SecurityPolicy2 secPolicy) {
        // Reports only when an admin is enabled or legacy and the mask is set. The reported
        // boolean is true for any nonzero mask, so a mask of 0 reports false.
        if (DeviceStateHelper.isAdminEnabledOrLegacy()) {
            int keyguardFeatures = secPolicy.getKeyGuardFeatureMask();
            // -1111111111 marks an unset mask
            if (keyguardFeatures != -1111111111) {
                store.reportBooleanResult(
                        DA_SECURITY,
                        "disableKeyGuardFeatures",
                        keyguardFeatures != 0,
                        APPLIED
                );
            }
        }
    }

    private void applyAndroidKeyguardFromPolicy(SecurityPolicy2 secPolicy) { // for Android one
        // Unlike applyOemKeyguard, no policy-settings check runs first.
        applyAndroidKeyguard(secPolicy);
    }

    private void applyDevicePolicy(SecurityPolicy2 secPolicy) {
        StateProvider stateProvider = this.managerService.getAccount();
        // Exceptions here are not caught, so they leave applySamsungPolicy before its keyguard
        // step runs.
        stateProvider.getKeyguardManager().applyBiometricRestrictions(secPolicy.isFingerprintAllowed(), secPolicy.isFacialRecognitionAllowed());
    }

    private void applyAndroidKeyguard(SecurityPolicy2 secPolicy) {
        Context context = AppContext.getContext();

        // The early returns below exit before reportKeyguardFeatures, so an inactive admin or a
        // non-legacy OS reports nothing; an exception is logged and the report still runs.
        try {
            if (!deviceInfo.isAdminActive()) {
                return;
            }
            if (!DeviceStateHelper.isLegacyOsDevice()) {
                FileLogger.logDebugMessages(TAG, "keyguard restrictions not applied. API level " + Build.VERSION.SDK_INT);
                return;
            }

            ComponentName devAdmin = this.managerService.getActivityComponent();
            // DevicePolicyManager is looked up from the application context so the keyguard policy
            // can apply the mask against the admin component.
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager)
                    context.getSystemService(Context.DEVICE_POLICY_SERVICE);

            secPolicy.getKeyGuardPolicy().applyRestrictions(secPolicy.getKeyGuardFeatureMask(), devAdmin, devicePolicyManager);

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating keyguard restrictions");
        }

        reportKeyguardFeatures(secPolicy);

    }

    private void applyAndroidKeyguardIfEnabled(SecurityPolicy2 secPolicy) {
        SettingsStore6 secPolicySettings = ConfigStore.getInstance();
        String secPolicyItem = "disableKeyGuardFeatures";
        String secPolicyFeatureName = "Security Policy:";

        // The gate only guards applying. The report call after it runs either way, and when
        // applying runs, applyAndroidKeyguard reports as well.
        if (PolicyStateUtil.isPolicyAllowedFor(
                secPolicyFeatureName,
                secPolicyItem,
                secPolicySettings.getPolicies()
        )) {
            applyAndroidKeyguard(secPolicy);
        }

        reportKeyguardFeatures(secPolicy);

    }

    private void applySamsungKeyguard(SecurityPolicy2 secPolicy) {

        // Legacy OS devices take the platform path, which does its own reporting, so this method
        // returns right after.
        if (DeviceStateHelper.isLegacyOsDevice()) {
            FileLogger.logDebugMessages(TAG, "Using Android APIs for Keyguard");
            applyAndroidKeyguard(secPolicy);
            return;
        }

        ComponentName name = this.managerService.getActivityComponent();
        StateProvider stateProvider = this.managerService.getAccount();

        try {
            if (!deviceInfo.isAdminActive()) {
                return;
            }
            // Stops when IntUtils.compare of the SDK level with 15 is not positive, without
            // reporting.
            if (IntUtils.compare(stateProvider.getCount(), 15) <= 0) {
                FileLogger.logDebugMessages(TAG, "Samsung SDK version needs at least of 5.4 to evaluate " +
                        "keyguard.");
                return;
            }

            // A null keyguard policy also exits before the report.
            if (secPolicy.getKeyGuardPolicy() == null) {
                return;
            }
            // A zero mask clears the disabled features. A nonzero mask writes a fixed value only
            // when trust agents are disallowed; any other nonzero selection is only logged.
            if (secPolicy.getKeyGuardFeatureMask() == 0) {
                stateProvider.getKeyguardManager().setKeyguardDisabledFeatures(name, 0);
                FileLogger.logInfoMessages(TAG, "Clearing Keyguard restrictions");
            } else {
                if (!secPolicy.isTrustAgentsAllowed()) {
                    stateProvider.getKeyguardManager().setKeyguardDisabledFeatures(name, 16);
                    FileLogger.logInfoMessages(TAG,
                            "Setting Keyguard Restrictions for trust agents:");
                } else {
                    FileLogger.logWarningMessages(TAG, "Keyguard restrictions selected are not supported");
                }
            }
        } catch (Exception e) {
            // Errors are logged and the report below still runs.
            FileLogger.logError(TAG, e);
        }

        reportKeyguardFeatures(secPolicy);
    }

    private void applyLockScreenViews(SecurityPolicy2 secPolicy) {
        StateProvider stateProvider = this.managerService.getAccount();

        try {
            // Applies only at SDK level 6 or above; nothing from this step is reported.
            if (IntUtils.compare(stateProvider.getCount(), 6) >= 0) {
                stateProvider.getRestrictionController().setLockScreenViewAllowed(secPolicy.isLockScreenViewAllowed());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while evaluating lock screen views");
        }
    }

    private void applyOemKeyguard(SecurityPolicy2 secPolicy) {
        // Multi-OEM devices pass through the policy-settings gate before the platform keyguard
        // path.
        applyAndroidKeyguardIfEnabled(secPolicy);
    }

    private void applySamsungPolicy(SecurityPolicy2 secPolicy) {

        // copyEnabled and applied hold each setter's success and choose APPLIED or FAILED for the
        // report that follows it.
        boolean copyEnabled;
        boolean applied;

        EnterprisePolicyController samsungPolicyController = new EnterprisePolicyController();

        copyEnabled = samsungPolicyController.setShareList(secPolicy.isShareListAllowed());
        // Each report records the requested policy value next to the outcome, so a FAILED entry
        // still shows what was asked.
        store.reportBooleanResult(
                DA_SECURITY,
                "allowShareList",
                secPolicy.isShareListAllowed(),
                copyEnabled ? APPLIED : FAILED
        );

        copyEnabled = samsungPolicyController.setClipboardSharing(secPolicy.isClipboardSharingAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowClipboardSharingBetweenApps",
                secPolicy.isClipboardSharingAllowed(),
                copyEnabled ? APPLIED : FAILED
        );

        copyEnabled = samsungPolicyController.setWidgets(secPolicy.isWidgetsAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowWidgets",
                secPolicy.isWidgetsAllowed(),
                copyEnabled ? APPLIED : FAILED
        );

        copyEnabled = samsungPolicyController.setNotifications(secPolicy.isNotificationsAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowNotifications",
                secPolicy.isNotificationsAllowed(),
                copyEnabled ? APPLIED : FAILED
        );

        copyEnabled = samsungPolicyController.setStopSystemApps(secPolicy.isStopSystemSignedAppsAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowStopSystemSignedApps",
                secPolicy.isStopSystemSignedAppsAllowed(),
                copyEnabled ? APPLIED : FAILED
        );

        applied = applyAppInstallation(secPolicy.isInstallationOfAppsAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowInstallationOfApps",
                secPolicy.isInstallationOfAppsAllowed(),
                applied ? APPLIED : FAILED
        );

        applied = applyAppUninstallation(secPolicy.isUninstallationOfAppsAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowUnInstallationOfApps",
                secPolicy.isUninstallationOfAppsAllowed(),
                applied ? APPLIED : FAILED
        );

        // Power saving is set, but its result is not reported.
        samsungPolicyController.setPowerSaving(secPolicy.isPowerSavingModeAllowed());

        applied = applySafeBootMode(secPolicy.isSafeModeBootAllowed());
        store.reportBooleanResult(
                DA_SECURITY,
                "allowSafeModeBoot",
                secPolicy.isSafeModeBootAllowed(),
                applied ? APPLIED : FAILED
        );

        // Settings changes report from inside applySettingsChanges.
        applySettingsChanges(secPolicy.isSettingsChangesAllowed());

        applyLockScreenViews(secPolicy);

        // Biometric restrictions run before the vendor keyguard step, which comes last and does
        // its own reporting.
        applyDevicePolicy(secPolicy);
        applySamsungKeyguard(secPolicy);
    }

    private boolean applyAppInstallation(boolean secPolicyItem) {
        // Starts true, so a policy that already matches the device counts as applied without
        // calling the setter. Example: policy allows installs and the device already allows them
        // gives true; a mismatch returns whatever the setter returns.
        boolean result = true;
        try {
            StateProvider stateProvider = this.managerService.getAccount();

            // Requires SDK level 2 or above; below it this returns false and the caller reports
            // FAILED.
            if (IntUtils.compare(stateProvider.getCount(), 2) >= 0) {
                KnoxRestrictionController enterpriseDeviceManager = stateProvider.getRestrictionController();

                if (secPolicyItem != enterpriseDeviceManager.isApplicationInstallAllowed()) {
                    result = enterpriseDeviceManager.setApplicationInstallAllowed(secPolicyItem);
                }

                return result;
            }

            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 2.0+ to " +
                    "evaluate App Installs");
            return false;
        } catch (Exception e) {
            // Any exception, including one from getAccount, gives false, so the caller reports
            // FAILED.
            boolean failedResult = false;
            FileLogger.logError(TAG, e);
            return failedResult;
        }
    }

    private boolean applyAppUninstallation(boolean secPolicyItem) {
        // Same compare-then-set pattern as installs, with a threshold of level 4.
        boolean result = true;
        try {

            StateProvider stateProvider = this.managerService.getAccount();

            if (IntUtils.compare(stateProvider.getCount(), 4) >= 0) {
                KnoxRestrictionController enterpriseDeviceManager = stateProvider.getRestrictionController();

                if (secPolicyItem != enterpriseDeviceManager.isApplicationUninstallAllowed()) {
                    result = enterpriseDeviceManager.setApplicationUninstallAllowed(secPolicyItem);
                }

                return result;
            }

            FileLogger.logDebugMessages(TAG,
                    "Samsung enterprise SDK version needs to be 2.2+ to evaluate " +
                            "app uninstalls");
            return false;
        } catch (Exception e) {
            boolean failedResult = false;
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating uninstalling of apps");
            return failedResult;
        }
    }

    private boolean applySafeBootMode(boolean secPolicyItem) {
        // Same compare-then-set pattern with a threshold of level 6; below it, or on an exception,
        // the result is false.
        boolean result = true;
        try {

            StateProvider stateProvider = this.managerService.getAccount();

            if (IntUtils.compare(stateProvider.getCount(), 6) >= 0) {
                KnoxRestrictionController enterpriseDeviceManager = stateProvider.getRestrictionController();

                if (secPolicyItem != enterpriseDeviceManager.isSafeModeAllowed()) {
                    result = enterpriseDeviceManager.setSafeModeAllowed(secPolicyItem);
                }

                return result;
            }

            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be 4.0+ to evaluate safe " +
                    "boot mode");
            return false;

        } catch (Exception e) {
            boolean failedResult = false;
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating safe boot mode");
            return failedResult;
        }
    }

    private void applySettingsChanges(boolean secPolicyItem) {
        int compatibilityResult;
        try {

            StateProvider stateProvider = this.managerService.getAccount();

            // Below SDK level 2, nothing is reported for this item.
            if (IntUtils.compare(stateProvider.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung SDK version needs to be 2.0+ to evaluate"
                        + "SettingsChanges");
                return;
            }

            AppStateManager appPermissionManager = stateProvider.getAppStateManager();
            // update refreshes the manager's state before isAllowed is read. Nothing is set here;
            // the check only compares. Example: policy true with isAllowed true gives 1 and
            // APPLIED, and a mismatch gives 0 and FAILED.
            appPermissionManager.update();

            compatibilityResult = secPolicyItem == appPermissionManager.isAllowed() ? 1 : 0;

            store.reportBooleanResult(
                    DA_SECURITY,
                    "allowSettingsChanges",
                    secPolicyItem,
                    compatibilityResult != 0 ? APPLIED : FAILED
            );

        } catch (Exception e) {
            // An exception skips the report entirely.
            FileLogger.logErrorWithDetails(TAG, e, "Exception evaluating Settings changes");
            return;
        }
    }

    @Override
    public void initialize() {
        SecurityPolicy2 securityPolicy = ServiceLocator.getSecurityPolicy();
        // Without a policy there is nothing to apply or report.
        if (securityPolicy == null) {
            FileLogger.logWarningMessages(TAG, "Security Policy is null so nothing to enforce");
            return;
        }

        PhoneType phoneType = deviceInfo.getPhoneType();
        // A phone type without a case here leaves the device untouched.
        switch (phoneType) {
            case ANDROID:
                applyAndroidKeyguardFromPolicy(securityPolicy);
                break;
            case SAMSUNG:
                applySamsungPolicy(securityPolicy);
                break;
            case MULTIOEM:
                applyOemKeyguard(securityPolicy);
                break;
        }
    }
}
