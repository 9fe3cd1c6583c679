/*
 * Applies a device feature policy to the device and records one result per restriction. initialize
 * fetches the policy from the host and picks a path by the device's management mode. Whatever path
 * runs, it ends with the unknown-sources step, unless the policy is null, which stops everything.
 * On the SAMSUNG path, enforceSamsungPolicies runs a fixed list of steps that share one
 * EnterprisePolicyController. It gates most restriction, phone, Wi-Fi, Bluetooth and SD card calls
 * on the count reported by the account's StateProvider. Many steps read the current device value,
 * write only when it differs from the policy, and report to the inherited store under
 * DA_RESTRICTIONS as APPLIED or FAILED; some steps only log, and the network and location steps
 * report without touching the device.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.knox.net.wifi.WifiControlInfo;

import java.util.List;

/**
 * Policy which looks at data from DeviceFeaturePolicy block
 */
public class DeviceFeaturePolicyEnforcer extends BasePolicy {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "zi1";

    /**
     * Supplies hasCamera and isPreAndroid10, which decide whether the camera steps do anything at
     * all.
     */
    private final ConnectivityPolicy connectivityPolicy;
    /**
     * Source of the StateProvider used by the Samsung steps. Each step calls getAccount itself, so
     * no provider is carried from one step to the next.
     */
    private final SsoSettings ssoSettings;

    public DeviceFeaturePolicyEnforcer(final PolicyRegistry host, final DeviceInfo settings, final ConnectivityPolicy connectivityPolicy) {
        super(host, settings);
        this.connectivityPolicy = connectivityPolicy;
        // Taken from the InstanceHolder singleton once, when the enforcer is built, and kept for
        // the enforcer's lifetime.
        ssoSettings = InstanceHolder.getInstance().getManager();
    }

    /**
     * Runs only when the provider count is 11 or more. It writes the firmware recovery flag only
     * when the device value differs from the policy, and logs the outcome. Nothing is sent to the
     * store, so this restriction never appears among the reported results.
     */
    private void enforceFirmwareRecovery(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 11) >= 0) {
            final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
            final boolean existingVal = restrictionController.isFirmwareRecoveryAllowed();
            final boolean newVal = policy.getAllowFirmwareRecovery();
            if (existingVal != newVal) {
                final boolean status = restrictionController.setFirmwareRecoveryAllowed(newVal);
                FileLogger.logInfoMessages(TAG, "Allowing Firmware Recovery to " + newVal + ". Status " + status);
            }
        }
    }

    /**
     * Makes no device call. USER and TRUE both count as allowed and any other TriState as
     * disallowed, and the result is always recorded as APPLIED.
     */
    private void enforceGpsLocationDetection(DeviceFeaturePolicy policy) {
        final boolean value = policy.getGpsLocationPolicy() == TriState.USER || policy.getGpsLocationPolicy() == TriState.TRUE;
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "useGPSForLocationDetection", value, ApplyResult.APPLIED);
    }

    /**
     * Hands the policy flag straight to the shared controller without reading the current value
     * first. The controller's boolean return alone decides APPLIED or FAILED.
     */
    private void enforceGoogleCrashReport(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setCrashReport(policy.getAllowGoogleCrashReport());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowGoogleCrashReport", policy.getAllowGoogleCrashReport(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Same single-call pattern as the crash report step: one controller call, whose boolean result
     * becomes the reported status.
     */
    private void enforceKillingActivities(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setKillingActivities(policy.getAllowKillingActivities());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowKillingActivites", policy.getAllowKillingActivities(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Gated on a count of at least 2. The policy's level string is turned into a code through
     * getSecurityCode, and that code is written only when a level was given and it differs from
     * the device's current code. A null or empty level string leaves the device setting untouched.
     * Only logging happens here; nothing is reported to the store.
     */
    private void enforceWifiMinSecurityLevel(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) >= 0) {
            FileLogger.logInfoMessages(TAG, "Enforcing WiFi min security level");
            final WifiControlApi wpe = ruc.getWifiPolicy();
            final int existingVal = wpe.getMinimumRequiredSecurity2();
            // -1111111111 marks that no security level was requested
            int newVal = -1111111111;
            if (!TextUtils.isEmpty(policy.getWifiMinSecurityLevel())) {
                newVal = wpe.getSecurityCode(policy.getWifiMinSecurityLevel());
                FileLogger.logInfoMessages(TAG, "WiFi min sec val is " + newVal);
            }
            if (newVal != -1111111111 && existingVal != newVal) {
                final boolean enforceStatus = wpe.setMinimumRequiredSecurity2(newVal);
                FileLogger.logInfoMessages(TAG, "Setting WiFi min sec level. Status - " + enforceStatus);
            }
        }
    }

    /**
     * Report-only step like the GPS one. USER or TRUE records enableMobileAP as true, and anything
     * else records false, always as APPLIED.
     */
    private void enforceMobileAp(final DeviceFeaturePolicy policy) {
        final boolean allowMobileAP = policy.getMobileApPolicy() == TriState.USER || policy.getMobileApPolicy() == TriState.TRUE;
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableMobileAP", allowMobileAP, ApplyResult.APPLIED);
    }

    /**
     * Path for MULTIOEM devices. It runs the report-only network steps, then touches the camera
     * only when the local configuration permits it.
     */
    private void enforceGenericPolicies(final DeviceFeaturePolicy policy) {
        enforceNetworkPolicies(policy);
        enforceCameraIfAllowed(policy);
    }

    /**
     * A write failure or any thrown exception is reported as FAILED. A successful write, or a
     * value that already matches, is reported as APPLIED. The two early returns, for a count below
     * 6 or a device without multi-user support, leave the method before the final report, so in
     * those cases no result is recorded at all.
     */
    private void enforceMultipleUsers(final DeviceFeaturePolicy policy) {
        final boolean allowMultipleUsers = policy.getAllowMultipleUserAccount();
        boolean enforced = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 6) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to evaluate Multiple users");
                return;
            }
            final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
            if (!restrictionController.isMultipleUsersSupported()) {
                FileLogger.logDebugMessages(TAG, "Multi user mode not supported on device");
                return;
            }
            // Writes only on a mismatch, so repeated runs with an unchanged policy make no device
            // call.
            if (allowMultipleUsers != restrictionController.isMultipleUsersAllowed()) {
                final boolean isEnforceStatus = restrictionController.setMultipleUsersAllowed(allowMultipleUsers);
                FileLogger.logInfoMessages(TAG, "Allow Multiple users set to " + allowMultipleUsers, ". Status " + isEnforceStatus);
                enforced = isEnforceStatus;
            } else {
                enforced = true;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowMultipleUserAccount", allowMultipleUsers, enforced ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Unlike the boolean steps, the controller receives the raw TriState, while the store gets a
     * derived boolean in which USER and TRUE both mean enabled. Example: USER passes USER to
     * setNfc and reports enableNFC as true.
     */
    private void enforceNfc(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean allowNFC = policy.getNfcPolicy() == TriState.USER || policy.getNfcPolicy() == TriState.TRUE;
        final boolean enforceStatus = enterprisePolicyController.setNfc(policy.getNfcPolicy());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableNFC", allowNFC, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * The second argument is always false here. The status comes only from the controller's return
     * value.
     */
    private void enforceOtaUpgrade(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.enforceOtaUpgrade(policy.getAllowOTAUpgrade(), false);
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowOTAUpgrade", policy.getAllowOTAUpgrade(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 2; below that, nothing is written or reported. The value is
     * written through the phone policy only when the stored flag differs, and an already matching
     * flag counts as APPLIED.
     */
    private void enforceEmergencyCalls(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) >= 0) {
            boolean enforceStatus = false;
            final KnoxPhonePolicy pp = ruc.getPhonePolicy();
            final boolean existingVal = pp.readEmergencyCallOnly();
            final boolean newVal = policy.getAllowEmergencyCalls();
            if (existingVal != newVal) {
                final boolean writeStatus = pp.writeEmergencyCallOnly(newVal);
                FileLogger.logInfoMessages(TAG, "Set Only Emergency Calls " + newVal, " Result " + writeStatus);
                enforceStatus = writeStatus;
            } else {
                enforceStatus = true;
            }
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowEmergencyCalls", newVal, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    /**
     * Direct controller call; the boolean it returns becomes the reported status.
     */
    private void enforceSBeam(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setSBeam(policy.getAllowSBeam());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowSBeam", policy.getAllowSBeam(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Direct controller call, reported with the controller's result, in the same way as S Beam.
     */
    private void enforceSvoice(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setSVoice(policy.getAllowSvoice());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowSvoice", policy.getAllowSvoice(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Runs every Samsung step in this fixed order against one shared EnterprisePolicyController.
     * Steps with their own try/catch log errors and carry on. Steps without one, such as factory
     * reset, screen capture or Android Beam, let an exception escape, which skips every later step
     * and the unknown-sources step in initialize. The report-only network and location steps are
     * not part of this path.
     */
    private void enforceSamsungPolicies(final DeviceFeaturePolicy policy) {
        // A single controller instance is created per run and handed to each step that needs it.
        final EnterprisePolicyController enterprisePolicyController = new EnterprisePolicyController();
        enforceBackup(policy);
        enforceFactoryReset(policy);
        enforceFirmwareRecovery(policy);
        enforceClipboardAccess(policy, enterprisePolicyController);
        enforceScreenCapture(policy);
        enforceOtaUpgrade(policy, enterprisePolicyController);
        enforceSBeam(policy, enterprisePolicyController);
        enforceBluetoothTethering(policy);
        enforceAndroidBeam(policy);
        enforceNfc(policy, enterprisePolicyController);
        enforceTethering(policy);
        enforceWifiDirect(policy, enterprisePolicyController);
        enforceVpn(policy);
        enforceMobileDataLimit(policy, enterprisePolicyController);
        enforceUsbDebugging(policy);
        enforceBackgroundLimit(policy, enterprisePolicyController);
        enforceKillingActivities(policy, enterprisePolicyController);
        enforceDeveloperMode(policy);
        enforceGoogleCrashReport(policy, enterprisePolicyController);
        enforceSvoice(policy, enterprisePolicyController);
        enforceAudioRecording(policy, enterprisePolicyController);
        enforceVideoRecording(policy, enterprisePolicyController);
        enforceMultipleUsers(policy);
        enforceUsbMediaPlayer(policy);
        enforceSdCard(policy);
        enforceSdCardWrite(policy);
        enforceCameraPolicy(policy);
        applyEnterpriseFlag(policy, enterprisePolicyController);
        enforceEmergencyCalls(policy);
        enforceAddWifiNetworks(policy);
        enforceSmsMms(policy);
        enforceWifiMinSecurityLevel(policy);
        enforceWifiSsidLists(policy);
        enforceWifiConfigChanges(policy);
        enforceRoamingSync(policy);
        enforceVoiceRoaming(policy);
    }

    /**
     * Returns silently, with no report, when the count is below 2; otherwise it writes only on a
     * mismatch. There is no try/catch, so a controller exception leaves the method and the calling
     * sequence.
     */
    private void enforceScreenCapture(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) < 0)
            return;
        final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
        final boolean currVal = restrictionController.isScreenCaptureEnabled();
        boolean valSet = false;
        if (policy.getAllowScreenCapture() != currVal) {
            valSet = restrictionController.setScreenCaptureEnabled(policy.getAllowScreenCapture());
            FileLogger.logInfoMessages(TAG, "Allowing Screen Capture to " + policy.getAllowScreenCapture() + ". Status " + valSet);
        } else {
            valSet = true;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowScreenCapture", policy.getAllowScreenCapture(), valSet ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 2. When the count is lower, the method returns from inside the try
     * and so records nothing. A thrown exception is logged and reported as FAILED, and a value
     * that already matches is reported as APPLIED.
     */
    private void enforceSdCard(final DeviceFeaturePolicy policy) {
        boolean isEnforced = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to enforce SdCard.");
                return;
            }
            if (ruc.getRestrictionController().isSdCardEnabled() != policy.getAllowSdCard()) {
                isEnforced = ruc.getRestrictionController().setSdCardEnabled(policy.getAllowSdCard());
                FileLogger.logInfoMessages(TAG, "SD Card Set to " + policy.getAllowSdCard(), " with result " + isEnforced);
            } else {
                isEnforced = true;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            isEnforced = false;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowSdCard", policy.getAllowSdCard(), isEnforced ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 5 and a positive external capacity. A capacity of 0 or less is
     * taken to mean there is no card, and the method returns without any report. Otherwise it
     * follows the same compare, write and report pattern as the SD card step, with exceptions
     * turning into FAILED.
     */
    private void enforceSdCardWrite(final DeviceFeaturePolicy policy) {
        boolean isEnforced = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 5) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 3.0 to enforce SdCardWrite.");
                return;
            }
            final SdCardPolicy sdCardPolicy = ruc.getSdCardPolicy();
            if (sdCardPolicy.getCapacity() <= 0L) {
                FileLogger.logDebugMessages(TAG, "This device does not have external capacity");
                return;
            }
            if (ruc.getRestrictionController().isSdCardWriteAllowed() != policy.getAllowSdCardWrite()) {
                isEnforced = ruc.getRestrictionController().setSdCardWriteAllowed(policy.getAllowSdCardWrite());
                FileLogger.logInfoMessages(TAG, "SD Write set to " + policy.getAllowSdCardWrite(), " Result " + isEnforced);
            } else {
                isEnforced = true;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            isEnforced = false;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowSdCardWrite", policy.getAllowSdCardWrite(), isEnforced ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 2; below that, it returns before reporting. The write happens only
     * on a mismatch, and any exception is logged and reported as FAILED.
     */
    private void enforceUsbDebugging(final DeviceFeaturePolicy policy) {
        boolean isEnforced = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to enforce usb debugging.");
                return;
            }
            if (ruc.getRestrictionController().isUsbDebuggingEnabled() != policy.getAllowUsbDebugging()) {
                isEnforced = ruc.getRestrictionController().setUsbDebuggingEnabled(policy.getAllowUsbDebugging());
                FileLogger.logInfoMessages(TAG, "Allow USB Debugging set to " + policy.getAllowUsbDebugging(), ". Status " + isEnforced);
            } else {
                isEnforced = true;
            }
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
            isEnforced = false;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowUsbDebugging", policy.getAllowUsbDebugging(), isEnforced ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Same gate and pattern as USB debugging, comparing against isUsbMediaPlayerAvailable and
     * reporting under allowUsbMediaPlayer.
     */
    private void enforceUsbMediaPlayer(final DeviceFeaturePolicy policy) {
        boolean isEnforced = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to evaluate usb media player.");
                return;
            }
            if (policy.getAllowUsbMediaPlayer() != ruc.getRestrictionController().isUsbMediaPlayerAvailable()) {
                isEnforced = ruc.getRestrictionController().setUsbMediaPlayerAvailable(policy.getAllowUsbMediaPlayer());
                FileLogger.logInfoMessages(TAG, "Allow USBMediaPlayer set to: " + policy.getAllowUsbMediaPlayer(), ". Status " + isEnforced);
            } else {
                isEnforced = true;
            }
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
            isEnforced = false;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowUsbMediaPlayer", policy.getAllowUsbMediaPlayer(), isEnforced ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Direct controller call, reported with the controller's result.
     */
    private void enforceVideoRecording(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setVideoRecord(policy.getAllowVideoRecording());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowVideoRecording", policy.getAllowVideoRecording(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 5, a higher gate than roaming sync. The write happens only when
     * the phone policy's current flag differs, and nothing at all is recorded below the gate.
     */
    private void enforceVoiceRoaming(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 5) >= 0) {
            boolean enforceStatus = false;
            final KnoxPhonePolicy pp = ruc.getPhonePolicy();
            final boolean existingVal = pp.readRoamingVoiceCalls();
            final boolean newVal = policy.getAllowVoiceRoaming();
            if (existingVal != newVal) {
                final boolean writeStatus = pp.writeRoamingVoiceCalls(newVal);
                FileLogger.logInfoMessages(TAG, "Set Roaming Voice calls " + newVal, " Result " + writeStatus);
                enforceStatus = writeStatus;
            } else {
                enforceStatus = true;
            }
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowVoiceRoaming", newVal, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    /**
     * Picks between two modes. A non-empty allowlist means allow-list mode; otherwise only the
     * blocked list is applied, which also clears any allowed list. A null allowlist is treated
     * like an empty one. The whole step needs a count of at least 4.
     */
    private void enforceWifiSsidLists(final DeviceFeaturePolicy policy) {
        final List<String> whitelist = policy.getWhitelistedSSIDs();
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 4) >= 0) {
            if (whitelist != null && whitelist.size() > 0) {
                applyAllowedSsids(ruc, policy);
            } else {
                applyBlockedSsids(ruc, policy);
            }
        }
    }

    /**
     * Report-only step: USER or TRUE records wireless-assisted location as allowed, always with
     * APPLIED.
     */
    private void enforceWirelessNetworkLocation(final DeviceFeaturePolicy policy) {
        final boolean allowWirelessAssistedLocation = policy.getWirelessLocationPolicy() == TriState.USER || policy.getWirelessLocationPolicy() == TriState.TRUE;
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "useWirelessNetworksForLocationDetection", allowWirelessAssistedLocation, ApplyResult.APPLIED);
    }

    /**
     * Always clears the allowed list first, so blocked-list mode never leaves an old allowlist
     * behind. With a non-empty blocked list, it finds the entry whose admin package equals this
     * app's package, ignoring case. It rewrites only when that entry's list is not equal to the
     * policy list, and because equality is List.equals, the same names in a different order still
     * count as a change. It also rewrites when there is no matching entry or the list is null. An
     * empty or null policy list just clears the blocked list.
     */
    private void applyBlockedSsids(final StateProvider ruc, final DeviceFeaturePolicy policy) {
        final List<String> blacklist = policy.getBlacklistedSSIDs();
        final WifiControlApi wpe = ruc.getWifiPolicy();
        wpe.clearAllowedSsids();
        if (blacklist != null && blacklist.size() > 0) {
            final List<WifiControlInfo> blockedSsids = wpe.getBlockedSsids();
            boolean updateBlockedSsids = true;
            if (blockedSsids != null) {
                WifiControlInfo blockedWci = null;
                for (final WifiControlInfo blockedWi : blockedSsids) {
                    if (blockedWi.adminPackageName.equalsIgnoreCase(AppContext.getContext().getPackageName())) {
                        blockedWci = blockedWi;
                        break;
                    }
                }
                if (blockedWci != null) {
                    updateBlockedSsids = !blacklist.equals(blockedWci.entries);
                }
            }
            FileLogger.logInfoMessages(TAG, "Blocked SSID update required " + updateBlockedSsids);
            if (updateBlockedSsids) {
                // Cleared before adding, so the old entries are dropped and the device is left
                // holding only the policy's list.
                wpe.clearBlockedSsids();
                wpe.addBlockedSsids(blacklist);
            }
        } else {
            wpe.clearBlockedSsids();
        }
    }

    /**
     * Compares only the allowlist with this app's existing entry, matched by package name with
     * case ignored; the order of names matters. When they differ, or when no entry for this app
     * exists, both lists are replaced: the allowed list first, then the blocked list from the
     * policy. When the allowlists match, neither list is touched.
     */
    private void applyAllowedSsids(final StateProvider ruc, final DeviceFeaturePolicy policy) {
        final List<String> whitelist = policy.getWhitelistedSSIDs();
        final List<String> blacklist = policy.getBlacklistedSSIDs();
        final WifiControlApi wpe = ruc.getWifiPolicy();
        final List<WifiControlInfo> allowedSsids = wpe.getAllowedSsids();
        boolean updateAllowedSsids = true;
        if (allowedSsids != null) {
            WifiControlInfo allowedWci = null;
            for (final WifiControlInfo wci : allowedSsids) {
                if (wci.adminPackageName.equalsIgnoreCase(AppContext.getContext().getPackageName())) {
                    allowedWci = wci;
                    break;
                }
            }
            if (allowedWci != null) {
                updateAllowedSsids = !whitelist.equals(allowedWci.entries);
            }
        }
        FileLogger.logInfoMessages(TAG, "Allowed SSIDs update required " + updateAllowedSsids);
        if (updateAllowedSsids) {
            wpe.clearAllowedSsids();
            wpe.addAllowedSsids(whitelist);
            wpe.clearBlockedSsids();
            wpe.addBlockedSsids(blacklist);
        }
    }

    /**
     * Reports only on API level 25 (Android 7.1) and below; on newer releases nothing is recorded.
     * No device call is made, and USER or TRUE counts as allowed.
     */
    private void enforceUnknownSources(final DeviceFeaturePolicy policy) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            final boolean allowUnknownSources = policy.getUnknownSourcesPolicy() == TriState.USER
                    || policy.getUnknownSourcesPolicy() == TriState.TRUE;
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowUnknownSources", allowUnknownSources, ApplyResult.APPLIED);
        }
    }

    /**
     * Needs a count of at least 2. It compares the policy with getAllowUserPolicyChanges2 and
     * writes setAllowUserPolicyChanges2 only on a mismatch, treating a match as APPLIED.
     */
    private void enforceWifiConfigChanges(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) >= 0) {
            boolean enforceStatus = false;
            final WifiControlApi wifiPolicy = ruc.getWifiPolicy();
            final boolean existingVal = wifiPolicy.getAllowUserPolicyChanges2();
            final boolean newVal = policy.getAllowChangeWifiSettings();
            if (existingVal != newVal) {
                final boolean writeStatus = wifiPolicy.setAllowUserPolicyChanges2(newVal);
                FileLogger.logInfoMessages(TAG, "Allow User Wifi Config Changes " + newVal, " Result " + writeStatus);
                enforceStatus = writeStatus;
            } else {
                enforceStatus = true;
            }
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowChangeWifiSettings", newVal, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    /**
     * Needs a count of at least 11. It writes only when the policy differs from the device and
     * logs the outcome. The computed status is never sent to the store, and exceptions are only
     * logged.
     */
    private void enforceDeveloperMode(final DeviceFeaturePolicy policy) {
        boolean enforceStatus = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 11) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung SDK needs to be 5.0+ to enforce developer mode");
                return;
            }

            final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
            final boolean allowDeveloperMode = policy.getAllowDevelopmentMode();
            if (allowDeveloperMode != restrictionController.isDeveloperModeAllowed()) {
                enforceStatus = restrictionController.setDeveloperModeAllowed(allowDeveloperMode);
                FileLogger.logInfoMessages(TAG, "Allow developer mode set to " + allowDeveloperMode, ". Status " + enforceStatus);
            }
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Needs a count of at least 5. The policy's SMS setting is turned into a bit mask, and each of
     * the four phone flags is written only when its current value disagrees with its bit. Each
     * write result is ANDed into one status, so any failed write marks the whole restriction
     * FAILED.
     */
    private void enforceSmsMms(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 5) >= 0) {
            FileLogger.logInfoMessages(TAG, "Enforcing SMS/MMS restriction");
            final int mask = policy.toSmsFlags(policy.getSmsPolicy());
            boolean applySmsAndMms = true;
            final boolean incomingSms = ruc.getPhonePolicy().readIncomingSms();
            final boolean incomingMms = ruc.getPhonePolicy().readIncomingMms();
            final boolean outgoingSms = ruc.getPhonePolicy().readOutgoingSms();
            final boolean outgoingMms = ruc.getPhonePolicy().readOutgoingMms();
            // Bit 1 is incoming SMS, 2 is incoming MMS, 4 is outgoing SMS and 8 is outgoing MMS.
            // Example: a mask of 5 (1 and 4) with incoming MMS currently on writes false for
            // incoming MMS and turns on incoming SMS if it is off.
            if (!incomingSms && BitMaskUtils.hasFlag(mask, 1)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeIncomingSms(true);
            } else if (incomingSms && !BitMaskUtils.hasFlag(mask, 1)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeIncomingSms(false);
            }
            if (!incomingMms && BitMaskUtils.hasFlag(mask, 2)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeIncomingMms(true);
            } else if (incomingMms && !BitMaskUtils.hasFlag(mask, 2)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeIncomingMms(false);
            }
            if (!outgoingSms && BitMaskUtils.hasFlag(mask, 4)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeOutgoingSms(true);
            } else if (outgoingSms && !BitMaskUtils.hasFlag(mask, 4)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeOutgoingSms(false);
            }
            if (!outgoingMms && BitMaskUtils.hasFlag(mask, 8)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeOutgoingMms(true);
            } else if (outgoingMms && !BitMaskUtils.hasFlag(mask, 8)) {
                applySmsAndMms &= ruc.getPhonePolicy().writeOutgoingMms(false);
            }
            // The reported value is always true. Only the status shows whether every needed write
            // succeeded.
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowSMSAndMMS", true, applySmsAndMms ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    /**
     * Needs a count of at least 2. The value is written only when the phone policy's roaming sync
     * flag differs from the policy, and a match counts as APPLIED.
     */
    private void enforceRoamingSync(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) >= 0) {
            boolean enforceStatus = false;
            final KnoxPhonePolicy pp = ruc.getPhonePolicy();
            final boolean existingVal = pp.readRoamingSync();
            final boolean newVal = policy.getAllowSyncDuringRoaming();
            if (existingVal != newVal) {
                final boolean writeStatus = pp.writeRoamingSync(newVal);
                FileLogger.logInfoMessages(TAG, "Set Roaming Sync " + newVal, " Result " + writeStatus);
                enforceStatus = writeStatus;
            } else {
                enforceStatus = true;
            }
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowSyncDuringRoaming", newVal, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    /**
     * Reads isTetheringEnabled but writes with setTetheringAllowed. A count below 2 returns before
     * the report, while an exception leaves the status false and reports FAILED.
     */
    private void enforceTethering(final DeviceFeaturePolicy policy) {
        boolean enforceStatus = false;
        final boolean allowTethering = policy.getAllowTethering();
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 2.0 to enforce Tethering");
                return;
            }
            final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
            if (allowTethering != restrictionController.isTetheringEnabled()) {
                enforceStatus = restrictionController.setTetheringAllowed(allowTethering);
            } else {
                enforceStatus = true;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowTethering", allowTethering, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 2. It compares the user-profile flag with the adjusted policy
     * value and writes only on a mismatch. The reported value is the adjusted one, not necessarily
     * the policy's own setting.
     */
    private void enforceAddWifiNetworks(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) >= 0) {
            boolean enforceStatus = false;
            final WifiControlApi wpe = ruc.getWifiPolicy();
            final boolean existingVal = wpe.getAllowUserProfiles2();
            /**
             * If allowUserProfiles is true, then the user can add WiFi networks
             */
            boolean newVal = policy.getAllowAddWifiNetworks();
            // Blocking is overridden to allowed when there is no enterprise config handler, or
            // when that handler holds no networks, so users can still add Wi-Fi when no admin
            // profile exists. Example: a policy value of false with zero admin networks gives
            // newVal true, and the store records true.
            final EnterpriseConfigBase enterpriseConfig = this.host.getWorkSecurityHandler();
            if (enterpriseConfig == null) {
                FileLogger.logWarningMessages(TAG, "Policy blocks Addition of WiFi networks but auto configure on DA not possible!NOT blocking user WiFi config addition");
                newVal = true;
            } else if (enterpriseConfig.getNetworks().isEmpty()) {
                if (!newVal) {
                    FileLogger.logWarningMessages(TAG, "Policy blocks Addition of WiFi networks but no admin configured profiles are present!NOT blocking user WiFi config addition");
                }
                newVal = true;
            }
            if (existingVal != newVal) {
                final boolean writeStatus = wpe.setAllowUserProfiles2(newVal);
                FileLogger.logInfoMessages(TAG, "Set allow User Profiles " + newVal, " Result " + writeStatus);
                enforceStatus = writeStatus;
            } else {
                enforceStatus = true;
            }
            this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowAddWifiNetworks", newVal, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
        }
    }

    /**
     * Needs a count of at least 4; below that, it returns without a report. Otherwise it writes
     * only on a mismatch, and an exception leaves the status false and reports FAILED.
     */
    private void enforceVpn(final DeviceFeaturePolicy policy) {
        final boolean allowVpn = policy.getAllowVPN();
        boolean isEnforced = false;
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 4) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 2.2 to enforce VPN");
                return;
            }
            final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
            if (allowVpn != restrictionController.isVpnAllowed()) {
                isEnforced = restrictionController.setVpnAllowed(allowVpn);
            } else {
                isEnforced = true;
            }
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowVPN", allowVpn, isEnforced ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Direct controller call, reported with the controller's result.
     */
    private void enforceWifiDirect(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setWifiDirect(policy.getAllowWifiDirect());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowWifiDirect", policy.getAllowWifiDirect(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Report-only group. Each of the five steps derives a boolean from a TriState and records it
     * as APPLIED, without any device call.
     */
    private void enforceNetworkPolicies(final DeviceFeaturePolicy policy) {
        enforceWirelessNetworkLocation(policy);
        enforceGpsLocationDetection(policy);
        enforceMobileAp(policy);
        enforceDataNetwork(policy);
        enforceDataRoaming(policy);
    }

    /**
     * Needs a count of at least 6 and returns before reporting when the count is lower. There is
     * no try/catch, so a controller exception propagates to the caller.
     */
    private void enforceAndroidBeam(final DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 6) < 0) {
            FileLogger.logDebugMessages(TAG, "Samsung enterprise SDK version needs to be atleast of 4.0 to enforce Android Beam");
            return;
        }
        final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
        final boolean androidBeamAllowed = policy.getAllowAndroidBeam();
        boolean enforceStatus = false;
        if (androidBeamAllowed != restrictionController.isAndroidBeamAllowed()) {
            enforceStatus = restrictionController.setAndroidBeamAllowed(androidBeamAllowed);
            FileLogger.logInfoMessages(TAG, "Allowing Android Beam to " + androidBeamAllowed + ". Status " + enforceStatus);
        } else {
            enforceStatus = true;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowAndroidBeam", androidBeamAllowed, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Path for ANDROID devices: the report-only network steps, then the platform camera step with
     * no configuration check.
     */
    private void enforceAndroidPolicies(final DeviceFeaturePolicy policy) {
        enforceNetworkPolicies(policy);
        enforceCamera(policy);
    }

    /**
     * Direct controller call, reported with the controller's result.
     */
    private void enforceAudioRecording(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setAudioRecord(policy.getAllowAudioRecording());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowAudioRecording", policy.getAllowAudioRecording(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Direct controller call, reported with the controller's result.
     */
    private void enforceBackgroundLimit(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean enforceStatus = enterprisePolicyController.setBackgroundProcessLimit(policy.getAllowBackgroundLimit());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowBackgroundLimit", policy.getAllowBackgroundLimit(), enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Uses the provider's BluetoothPolicy rather than the restriction controller. A count below 2
     * returns before the report, and an exception is logged and reported as FAILED.
     */
    private void enforceBluetoothTethering(final DeviceFeaturePolicy policy) {
        boolean enforceStatus = false;
        final boolean allowBlueToothTethering = policy.getAllowBluetoothTethering();
        try {
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be at-least of 2.0 to evaluateAndSetBluetoothTethering.");
                return;
            }
            final BluetoothPolicy bp = ruc.getBluetoothPolicy();
            if (bp.isBluetoothTetheringEnabled() != allowBlueToothTethering) {
                final boolean writeStatus = bp.setBluetoothTetheringEnabled(allowBlueToothTethering);
                FileLogger.logInfoMessages(TAG, "Allow BT Tethering set " + allowBlueToothTethering, " Result " + writeStatus);
                enforceStatus = writeStatus;
            } else {
                enforceStatus = true;
            }
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowBluetoothTethering", allowBlueToothTethering, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Platform camera step, used by the ANDROID and MULTIOEM paths and as a fallback from
     * enforceCameraPolicy. It returns without a report when the device has no camera or when
     * isPreAndroid10 is false.
     */
    private void enforceCamera(DeviceFeaturePolicy policy) {
        if (!this.connectivityPolicy.hasCamera()) {
            FileLogger.logInfoMessages(TAG, "Camera policy is not relevant for this device");
            return;
        }
        if (!this.connectivityPolicy.isPreAndroid10()) {
            FileLogger.logDebugMessages(TAG, "Camera policy is not allowed for this device");
            return;
        }
        final boolean allowCamera =
                policy.getCameraPolicy() == TriState.USER
                        || policy.getCameraPolicy() == TriState.TRUE;

        boolean enforceStatus = false;
        final DeviceState dsh = DevicePolicyWrapper2.getInstance();
        // The helper takes a disabled flag, so allowCamera is negated on the way in. An exception
        // is logged and the status stays false, which gives FAILED.
        if (!dsh.isEnabled() != allowCamera) {
            try {
                dsh.setCameraDisabled(!allowCamera);
                FileLogger.logInfoMessages(TAG, "Allow camera set to " + allowCamera);
                enforceStatus = true;
            } catch (final Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while trying to enforce camera");
            }
        } else {
            enforceStatus = true;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowCamera", allowCamera, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Looks up the allowCamera entry under the device feature section of the ConfigStore values.
     * When PolicyStateUtil rejects it, the camera is left as it is and nothing is reported.
     */
    private void enforceCameraIfAllowed(final DeviceFeaturePolicy policy) {
        // Only touch the camera when the local configuration allows this policy
        if (PolicyStateUtil.isPolicyAllowed(PolicyStateUtil.getPolicyValue("Device Feature Policy:", "allowCamera", ConfigStore.getInstance().getValues()))) {
            enforceCamera(policy);
        }
    }

    /**
     * Samsung camera step. With no camera, it returns without a report. With a count below 2, it
     * hands off to enforceCamera, which makes its own report, and returns so allowCamera is not
     * reported twice. Otherwise it uses the restriction controller and writes only on a mismatch.
     */
    private void enforceCameraPolicy(final DeviceFeaturePolicy policy) {
        final boolean allowCamera =
                policy.getCameraPolicy() == TriState.USER
                        || policy.getCameraPolicy() == TriState.TRUE;

        boolean enforceStatus = false;
        try {
            if (!this.connectivityPolicy.hasCamera()) {
                FileLogger.logInfoMessages(TAG, "Camera policy is not relevant for this device");
                return;
            }
            final StateProvider ruc = ssoSettings.getAccount();
            if (IntUtils.compare(ruc.getCount(), 2) < 0) {
                FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be atleast of 2.0 to enforce camera.");
                enforceCamera(policy);
                return;
            }
            if (ruc.getRestrictionController().isCameraEnabled() != allowCamera) {
                enforceStatus = ruc.getRestrictionController().setCameraState(allowCamera);
                FileLogger.logInfoMessages(TAG, "Camera set to " + allowCamera + " .Result " + enforceStatus);
            } else {
                enforceStatus = true;
            }
        } catch (final Exception e) {
            FileLogger.logError(TAG, e);
            enforceStatus = false;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowCamera", allowCamera, enforceStatus ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Passes the policy's allowed certificate packages to the controller. The outcome is neither
     * checked nor reported.
     */
    private void applyEnterpriseFlag(final DeviceFeaturePolicy policy, EnterprisePolicyController enterprisePolicyController) {
        enterprisePolicyController.setCertificateWhitelist(policy.getAllowedCertificatePackages());
    }

    /**
     * Direct controller call. The boolean it returns decides the status under allowClipboard.
     */
    private void enforceClipboardAccess(final DeviceFeaturePolicy policy, final EnterprisePolicyController enterprisePolicyController) {
        final boolean clipboardAllowed = enterprisePolicyController.setClipboard(policy.getAllowClipboard());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowClipboard", policy.getAllowClipboard(), clipboardAllowed ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Needs a count of at least 2. USER always writes true without reading the current value. TRUE
     * writes true and any other value writes false, each only when it differs from the device.
     * Results are logged, not reported.
     */
    private void enforceBackup(DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) >= 0) {
            final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
            if (policy.getDataBackupPolicy() == TriState.USER) {
                final boolean backupStatus = restrictionController.setBackupAllowed(true);
                FileLogger.logInfoMessages(TAG, "Enforcing Backup via Samsung APIs to true as the policy is user controlled. Status " + backupStatus);
            } else {
                final boolean currVal = restrictionController.isBackupAllowed();
                final boolean newVal = policy.getDataBackupPolicy() == TriState.TRUE;
                if (currVal != newVal) {
                    final boolean valSet = restrictionController.setBackupAllowed(newVal);
                    FileLogger.logInfoMessages(TAG, "Enforcing Backup via Samsung APIs to " + newVal + ". Status " + valSet);
                }
            }
        }
    }

    /**
     * Report-only: USER or TRUE records the data network as enabled, always as APPLIED.
     */
    private void enforceDataNetwork(final DeviceFeaturePolicy policy) {
        final boolean allowDataNetwork = policy.getDataNetworkPolicy() == TriState.USER || policy.getDataNetworkPolicy() == TriState.TRUE;
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableDataNetwork", allowDataNetwork, ApplyResult.APPLIED);
    }

    /**
     * Report-only: USER or TRUE records data roaming as enabled, always as APPLIED.
     */
    private void enforceDataRoaming(final DeviceFeaturePolicy policy) {
        final boolean allowDataRoaming = policy.getDataRoamingPolicy() == TriState.USER || policy.getDataRoamingPolicy() == TriState.TRUE;
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "enableDataRoaming", allowDataRoaming, ApplyResult.APPLIED);
    }

    /**
     * Returns silently, with no report, when the count is below 2. It writes only on a mismatch
     * and has no try/catch, so a controller exception stops the remaining Samsung steps.
     */
    private void enforceFactoryReset(DeviceFeaturePolicy policy) {
        final StateProvider ruc = ssoSettings.getAccount();
        if (IntUtils.compare(ruc.getCount(), 2) < 0)
            return;

        final KnoxRestrictionController restrictionController = ruc.getRestrictionController();
        final boolean currVal = restrictionController.isFactoryResetAllowed();
        boolean valSet = false;
        if (policy.getAllowFactoryReset() != currVal) {
            valSet = restrictionController.setFactoryResetAllowed(policy.getAllowFactoryReset());
            FileLogger.logInfoMessages(TAG, "Allowing Factory Reset to " + policy.getAllowFactoryReset() + ". Status " + valSet);
        } else {
            valSet = true;
        }
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "allowFactoryReset", policy.getAllowFactoryReset(), valSet ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

    /**
     * Entry point. The policy comes from the host's getWorkProfileHandler, and a null policy stops
     * the method before any step runs. An unmatched management mode runs no mode-specific step,
     * yet the unknown-sources report still runs afterwards.
     */
    @Override
    public void initialize() {
        DeviceFeaturePolicy policy = this.host.getWorkProfileHandler();
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Not enforcing. Device feature policy is null");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Enforcing device feature policies");
        switch (this.settings.getManagementMode()) {
            case SAMSUNG:
                enforceSamsungPolicies(policy);
                break;
            case ANDROID:
                enforceAndroidPolicies(policy);
                break;
            case MULTIOEM:
                enforceGenericPolicies(policy);
                break;
            default:
                break;
        }
        enforceUnknownSources(policy);
    }

    /**
     * Reports the policy's mobile data limit flag as given, with the controller's boolean result
     * as the status.
     */
    public void enforceMobileDataLimit(DeviceFeaturePolicy policy, EnterprisePolicyController enterprisePolicyController) {
        boolean status = enterprisePolicyController.setMobileDataLimit(policy.getMobileDataLimit());
        this.store.reportBooleanResult(EnforcementCategory.DA_RESTRICTIONS, "mobileDataLimit", policy.getMobileDataLimit(), status ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }

}
