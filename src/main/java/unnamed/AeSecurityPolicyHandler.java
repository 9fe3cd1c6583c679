/*
 * Applies the AE security policy to the device through the device policy wrapper held by
 * controlHolder, and records each outcome in the inherited store under a fixed policy key.
 * initialize picks a set of restrictions from the management mode: device owner, corporate-owned
 * work profile or plain work profile. For several policies the last applied value is kept in
 * PolicyValues or in a ConflictManager. The next run compares against that saved value and touches
 * the device only when the value has changed. Each step catches its own exceptions and logs them,
 * so one failing policy does not stop the ones after it.
 */
package unnamed;

import android.content.ComponentName;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AeSecurityPolicyHandler extends BaseComponent {
    private static final String logTag = "h46";
    /**
     * Fetched once in the constructor; when it is null, initialize only logs and applies nothing.
     */
    private final AeSecurityPolicy securityPolicy;
    /**
     * Provides both the device policy wrapper and the admin ComponentName that every device call
     * in this class passes along.
     */
    private final AEPolicyEnforcementHelper controlHolder;
    /**
     * Holds the previously applied content capture values for the current and personal profiles. A
     * value is written back only after setRestriction succeeds, so a failed change is tried again
     * on the next run.
     */
    private final ConflictManager conflictManager;

    public AeSecurityPolicyHandler(final PolicyRegistry agentPolicyRegistry,
                                   final DeviceInfo agentDeviceInfo,
                                   final AEPolicyEnforcementHelper controlHolder) {

        super(agentPolicyRegistry, agentDeviceInfo);

        this.controlHolder = controlHolder;
        this.securityPolicy = ServiceLocator.getAeSecurityPolicy();
        conflictManager = new ConflictManager();
    }

    @Override
    public void initialize() {
        if (securityPolicy != null) {
            // The device owner check comes first, so a device that matches several modes gets the
            // full set plus the global settings and proxy. A device that matches no mode gets
            // nothing.
            if (settings.isDeviceOwnerMode()) {
                applyFullRestrictions();
                applyGlobalSettings();
            } else if (settings.isCorporateOwnedWorkProfile()) {
                applyRestrictionsWithPersonal();
            } else if (settings.isWorkProfileMode()) {
                applyBaseRestrictions();
            }
        } else {
            FileLogger.logInfoMessages(logTag, "AE Security policy is null");
        }
    }

    /**
     * Applies every global setting in the policy, then always moves on to the global proxy, even
     * if a setting threw.
     */
    private void applyGlobalSettings() {
        try {
            if (securityPolicy.getGlobalSettings() != null) {
                // If one setting throws, the remaining settings are skipped and no APPLIED report
                // is made, because the report follows the loop.
                for (final AeSecurityPolicy.GlobalSetting setting : securityPolicy.getGlobalSettings()) {
                    controlHolder.getDevicePolicyWrapper().setGlobalSetting(controlHolder.getComponentName(),
                            setting.name, setting.value);
                }
                store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                        "globalSettingName",
                        true,
                        PolicyEnforcer.ApplyResult.APPLIED);
            } else {
                // A policy with no global settings list clears any earlier report rather than
                // reporting false.
                store.removePolicy("globalSettingName");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Could not apply global settings policy");
        }

        applyGlobalProxy();
    }

    /**
     * Used for the corporate-owned work profile: the common restrictions plus the personal-profile
     * screen and content capture controls.
     */
    private void applyRestrictionsWithPersonal() {
        applyBaseRestrictions();
        applyPersonalScreenCapture();
        applyPersonalContentCapture();
    }

    /**
     * Mirrors applyScreenCapture, but runs on the parent profile instance, so it acts on the
     * personal side rather than the work profile.
     */
    private void applyPersonalScreenCapture() {

        DevicePolicyManagerAdapter adapter = controlHolder.getDevicePolicyWrapper().
                getParentProfileInstance(controlHolder.getComponentName());


        boolean currentRestriction = adapter.getScreenCaptureDisabled(controlHolder.getComponentName());
        // The stored flag means "disabled" while the policy means "allowed", so equal values show
        // a mismatch. For example, disabled = true with allowed = true calls
        // setScreenCaptureDisabled(false). Disabled = false with allowed = true makes no call.
        if (currentRestriction == securityPolicy.isPersonalScreenCaptureAllowed()) {
            adapter.setScreenCaptureDisabled(controlHolder.getComponentName(),
                    !securityPolicy.isPersonalScreenCaptureAllowed());
        }

        // Reports the policy value on every run, whether or not a change was needed.
        store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                "ewpWorkAllowScreenCapturePersonal",
                securityPolicy.isPersonalScreenCaptureAllowed(),
                PolicyEnforcer.ApplyResult.APPLIED);
    }

    /**
     * Device owner only: the common restrictions plus the OEM-specific sharing controls, which
     * applyBaseRestrictions leaves out.
     */
    private void applyFullRestrictions() {
        applyCommonRestrictions();
        applySamsungSharing();
    }

    private void applyBaseRestrictions() {
        applyCommonRestrictions();
    }

    /**
     * Each of these steps catches its own errors, so a failure in one does not stop the others.
     */
    private void applyCommonRestrictions() {
        applyScreenCapture();
        applyInputMethods();
        applyAccessibilityServices();
        applyPreferredApps();
        applyContentCapture();
    }

    /**
     * Pushes the policy proxy to the device only when it differs from the one saved in
     * PolicyValues, then saves the new one as the baseline for the next comparison.
     */
    private void applyGlobalProxy() {
        ProxyConfig proxyConfig = securityPolicy.getGlobalProxy();
        // Runs before the unchanged check, so a disabled policy clears a proxy that was enabled
        // before even if the saved config is later found equal.
        removeExistingProxy(proxyConfig);
        if(!isProxyUnchanged(proxyConfig)) {
            if (proxyConfig.isEnabled()) {
                // Manual mode builds a direct proxy from host, port and exclusion list; any other
                // mode is treated as a PAC file URL.
                if (AeSecurityPolicy.ProxyMode.MANUAL_PROXY.getValue().equals(proxyConfig.getProxyMode())) {
                    ProxyInfo info = ProxyInfo.buildDirectProxy(proxyConfig.getHost(), proxyConfig.getPort(),
                            Arrays.asList(proxyConfig.getExclusionList()));
                    controlHolder.getDevicePolicyWrapper().setRecommendedGlobalProxy(
                            controlHolder.getComponentName(), info);
                } else {
                    Uri uri = Uri.parse(proxyConfig.getPacUrl());
                    if (uri != null) {
                        ProxyInfo info = ProxyInfo.buildPacProxy(uri);
                        controlHolder.getDevicePolicyWrapper().setRecommendedGlobalProxy(
                                controlHolder.getComponentName(), info);
                    } else {
                        FileLogger.logInfoMessages(logTag, "Pac Uri is null");
                    }
                }
                // Reported as applied once the chosen proxy branch has run, including the branch
                // that only logs a missing PAC Uri.
                store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                            "workConfigureGlobalProxy",
                            true,
                            PolicyEnforcer.ApplyResult.APPLIED);
            } else{
                // A disabled proxy clears the report instead of reporting false.
                store.removePolicy("workConfigureGlobalProxy");
            }
            // Saved even when the proxy is disabled, so the same disabled config counts as
            // unchanged next time.
            PolicyValues.setGlobalProxy(proxyConfig);
        }
    }

    /**
     * Toggles the content capture user restriction on the current profile, which needs Android Q
     * or later. The policy value is tri-state: null means unset.
     */
    private void applyContentCapture() {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Boolean previousSetting = conflictManager.getAllowContentCapture();
                Boolean newSetting = securityPolicy.getAllowContentCapture();

                // Acts only when the policy value differs from the last applied one in
                // conflictManager. For example, null followed by null does nothing at all.
                if (!Objects.equals(previousSetting, newSetting)) {
                    // this policy used to reverse ui. so when policy is true we have to set restriction as false
                    boolean isSuccessful = setRestriction(false, newSetting == null
                            || newSetting, UserManager.DISALLOW_CONTENT_CAPTURE);
                    // Worked case: previous null, new FALSE. clearRestriction is false, so
                    // DISALLOW_CONTENT_CAPTURE is added. On success FALSE is stored and reported
                    // APPLIED. A new value of null or TRUE clears the restriction instead.
                    if (isSuccessful) {
                        conflictManager.setAllowContentCapture(newSetting);
                        if (newSetting != null) {
                            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                                    "workAllowContentCapture",
                                    newSetting,
                                    PolicyEnforcer.ApplyResult.APPLIED);
                        } else {
                            store.removePolicy("workAllowContentCapture");
                        }
                    } else {
                        // conflictManager keeps the old value here, so the same change is tried
                        // again next run; a null policy still has its report removed.
                        if (newSetting != null) {
                            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                                    "workAllowContentCapture",
                                    newSetting,
                                    PolicyEnforcer.ApplyResult.FAILED);
                        } else {
                            store.removePolicy("workAllowContentCapture");
                        }
                    }
                }
            }

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Could not apply content capture policy");
        }
    }

    /**
     * The personal-profile version of applyContentCapture: it calls setRestriction with
     * applyToParentProfile true, needs Android R or later, and keeps its own previous value and
     * report key.
     */
    private void applyPersonalContentCapture() {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Boolean previousSetting = conflictManager.getAllowContentCapturePersonalProfile();
                Boolean newSetting = securityPolicy.getAllowContentCapturePersonalProfile();
                if (!Objects.equals(previousSetting, newSetting)) {
                    // this policy used to reverse ui. so when policy is true we have to set restriction as false
                    boolean isSuccessful = setRestriction(true, newSetting == null
                            || newSetting, UserManager.DISALLOW_CONTENT_CAPTURE);
                    if (isSuccessful) {
                        conflictManager.setAllowContentCapturePersonalProfile(newSetting);
                        if (newSetting != null) {
                            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                                    "workAllowContentCapturePersonalProfile",
                                    newSetting,
                                    PolicyEnforcer.ApplyResult.APPLIED);
                        } else {
                            store.removePolicy("workAllowContentCapturePersonalProfile");
                        }
                    } else {
                        if (newSetting != null) {
                            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                                    "workAllowContentCapturePersonalProfile",
                                    newSetting,
                                    PolicyEnforcer.ApplyResult.FAILED);
                        } else {
                            store.removePolicy("workAllowContentCapturePersonalProfile");
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Could not apply content capture policy on personal profile");
        }
    }

    /**
     * Sets the restriction for the current user or the parent user based on the flag provided.
     *
     * @param applyToParentProfile if true restriction is applied to the parent's UserManager.
     * @param clearRestriction if true the restriction is cleared, otherwise it is added
     * @param restriction restriction to be applied
     * @return true if the restriction was updated
     */
    public boolean setRestriction(boolean applyToParentProfile, boolean clearRestriction,
                                  String restriction) {
        // Any exception from getting the manager or changing the restriction is logged and turned
        // into a false return. Callers use that return to decide whether to save the new value.
        try {
            DevicePolicyManagerBase manager;
            // The parent instance targets the user that owns the work profile; otherwise the
            // restriction applies to the user this admin manages.
            if (applyToParentProfile) {
                manager = controlHolder.getDevicePolicyWrapper()
                        .getParentProfileInstance(controlHolder.getComponentName());
            } else {
                manager = controlHolder.getDevicePolicyWrapper();
            }

            if (clearRestriction) {
                manager.clearUserRestriction(controlHolder.getComponentName(),
                        restriction);
            } else {
                manager.addUserRestriction(controlHolder.getComponentName(),
                        restriction);
            }

            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Unable to configure restriction : " + restriction);
        }
        return false;
    }

    /**
     * True only for a non-null config equal to the saved one; a null config is never treated as
     * unchanged.
     */
    private boolean isProxyUnchanged(final ProxyConfig proxyConfig) {
        return (proxyConfig != null && proxyConfig.equals(PolicyValues.getGlobalProxy()));
    }

    /**
     * Replaces the persistent preferred activities when the policy's filter list differs from the
     * saved one. Old entries are cleared by app id, then the new filters are added and the list is
     * saved.
     */
    private void applyPreferredApps() {

        List<PreferredActivityFilterModel> currentPreferredAppsPolicy = PolicyValues.getPreferredActivityFilters();
        List<PreferredActivityFilterModel> newPreferredAppsPolicy = securityPolicy.getPreferredActivityFilters();

        // Both lists are sorted before comparing, so order does not count: a saved [B, A] and a
        // new [A, B] compare equal and nothing is changed.
        Collections.sort(currentPreferredAppsPolicy);
        if (newPreferredAppsPolicy != null) {
            Collections.sort(newPreferredAppsPolicy);
        }

        if (!arePreferredAppsEqual(currentPreferredAppsPolicy, newPreferredAppsPolicy)) {
            try {
                // Each old filter's whole package is cleared, not only the one filter; an
                // exception stops the clearing but the adding below still runs.
                if (currentPreferredAppsPolicy.size() > 0) {
                    for (PreferredActivityFilterModel filter : currentPreferredAppsPolicy) {
                        controlHolder.getDevicePolicyWrapper().clearPackagePersistentPreferredActivities(
                                controlHolder.getComponentName(),
                                filter.getAppId());
                    }
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(
                        logTag, e,
                        "Could not clear dafault application");
            }

            try {
                // An exception while adding stops the remaining filters and skips the APPLIED
                // report.
                if (newPreferredAppsPolicy != null && newPreferredAppsPolicy.size() > 0) {
                    for (PreferredActivityFilterModel filter : newPreferredAppsPolicy) {
                        controlHolder.getDevicePolicyWrapper().
                                addPersistentPreferredActivity(controlHolder.getComponentName(),
                                        filter.toIntentFilter(),
                                        new ComponentName(filter.getAppId(), filter.getActivityName()));
                    }
                    store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                            "enablePreferredAppsIntentFilters",
                            true,
                            PolicyEnforcer.ApplyResult.APPLIED);
                } else {
                    store.removePolicy("enablePreferredAppsIntentFilters");
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(
                        logTag,
                        e,
                        "Could not enable preferred activity for intnet filter");
            }

            // The new list is saved even if clearing or adding failed, so a failed attempt is not
            // repeated until the policy list changes again.
            PolicyValues.setPreferredActivityFilters(newPreferredAppsPolicy);
        }

    }

    /**
     * Null and empty lists count as the same. For example, prev null with current [] gives true,
     * while prev [A] with current null gives false and causes A's package to be cleared.
     */
    private boolean arePreferredAppsEqual(final List<PreferredActivityFilterModel> prevValue,
                                          final List<PreferredActivityFilterModel> currentValue) {
        return (currentValue == null || currentValue.size() == 0)
                && (prevValue == null || prevValue.size() == 0)
                || (currentValue != null && currentValue.equals(prevValue));
    }

    /**
     * Clears the device proxy only when the policy now has the proxy disabled and the saved config
     * had it enabled.
     */
    private void removeExistingProxy(ProxyConfig proxyConfig) {
        if (proxyConfig != null && !proxyConfig.isEnabled()) {
            ProxyConfig savedProxyConfig = PolicyValues.getGlobalProxy();

            if (savedProxyConfig != null && savedProxyConfig.isEnabled()) {
                FileLogger.logInfoMessages(logTag, "Removing existing proxy");
                // A direct proxy with empty host and port 0 is what this code sets to take the
                // earlier proxy away.
                ProxyInfo proxyInfo = ProxyInfo.buildDirectProxy("", 0);
                controlHolder.getDevicePolicyWrapper().setRecommendedGlobalProxy(
                        controlHolder.getComponentName(), proxyInfo);
            }
        }
    }

    /**
     * Maps the restriction level to a permitted input methods list. Any level not listed clears
     * the report and returns before the APPLIED report.
     */
    private void applyInputMethods() {
        try {
            switch (securityPolicy.getInputMethodsRestrictionLevel()) {
                case NO_RESTRICTIONS:
                    // Null is passed for no restrictions, while the empty list below is passed for
                    // system only.
                    controlHolder.getDevicePolicyWrapper().setPermittedInputMethods(controlHolder.getComponentName(),
                            null);
                    break;
                case SYSTEM_ONLY: {
                    final List<String> inputMethods = new ArrayList<>();
                    controlHolder.getDevicePolicyWrapper().setPermittedInputMethods(
                            controlHolder.getComponentName(),
                            inputMethods);
                    break;
                }
                case ALLOW_THIRD_PARTY_APPS:
                    // For third-party apps, the policy's own package list is passed as given.
                    controlHolder.getDevicePolicyWrapper().setPermittedInputMethods(controlHolder.getComponentName(),
                            securityPolicy.getPermittedInputMethods());
                    break;
                default:
                    store.removePolicy("workAllowedInputMethodsRestrictionLevel");
                    return;
            }
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workAllowedInputMethodsRestrictionLevel",
                    true,
                    PolicyEnforcer.ApplyResult.APPLIED);

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Could not allow input methods ");
        }
    }

    /**
     * Same level-to-list mapping as applyInputMethods, applied to accessibility services under its
     * own report key.
     */
    private void applyAccessibilityServices() {
        try {
            switch (securityPolicy.getAccessibilityServicesRestrictionLevel()) {
                case NO_RESTRICTIONS:
                    controlHolder.getDevicePolicyWrapper().setPermittedAccessibilityServices
                            (controlHolder.getComponentName(), null);
                    break;
                case SYSTEM_ONLY: {
                    final List<String> accessibilityServices = new ArrayList<>();
                    controlHolder.getDevicePolicyWrapper().setPermittedAccessibilityServices(controlHolder.getComponentName(),
                            accessibilityServices);
                    break;
                }
                case ALLOW_THIRD_PARTY_APPS:
                    controlHolder.getDevicePolicyWrapper().setPermittedAccessibilityServices(controlHolder.getComponentName(),
                            securityPolicy.getPermittedAccessibilityServices());
                    break;
                default:
                    store.removePolicy("workAllowedAccessibilityServicesRestrictionLevel");
                    return;
            }
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workAllowedAccessibilityServicesRestrictionLevel",
                    true,
                    PolicyEnforcer.ApplyResult.APPLIED);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Could not allow accessibility services");
        }
    }

    /**
     * Runs only when settings report OemType.SAMSUNG. Each of the three sharing controls is
     * reported only when the facade call returns true; a false return leaves the earlier report
     * untouched.
     */
    private void applySamsungSharing() {
        final DeviceInfo.OemType oemType = settings.getOemType();
        if (oemType.equals(DeviceInfo.OemType.SAMSUNG)) {
            SettingsFacade policyFacade = new SettingsFacade();

            // On success, an allowed value is reported as true, while a disallowed value removes
            // the report instead of reporting false.
            if (policyFacade.applyShareListPolicy(securityPolicy.isShareListAllowed())) {
                if (securityPolicy.isShareListAllowed()) {
                    store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                            "workAllowShareList",
                            securityPolicy.isShareListAllowed(),
                            PolicyEnforcer.ApplyResult.APPLIED);
                } else {
                    store.removePolicy("workAllowShareList");
                }
            }
            if (policyFacade.applyClipboardSharingPolicy(securityPolicy.isClipboardSharingBetweenAppsAllowed())) {
                if (securityPolicy.isClipboardSharingBetweenAppsAllowed()) {
                    store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                            "workAllowClipboardSharingBetweenApps",
                            securityPolicy.isClipboardSharingBetweenAppsAllowed(),
                            PolicyEnforcer.ApplyResult.APPLIED);
                } else {
                    store.removePolicy("workAllowClipboardSharingBetweenApps");
                }
            }
            if (policyFacade.applyClipboardPolicy(securityPolicy.isClipboardAllowed())) {
                if (securityPolicy.isClipboardAllowed()) {
                    store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                            "workAllowClipboard",
                            securityPolicy.isClipboardAllowed(),
                            PolicyEnforcer.ApplyResult.APPLIED);
                } else {
                    store.removePolicy("workAllowClipboard");
                }
            }
        }
    }

    /**
     * Reads the current disabled flag and calls setScreenCaptureDisabled only when it does not
     * match the policy, using the same inverted comparison as applyPersonalScreenCapture.
     */
    private void applyScreenCapture() {
        try {
            boolean currentRestriction = controlHolder.getDevicePolicyWrapper()
                    .getScreenCaptureDisabled(controlHolder.getComponentName());
            if (currentRestriction == securityPolicy.isScreenCaptureAllowed()) {
                controlHolder.getDevicePolicyWrapper()
                        .setScreenCaptureDisabled(controlHolder.getComponentName(),
                                !securityPolicy.isScreenCaptureAllowed());
            }
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workAllowScreenCapture",
                    securityPolicy.isScreenCaptureAllowed(),
                    PolicyEnforcer.ApplyResult.APPLIED);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e,
                    "Could not apply screen capture policy");
        }
    }
}
