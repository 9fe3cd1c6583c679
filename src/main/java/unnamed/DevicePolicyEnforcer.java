/*
 * Turns a RestrictionPolicy2 into calls on a DevicePolicyController for one admin component and
 * records each outcome in the PolicyEnforcer audit log under AE_RESTRICTIONS. enforcePolicies runs
 * one apply method per setting. Each method maps an allow or disable flag onto a named user
 * restriction, global setting or direct setter, and reports APPLIED or FAILED from the
 * controller's boolean result. The autoRecover flag adds the EnterprisePolicyController flags and
 * sends data roaming through the enterprise manager's roaming policy instead of a user
 * restriction. applyLockdownPolicy walks the same restrictions but clears them, and both paths end
 * by handing Wi-Fi restrictions to a new WifiRestrictionsApplier.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Build;
import android.text.TextUtils;

import unnamed.PolicyEnforcer.ApplyResult;
import unnamed.PolicyEnforcer.EnforcementCategory;

public class DevicePolicyEnforcer {
    private static final String TAG = "ss5";
    /**
     * Audit sink taken from the Device singleton once, at construction. Every apply method reports
     * into it under a string key that names the setting.
     */
    private final PolicyEnforcer auditLog;
    private final ComponentName componentName;
    /**
     * Controller that performs every restriction, global-setting, backup and mute call for
     * componentName.
     */
    private final DevicePolicyController policyManager;

    public DevicePolicyEnforcer(ComponentName componentName, DevicePolicyController devicePolicyController) {
        this.componentName = componentName;
        this.policyManager = devicePolicyController;
        this.auditLog = Device.getInstance().getManager().getPolicyEnforcer();
    }

    /**
     * Shows the pattern the restriction methods share. The policy's allow flag goes through
     * setUserRestriction, and the controller's boolean becomes APPLIED or FAILED. The value
     * reported is the policy flag, not the resulting restriction state.
     */
    private void applyOutgoingCallsPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean success = this.setUserRestriction(restrictionPolicy.isAllowOutgoingCalls(), "no_outgoing_calls");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowOutgoingCalls", restrictionPolicy.isAllowOutgoingCalls(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applySmsPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean success = this.setUserRestriction(restrictionPolicy.isAllowSms(), "no_sms");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowSMS", restrictionPolicy.isAllowSms(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyPolicyFlags(RestrictionPolicy2 restrictionPolicy) {
        // One controller is shared by all ten flag setters. Each setter runs and reports on its
        // own, so a false result from one does not stop the rest; this runs only when
        // enforcePolicies gets autoRecover true.
        EnterprisePolicyController enterprisePolicyController = new EnterprisePolicyController();
        this.applyAudioRecordingPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyVoicePolicy(restrictionPolicy, enterprisePolicyController);
        this.applyVideoRecordingPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyCertificateWhitelistPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyBeamPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyMobileDataLimitPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyNfcPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyBackgroundLimitPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyKillActivitiesPolicy(restrictionPolicy, enterprisePolicyController);
        this.applyCrashReportPolicy(restrictionPolicy, enterprisePolicyController);
    }

    private void applyTetheringPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean success = this.setUserRestriction(restrictionPolicy.isAllowTethering(), "no_config_tethering");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowTethering", restrictionPolicy.isAllowTethering(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyMicrophonePolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean success = this.setUserRestriction(restrictionPolicy.isAllowUnmutingMicrophone(), "no_unmute_microphone");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowUnmutionMicrophone", restrictionPolicy.isAllowUnmutingMicrophone(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    // An allowed feature clears the user restriction, otherwise the restriction is added.
    private boolean setUserRestriction(boolean enable, String restriction) {
        // The result is whatever the controller reports for this single call. Callers that hold a
        // disable flag negate it first, so disable true becomes enable false and the restriction
        // is added.
        if (enable) {
            return this.policyManager.clearUserRestriction(this.componentName, restriction);
        }
        return this.policyManager.addUserRestriction(this.componentName, restriction);
    }

    private void applyVpnPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean success = this.setUserRestriction(restrictionPolicy.isAllowVpn(), "no_config_vpn");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowVPN", restrictionPolicy.isAllowVpn(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * This restriction only blocks the user from changing the volume; the mute state itself is set
     * separately by applyMasterVolumeMutePolicy.
     */
    private void applyVolumePolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean success = this.setUserRestriction(restrictionPolicy.isAllowVolumeAdjustments(), "no_adjust_volume");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowVolumeAdjustments", restrictionPolicy.isAllowVolumeAdjustments(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyWifiPolicy(RestrictionPolicy2 restrictionPolicy) {
        // Here allow holds whether the controller call succeeded; the policy flag is read again
        // for the report.
        boolean allow = this.setUserRestriction(restrictionPolicy.isAllowWifi(), "no_config_wifi");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowWifi", restrictionPolicy.isAllowWifi(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    // Maps the configured timeout to the global wifi_sleep_policy value (0 default, 1 never while plugged in, 2 never).
    private void applyWifiSleepPolicy(RestrictionPolicy2 sleepPolicy) {
        int wifiSleepPolicy = 0;
        // A null timeout leaves the value at 0 and is reported as the string "null". Any enum
        // value other than the two named ones also maps to 0, and the 2 assigned before the switch
        // is overwritten on every path. For example, NEVER_WHILE_PLUGGED_IN writes "1" and reports
        // the enum's string form.
        if (sleepPolicy.getWifiTimeout() != null) {
            wifiSleepPolicy = 2;
            switch (sleepPolicy.getWifiTimeout()) {
                case NEVER: {
                    wifiSleepPolicy = 2;
                    break;
                }
                case NEVER_WHILE_PLUGGED_IN: {
                    wifiSleepPolicy = 1;
                    break;
                }
                default: {
                    wifiSleepPolicy = 0;
                }
            }
        }
        boolean wifiPolicy = this.policyManager.setGlobalSetting(this.componentName, "wifi_sleep_policy", String.valueOf(wifiSleepPolicy));
        this.auditLog.reportResult(EnforcementCategory.AE_RESTRICTIONS, "workWifiTimeout", String.valueOf(sleepPolicy.getWifiTimeout()), wifiPolicy ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Used on the autoRecover path. It goes through the enterprise manager's roaming policy rather
     * than the device policy controller, yet reports under the same key as the standard variant.
     */
    private void applyDataRoamingSamsung(boolean allow) {
        boolean success = Device.getInstance().getManager().getEnterpriseManager().getRoamingPolicy().setDataRoamingAllowed(allow);
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowDataRoaming", allow, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Standard roaming path: allow clears "no_data_roaming" and disallow adds it.
     */
    private void applyDataRoamingStandard(boolean allow) {
        boolean success = this.setUserRestriction(allow, "no_data_roaming");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowDataRoaming", allow, success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Sets every EnterprisePolicyController flag to its permissive value, clears the certificate
     * whitelist with null and sets NFC to TriState.USER. The setters' results are ignored and
     * nothing reaches the audit log. Only applyLockdownPolicy calls this, and only when
     * autoRecover is true.
     */
    private void applyDefaultPolicies() {
        EnterprisePolicyController enterprisePolicyController = new EnterprisePolicyController();
        enterprisePolicyController.setAudioRecord(true);
        enterprisePolicyController.setVideoRecord(true);
        enterprisePolicyController.setSVoice(true);
        enterprisePolicyController.setCertificateWhitelist(null);
        enterprisePolicyController.setSBeam(true);
        enterprisePolicyController.setMobileDataLimit(true);
        enterprisePolicyController.setBackgroundProcessLimit(true);
        enterprisePolicyController.setKillingActivities(true);
        enterprisePolicyController.setCrashReport(true);
        enterprisePolicyController.setNfc(TriState.USER);
    }

    private void applyBackupServicePolicy(RestrictionPolicy2 backupServicePolicy) {
        // The backup-service call runs only on API 26 and above; on older releases nothing is set
        // or reported.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean success = this.policyManager.setBackupServiceEnabled(this.componentName, backupServicePolicy.isAllowBackupService());
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowBackupService", backupServicePolicy.isAllowBackupService(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyBluetoothPolicy(RestrictionPolicy2 restrictionPolicy) {
        // "no_bluetooth" is touched only on API 26 and above, while the Bluetooth configuration
        // restriction below has no version gate.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean allow = this.setUserRestriction(restrictionPolicy.isAllowBluetooth(), "no_bluetooth");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowBluetooth", restrictionPolicy.isAllowBluetooth(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyBluetoothConfigPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean allow = this.setUserRestriction(restrictionPolicy.isAllowBluetoothConfiguration(), "no_config_bluetooth");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowBluetoothConfiguration", restrictionPolicy.isAllowBluetoothConfiguration(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyCellBroadcastPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean allow = this.setUserRestriction(restrictionPolicy.isAllowCellBroadcastsConfiguration(), "no_config_cell_broadcasts");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowCellBroadcastsConfiguration", restrictionPolicy.isAllowCellBroadcastsConfiguration(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyDateTimePolicy(RestrictionPolicy2 restrictionPolicy) {
        // The API 28 group stores disable flags, so the flag is negated before setUserRestriction.
        // For example, isDisableDateAndTimeConfig true gives enable false, which adds
        // "no_config_date_time". The report still carries the original disable flag.
        if (Build.VERSION.SDK_INT >= 28) {
            boolean allow = this.setUserRestriction(!restrictionPolicy.isDisableDateAndTimeConfig(), "no_config_date_time");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisableDateAndTimeConfig", restrictionPolicy.isDisableDateAndTimeConfig(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyAirplaneModePolicy(RestrictionPolicy2 restrictionPolicy) {
        if (Build.VERSION.SDK_INT >= 28) {
            // Disable true adds "no_airplane_mode". Below API 28 the flag is ignored and nothing
            // is reported.
            boolean allow = this.setUserRestriction(!restrictionPolicy.isDisableAirplaneMode(), "no_airplane_mode");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisableAirplaneMode", restrictionPolicy.isDisableAirplaneMode(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyAmbientDisplayPolicy(RestrictionPolicy2 restrictionPolicy) {
        if (Build.VERSION.SDK_INT >= 28) {
            boolean allow = this.setUserRestriction(!restrictionPolicy.isDisableAmbientDisplay(), "no_ambient_display");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisableAmbientDisplay", restrictionPolicy.isDisableAmbientDisplay(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyBrightnessPolicy(RestrictionPolicy2 restrictionPolicy) {
        if (Build.VERSION.SDK_INT >= 28) {
            boolean allow = this.setUserRestriction(!restrictionPolicy.isDisableBrightnessConfig(), "no_config_brightness");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisableBrightnessConfig", restrictionPolicy.isDisableBrightnessConfig(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyLocalePolicy(RestrictionPolicy2 restrictionPolicy) {
        if (Build.VERSION.SDK_INT >= 28) {
            boolean allow = this.setUserRestriction(!restrictionPolicy.isDisableLocaleConfig(), "no_config_locale");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisableLocaleConfig", restrictionPolicy.isDisableLocaleConfig(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyLocationPolicy(RestrictionPolicy2 restrictionPolicy) {
        if (Build.VERSION.SDK_INT >= 28) {
            boolean allow = this.setUserRestriction(!restrictionPolicy.isDisableLocationConfig(), "no_config_location");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisableLocationConfig", restrictionPolicy.isDisableLocationConfig(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applySystemErrorDialogPolicy(RestrictionPolicy2 allowDialogPolicy) {
        if (Build.VERSION.SDK_INT >= 28) {
            // The flag is phrased as disallow, so true adds "no_system_error_dialogs".
            boolean allow = this.setUserRestriction(!allowDialogPolicy.isDisallowSystemErrorDialog(), "no_system_error_dialogs");
            this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workDisallowSystemErrorDialog", allowDialogPolicy.isDisallowSystemErrorDialog(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    private void applyMobileNetworkPolicy(RestrictionPolicy2 mobileNetworkPolicy) {
        boolean allow = this.setUserRestriction(mobileNetworkPolicy.isAllowMobileNetworkConfiguration(), "no_config_mobile_networks");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowMobileNetworkConfiguration", mobileNetworkPolicy.isAllowMobileNetworkConfiguration(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyMasterVolumeMutePolicy(RestrictionPolicy2 restrictionPolicy) {
        // Mute is a direct setter rather than a restriction, so true mutes and false unmutes, with
        // no negation.
        boolean success = this.policyManager.setMasterVolumeMuted(this.componentName, restrictionPolicy.isMuteMasterVolume());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workMuteMasterVolume", restrictionPolicy.isMuteMasterVolume(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    private void applyNetworkResetPolicy(RestrictionPolicy2 restrictionPolicy) {
        boolean allow = this.setUserRestriction(restrictionPolicy.isAllowNetworkReset(), "no_network_reset");
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowNetworkReset", restrictionPolicy.isAllowNetworkReset(), allow ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * The public flag setters take a shared EnterprisePolicyController so applyPolicyFlags can
     * build it once. Each reports the controller's boolean as APPLIED or FAILED.
     */
    public void applyBeamPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean sBeam = enterprisePolicyController.setSBeam(restrictionPolicy.isAllowSbeam());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowSBeam", restrictionPolicy.isAllowSbeam(), sBeam ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyVoicePolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean sVoice = enterprisePolicyController.setSVoice(restrictionPolicy.isAllowSvoice());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowSvoice", restrictionPolicy.isAllowSvoice(), sVoice ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyVideoRecordingPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean videoRecord = enterprisePolicyController.setVideoRecord(restrictionPolicy.isAllowVideoRecording());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowVideoRecording", restrictionPolicy.isAllowVideoRecording(), videoRecord ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Passes true to setUserRestriction for every restriction this class manages, which clears
     * each one. It also unmutes master volume and writes wifi_sleep_policy 0. The direct calls
     * here discard their results and report nothing; the roaming helper reports its own outcome.
     */
    public void applyLockdownPolicy(boolean autoRecover) {
        this.policyManager.setMasterVolumeMuted(this.componentName, false);
        this.setUserRestriction(true, "no_adjust_volume");
        this.setUserRestriction(true, "no_unmute_microphone");
        this.setUserRestriction(true, "no_config_bluetooth");
        this.setUserRestriction(true, "no_outgoing_calls");
        this.setUserRestriction(true, "no_sms");
        this.setUserRestriction(true, "no_config_wifi");
        this.setUserRestriction(true, "no_config_mobile_networks");
        this.setUserRestriction(true, "no_config_cell_broadcasts");
        this.setUserRestriction(true, "no_config_tethering");
        this.setUserRestriction(true, "no_config_vpn");
        this.setUserRestriction(true, "no_network_reset");
        // These version gates match those in the individual apply methods, so the same
        // restrictions are touched on each release.
        if (Build.VERSION.SDK_INT >= 26) {
            this.setUserRestriction(true, "no_bluetooth");
        }
        if (Build.VERSION.SDK_INT >= 28) {
            this.setUserRestriction(true, "no_ambient_display");
            this.setUserRestriction(true, "no_config_locale");
            this.setUserRestriction(true, "no_airplane_mode");
            this.setUserRestriction(true, "no_system_error_dialogs");
            this.setUserRestriction(true, "no_config_date_time");
            this.setUserRestriction(true, "no_config_brightness");
            this.setUserRestriction(true, "no_config_location");
        }
        // 0 is the same value applyWifiSleepPolicy writes for a null or unmatched timeout.
        this.policyManager.setGlobalSetting(this.componentName, "wifi_sleep_policy", String.valueOf(0));
        // With autoRecover, the enterprise flags are reset as well, and roaming goes through the
        // enterprise path.
        if (autoRecover) {
            this.applyDefaultPolicies();
        }
        // Roaming is re-allowed rather than left at its last policy value.
        this.clearDataRoamingPolicy(autoRecover);
        new WifiRestrictionsApplier(this.componentName, this.policyManager).applyWifiRestrictions(autoRecover);
    }

    /**
     * Both branches allow roaming; autoRecover only picks which mechanism does it.
     */
    public void clearDataRoamingPolicy(boolean autoRecover) {
        if (autoRecover) {
            FileLogger.logInfoMessages(TAG, "Clearing data roaming policy for Samsung");
            this.applyDataRoamingSamsung(true);
            return;
        }
        FileLogger.logInfoMessages(TAG, "Clearing data roaming policy for Standard");
        this.applyDataRoamingStandard(true);
    }

    public void applyAudioRecordingPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean audioRecord = enterprisePolicyController.setAudioRecord(restrictionPolicy.isAllowAudioRecording());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowAudioRecording", restrictionPolicy.isAllowAudioRecording(), audioRecord ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyBackgroundLimitPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean backgroundProcessLimit = enterprisePolicyController.setBackgroundProcessLimit(restrictionPolicy.isAllowBackgroundLimit());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowBackgroundLimit", restrictionPolicy.isAllowBackgroundLimit(), backgroundProcessLimit ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyCertificateWhitelistPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        // A null or empty package list is still passed to the controller. In that case the audit
        // entry is removed instead of reported, so an empty list leaves no FAILED record even if
        // the controller returned false.
        String certificateWhitelistPackages = restrictionPolicy.getCertificateWhitelistPackages();
        boolean certificateWhitelist = enterprisePolicyController.setCertificateWhitelist(certificateWhitelistPackages);
        if (!TextUtils.isEmpty(certificateWhitelistPackages)) {
            this.auditLog.reportResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowedCertificateWhitelistPackages", restrictionPolicy.getCertificateWhitelistPackages(), certificateWhitelist ? ApplyResult.APPLIED : ApplyResult.FAILED);
            return;
        }
        this.auditLog.removePolicy("workAllowedCertificateWhitelistPackages");
    }

    /**
     * Order: master volume, then the restrictions, Wi-Fi sleep and location, then the optional
     * enterprise flags, roaming and finally Wi-Fi restrictions. Each step reports on its own, and
     * a false result does not stop later steps.
     */
    public void enforcePolicies(RestrictionPolicy2 restrictionPolicy, boolean autoRecover) {
        this.applyMasterVolumeMutePolicy(restrictionPolicy);
        this.applyMicrophonePolicy(restrictionPolicy);
        this.applyVolumePolicy(restrictionPolicy);
        this.applyBluetoothConfigPolicy(restrictionPolicy);
        this.applyBluetoothPolicy(restrictionPolicy);
        this.applyBackupServicePolicy(restrictionPolicy);
        this.applyDateTimePolicy(restrictionPolicy);
        this.applyAmbientDisplayPolicy(restrictionPolicy);
        this.applyBrightnessPolicy(restrictionPolicy);
        this.applyLocalePolicy(restrictionPolicy);
        this.applySystemErrorDialogPolicy(restrictionPolicy);
        this.applyAirplaneModePolicy(restrictionPolicy);
        this.applyOutgoingCallsPolicy(restrictionPolicy);
        this.applySmsPolicy(restrictionPolicy);
        this.applyWifiPolicy(restrictionPolicy);
        this.applyVpnPolicy(restrictionPolicy);
        this.applyMobileNetworkPolicy(restrictionPolicy);
        this.applyCellBroadcastPolicy(restrictionPolicy);
        this.applyNetworkResetPolicy(restrictionPolicy);
        this.applyTetheringPolicy(restrictionPolicy);
        this.applyWifiSleepPolicy(restrictionPolicy);
        this.applyLocationPolicy(restrictionPolicy);
        // Only the autoRecover path touches the EnterprisePolicyController flags; otherwise they
        // keep whatever was set before.
        if (autoRecover) {
            this.applyPolicyFlags(restrictionPolicy);
        }
        this.enforceDataRoamingPolicy(restrictionPolicy, autoRecover);
        // A new WifiRestrictionsApplier is created on each call with the same component and
        // controller.
        new WifiRestrictionsApplier(this.componentName, this.policyManager).applyPolicy(restrictionPolicy, autoRecover);
    }

    /**
     * With autoRecover true, the policy's roaming flag goes through the enterprise roaming policy;
     * with false, it is mapped onto "no_data_roaming".
     */
    public void enforceDataRoamingPolicy(RestrictionPolicy2 restrictionPolicy, boolean autoRecover) {
        if (autoRecover) {
            FileLogger.logInfoMessages(TAG, "Enforcing data roaming policy for Samsung");
            this.applyDataRoamingSamsung(restrictionPolicy.isAllowDataRoaming());
            return;
        }
        FileLogger.logInfoMessages(TAG, "Enforcing data roaming policy for Standard");
        this.applyDataRoamingStandard(restrictionPolicy.isAllowDataRoaming());
    }

    public void applyCrashReportPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean crashReport = enterprisePolicyController.setCrashReport(restrictionPolicy.isAllowGoogleCrashReport());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowGoogleCrashReport", restrictionPolicy.isAllowGoogleCrashReport(), crashReport ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyKillActivitiesPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean killingActivities = enterprisePolicyController.setKillingActivities(restrictionPolicy.isAllowKillingActivities());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workAllowKillingActivites", restrictionPolicy.isAllowKillingActivities(), killingActivities ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyMobileDataLimitPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        boolean mobileDataLimit = enterprisePolicyController.setMobileDataLimit(restrictionPolicy.isMobileDataLimit());
        this.auditLog.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, "workMobileDataLimit", restrictionPolicy.isMobileDataLimit(), mobileDataLimit ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    public void applyNfcPolicy(RestrictionPolicy2 restrictionPolicy, EnterprisePolicyController enterprisePolicyController) {
        // NFC is a TriState rather than a boolean, so it goes through reportResult as its string
        // form.
        boolean nfc = enterprisePolicyController.setNfc(restrictionPolicy.getNfc());
        this.auditLog.reportResult(EnforcementCategory.AE_RESTRICTIONS, "workNfc", String.valueOf(restrictionPolicy.getNfc()), nfc ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }
}
