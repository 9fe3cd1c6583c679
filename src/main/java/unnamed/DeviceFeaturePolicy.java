/*
 * Holds a device's feature restrictions read from a PolicyBundle and turns single policy entries
 * into display text. loadPolicy fills the fields from the bundle that a PolicyContext supplies,
 * and the getters return whatever is loaded. toSmsFlags turns SMS/MMS policy text into an integer
 * of flag bits, and resolve maps a key and value to a localized enabled or disabled string. Until
 * loadPolicy runs, the getters return the field initializers and resolve sees a null smsPolicy.
 * There is no locking around the fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements KeyResolver through resolve. loadPolicy is not part of that contract, so it has to be
 * called on its own to fill the fields.
 */
public class DeviceFeaturePolicy implements KeyResolver {
    /**
     * Log tag passed to FileLogger when loadPolicy fails.
     */
    private static final String TAG = "bj1";
    /**
     * TriState settings start at USER. loadPolicy overwrites one only when getValue finds its key,
     * so a missing key keeps the value the field already had: either the initial USER or a value
     * from an earlier load.
     */
    private TriState dataBackupPolicy=TriState.USER;
    private TriState unknownSourcesPolicy=TriState.USER;
    private TriState wirelessLocationPolicy=TriState.USER;
    private TriState gpsLocationPolicy=TriState.USER;
    private TriState nfcPolicy=TriState.USER;
    private TriState tetheringPolicy=TriState.USER;
    private TriState mobileApPolicy=TriState.USER;
    private TriState autoSyncPolicy=TriState.USER;
    private TriState dataNetworkPolicy=TriState.USER;
    private TriState bluetoothPolicy=TriState.USER;
    private TriState networkDateTimePolicy=TriState.USER;
    private TriState cameraPolicy=TriState.USER;
    private TriState dataRoamingPolicy=TriState.USER;
    private TriState ownerInfoOnLockScreenPolicy=TriState.USER;
    private TriState lockScreenTextPolicy=TriState.USER;
    private TriState simLockPolicy=TriState.USER;
    private TriState use2GPolicy=TriState.USER;
    /**
     * Raw certificate whitelist text. It stays null unless a bundle has
     * allowedCertificateWhitelistPackages, and, like the TriState fields, it keeps its earlier
     * value when a later bundle omits that key.
     */
    private String allowedCertificatePackages;
    /**
     * SMS/MMS policy text as stored; resolve reads it and toSmsFlags can convert it. It is null
     * until loadPolicy assigns it from getString with an empty default.
     */
    private String smsPolicy;
    /**
     * Minimum Wi-Fi security level text. loadPolicy replaces an empty or null result with "Open".
     */
    private String wifiMinSecurityLevel;
    /**
     * Both lists are null before loadPolicy. After a load with a non-empty whitelist, the
     * blacklist is a new list holding only "*" instead of the bundle's list.
     */
    private List<String> blacklistedSSIDs;
    private List<String> whitelistedSSIDs;

    /**
     * Unlike the TriState fields, every flag below is reassigned on each load through getBoolean.
     * Each initial value here equals the default passed for it there, so an instance read before
     * loadPolicy reports those same defaults.
     */
    private boolean allowWifi=true;
    private boolean enforceWifiOnNew=false;
    private boolean allowFactoryReset=true;
    private boolean allowFirmwareRecovery=true;
    private boolean allowClipboard=true;
    private boolean allowScreenCapture=true;
    private boolean allowOTAUpgrade=true;
    private boolean allowBluetoothTethering=true;
    private boolean allowSBeam=true;
    private boolean allowAndroidBeam=true;
    private boolean allowTethering=true;
    private boolean allowWifiDirect=true;
    private boolean allowVPN=true;
    private boolean mobileDataLimit=true;
    private boolean allowUsbDebugging=true;
    private boolean allowBackgroundLimit=true;
    private boolean allowKillingActivities=true;
    private boolean allowDevelopmentMode=true;
    private boolean allowGoogleCrashReport=true;
    private boolean allowSvoice=true;
    private boolean allowAudioRecording=true;
    private boolean allowVideoRecording=true;
    private boolean allowMultipleUserAccount=true;

    private boolean allowUsbMediaPlayer=true;
    private boolean allowSdCard=true;
    private boolean allowSdCardWrite=true;
    private boolean disableDimScreen=false;

    /**
     * allowEmergencyCalls and startPersistentService start false, as do enforceWifiOnNew and
     * disableDimScreen. Every other boolean flag starts true.
     */
    private boolean allowEmergencyCalls=false;
    private boolean allowAddWifiNetworks=true;
    private boolean allowChangeWifiSettings=true;
    private boolean allowSyncDuringRoaming=true;
    private boolean allowVoiceRoaming=true;
    private boolean startPersistentService=false;


    /**
     * Getters only read fields and never trigger loadPolicy, so before a load they return the
     * field initializers.
     */
    public boolean getAllowAndroidBeam() {
        return allowAndroidBeam;
    }

    public boolean getAllowAudioRecording() {
        return allowAudioRecording;
    }

    public boolean getAllowBackgroundLimit() {
        return allowBackgroundLimit;
    }

    public boolean getAllowBluetoothTethering() {
        return allowBluetoothTethering;
    }

    public boolean getAllowChangeWifiSettings() { return allowChangeWifiSettings; }

    public boolean getAllowClipboard() {
        return allowClipboard;
    }

    public boolean getAllowDevelopmentMode() {
        return allowDevelopmentMode;
    }

    public boolean getDisableDimScreen() {
        return disableDimScreen;
    }

    public boolean getAllowFactoryReset() {
        return allowFactoryReset;
    }

    public boolean getAllowFirmwareRecovery() {
        return allowFirmwareRecovery;
    }

    public boolean getAllowGoogleCrashReport() {
        return allowGoogleCrashReport;
    }

    public boolean getAllowKillingActivities() {
        return allowKillingActivities;
    }

    public boolean getMobileDataLimit() {
        return mobileDataLimit;
    }

    public boolean getAllowMultipleUserAccount() {
        return allowMultipleUserAccount;
    }

    public boolean getAllowOTAUpgrade() {
        return allowOTAUpgrade;
    }

    public boolean getStartPersistentService() {
        return startPersistentService;
    }

    public boolean getAllowSBeam() {
        return allowSBeam;
    }

    public boolean getAllowSvoice() {
        return allowSvoice;
    }

    public boolean getAllowScreenCapture() {
        return allowScreenCapture;
    }

    public boolean getAllowSdCard() {
        return allowSdCard;
    }

    public boolean getAllowSdCardWrite() {
        return allowSdCardWrite;
    }

    public boolean getAllowSyncDuringRoaming() {
        return allowSyncDuringRoaming;
    }

    public boolean getAllowTethering() {
        return allowTethering;
    }

    public boolean getAllowUsbDebugging() {
        return allowUsbDebugging;
    }

    public boolean getAllowUsbMediaPlayer() {
        return allowUsbMediaPlayer;
    }

    public boolean getAllowVideoRecording() {
        return allowVideoRecording;
    }

    /**
     * Reports false unless the bundle sets allowEmergencyCalls to true, because both the field and
     * its getBoolean default are false.
     */
    public boolean getAllowEmergencyCalls() {
        return allowEmergencyCalls;
    }

    public boolean getAllowVoiceRoaming() {
        return allowVoiceRoaming;
    }

    public TriState getCameraPolicy() {
        return cameraPolicy;
    }

    public boolean getAllowVPN() {
        return allowVPN;
    }

    public TriState getDataRoamingPolicy() {
        return dataRoamingPolicy;
    }

    public boolean getAllowWifi() {
        return allowWifi;
    }

    /**
     * Returns the raw text, not flags; pass it to toSmsFlags to get bits. It is null before
     * loadPolicy.
     */
    public String getSmsPolicy(){
        return smsPolicy;
    }

    public boolean getAllowWifiDirect() {
        return allowWifiDirect;
    }

    public TriState getNetworkDateTimePolicy() {
        return networkDateTimePolicy;
    }

    public boolean getEnforceWifiOnNew() {
        return enforceWifiOnNew;
    }

    public TriState getUnknownSourcesPolicy() {
        return unknownSourcesPolicy;
    }

    /**
     * Reads every setting from the context's bundle in a fixed order inside one try block.
     * TriState entries and the certificate text change only when their key is present, while
     * strings, lists and booleans are reassigned each time. Any exception stops the load at that
     * step and is logged, not thrown. Fields after that step keep their earlier values, and the
     * caller gets no signal of the partial load.
     */
    public void loadPolicy(PolicyContext context) {
        try {
            PolicyBundle bundle = context.getBundle();

            // Each TriState entry follows the same pattern: a null from getValue skips the
            // assignment, and otherwise getTriState converts the entry's value text. To add a
            // setting, copy this pattern and add a getter. If the setting should show text, also
            // add a case with the same key in resolve.
            PolicyBundle.PolicyValue dataBackup = bundle.getValue("enableDataBackup");
            if (null != dataBackup)
                this.dataBackupPolicy = bundle.getTriState(dataBackup.value);

            PolicyBundle.PolicyValue unknownSources = bundle.getValue("allowUnknownSources");
            if (null != unknownSources)
                this.unknownSourcesPolicy = bundle.getTriState(unknownSources.value);

            PolicyBundle.PolicyValue wirelessLocation = bundle.getValue("useWirelessNetworksForLocationDetection");
            if (null != wirelessLocation)
                this.wirelessLocationPolicy = bundle.getTriState(wirelessLocation.value);

            PolicyBundle.PolicyValue gpsLocation = bundle.getValue("useGPSForLocationDetection");
            if (null != gpsLocation)
                this.gpsLocationPolicy = bundle.getTriState(gpsLocation.value);

            PolicyBundle.PolicyValue nfcValue = bundle.getValue("enableNFC");
            if (null != nfcValue)
                this.nfcPolicy = bundle.getTriState(nfcValue.value);

            PolicyBundle.PolicyValue tetheringValue = bundle.getValue("enableTethering");
            if (null != tetheringValue)
                this.tetheringPolicy = bundle.getTriState(tetheringValue.value);

            PolicyBundle.PolicyValue mobileApValue = bundle.getValue("enableMobileAP");
            if (null != mobileApValue)
                this.mobileApPolicy = bundle.getTriState(mobileApValue.value);

            PolicyBundle.PolicyValue autoSyncValue = bundle.getValue("enableAutoSync");
            if (null != autoSyncValue)
                this.autoSyncPolicy = bundle.getTriState(autoSyncValue.value);

            PolicyBundle.PolicyValue dataNetworkValue = bundle.getValue("enableDataNetwork");
            if (null != dataNetworkValue)
                this.dataNetworkPolicy = bundle.getTriState(dataNetworkValue.value);

            PolicyBundle.PolicyValue bluetoothValue = bundle.getValue("enableBluetooth");
            if (null != bluetoothValue)
                this.bluetoothPolicy = bundle.getTriState(bluetoothValue.value);

            PolicyBundle.PolicyValue useNetworkDateValue = bundle.getValue("useNetworkDateAndTime");
            if (null != useNetworkDateValue)
                this.networkDateTimePolicy = bundle.getTriState(useNetworkDateValue.value);

            PolicyBundle.PolicyValue cameraValue = bundle.getValue("allowCamera");
            if (null != cameraValue)
                this.cameraPolicy = bundle.getTriState(cameraValue.value);

            PolicyBundle.PolicyValue dataRoamingValue = bundle.getValue("enableDataRoaming");
            if (null != dataRoamingValue)
                this.dataRoamingPolicy = bundle.getTriState(dataRoamingValue.value);

            PolicyBundle.PolicyValue ownerInfoOnLockScreenValue = bundle.getValue("showOwnerInfoOnLockScreen");
            if (null != ownerInfoOnLockScreenValue)
                this.ownerInfoOnLockScreenPolicy = bundle.getTriState(ownerInfoOnLockScreenValue.value);

            PolicyBundle.PolicyValue lockScreenTextValue = bundle.getValue("textToDisplayOnLockScreen");
            if (null != lockScreenTextValue)
                this.lockScreenTextPolicy = bundle.getTriState(lockScreenTextValue.value);

            PolicyBundle.PolicyValue simLockValue = bundle.getValue("enableSIMLock");
            if (null != simLockValue)
                this.simLockPolicy = bundle.getTriState(simLockValue.value);

            PolicyBundle.PolicyValue use2GValue = bundle.getValue("enableUseOnly2GNetworks");
            if (null != use2GValue)
                this.use2GPolicy = bundle.getTriState(use2GValue.value);

            // The certificate whitelist is kept as the entry's raw value text and is not converted
            // to a TriState.
            PolicyBundle.PolicyValue allowedCertificatePackagesValue = bundle.getValue("allowedCertificateWhitelistPackages");
            if(null != allowedCertificatePackagesValue)
                this.allowedCertificatePackages = allowedCertificatePackagesValue.value;
            // Read with an empty default. toSmsFlags maps empty text to 15, and resolve maps any
            // text other than the three it names to the all-allowed string.
            this.smsPolicy=bundle.getString("allowSMSAndMMS", "");
            this.wifiMinSecurityLevel = bundle.getString("wifiMinSecurityLevel", "Open");

            // Whatever getString returned, empty or null text becomes "Open" here, so later
            // readers never see an empty level.
            if(TextUtils.isEmpty(wifiMinSecurityLevel)) {
                wifiMinSecurityLevel = "Open";
            }
            // The whitelist check below calls size on whitelistedSSIDs, so a null list there
            // throws inside the try and ends the load.
            blacklistedSSIDs = bundle.getStringList("blacklistedSSIDs");
            whitelistedSSIDs = bundle.getStringList("whitelistedSSIDs");
            // a non-empty whitelist replaces the blacklist with a wildcard entry
            if(whitelistedSSIDs.size() > 0) {
                // For example, whitelist [HomeNet] with blacklist [Cafe, Airport] ends as
                // blacklist ["*"]. The bundle's blacklist is replaced by a new list, not cleared.
                blacklistedSSIDs = new ArrayList<String>();
                blacklistedSSIDs.add("*");
            }

            // Each flag is assigned on every load, so for a key missing from this bundle the flag
            // takes whatever getBoolean returns with the default given here, even if an earlier
            // load set it otherwise.
            allowWifi = bundle.getBoolean("allowWifi", true);
            enforceWifiOnNew = bundle.getBoolean("enforceWifiOnNew", false);
            allowFactoryReset = bundle.getBoolean("allowFactoryReset", true);
            allowFirmwareRecovery = bundle.getBoolean("allowFirmwareRecovery", true);
            allowClipboard = bundle.getBoolean("allowClipboard",true);
            allowScreenCapture = bundle.getBoolean("allowScreenCapture",true);
            allowOTAUpgrade = bundle.getBoolean("allowOTAUpgrade",true);
            allowBluetoothTethering = bundle.getBoolean("allowBluetoothTethering",true);
            allowSBeam = bundle.getBoolean("allowSBeam",true);
            allowAndroidBeam = bundle.getBoolean("allowAndroidBeam",true);
            allowTethering = bundle.getBoolean("allowTethering",true);
            allowWifiDirect = bundle.getBoolean("allowWifiDirect",true);
            allowVPN = bundle.getBoolean("allowVPN",true);
            mobileDataLimit = bundle.getBoolean("mobileDataLimit",true);
            allowUsbDebugging = bundle.getBoolean("allowUsbDebugging",true);
            allowBackgroundLimit = bundle.getBoolean("allowBackgroundLimit",true);
            // This key string is also a case label in resolve. Change both together, or the
            // setting and its text will no longer match.
            allowKillingActivities = bundle.getBoolean("allowKillingActivites",true);
            allowDevelopmentMode = bundle.getBoolean("allowDevelopmentMode",true);
            allowGoogleCrashReport = bundle.getBoolean("allowGoogleCrashReport",true);
            allowSvoice = bundle.getBoolean("allowSvoice",true);
            allowAudioRecording = bundle.getBoolean("allowAudioRecording",true);
            allowVideoRecording = bundle.getBoolean("allowVideoRecording",true);
            allowMultipleUserAccount = bundle.getBoolean("allowMultipleUserAccount",true);

            allowUsbMediaPlayer = bundle.getBoolean("allowUsbMediaPlayer",true);
            // Write access is read before the SD card flag itself, and nothing ties the two
            // together, so allowSdCardWrite can be true while allowSdCard is false.
            allowSdCardWrite= bundle.getBoolean("allowSdCardWrite",true);
            allowSdCard = bundle.getBoolean("allowSdCard",true);
            disableDimScreen = bundle.getBoolean("disableDimScreen",false);
            allowEmergencyCalls = bundle.getBoolean("allowEmergencyCalls",false);

            allowAddWifiNetworks = bundle.getBoolean("allowAddWifiNetworks",true);
            allowChangeWifiSettings = bundle.getBoolean("allowChangeWifiSettings",true);
            allowSyncDuringRoaming = bundle.getBoolean("allowSyncDuringRoaming",true);
            allowVoiceRoaming = bundle.getBoolean("allowVoiceRoaming",true);
            startPersistentService = bundle.getBoolean("startPersistentService",false);
        } catch (Exception e) {
            // Any failure in an earlier step is logged with TAG and swallowed, so loadPolicy
            // returns normally.
            FileLogger.logErrorWithDetails(TAG, e, "Exception loading Device Feature Policy in DA");
        }
    }

    /**
     * Null unless some load found the key. The text is returned exactly as the bundle gave it.
     */
    public String getAllowedCertificatePackages() {
        return allowedCertificatePackages;
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this object's state.
     * With a non-empty whitelist, this is the one-entry "*" list.
     */
    public List<String> getBlacklistedSSIDs() {
        return blacklistedSSIDs;
    }

    public TriState getAutoSyncPolicy() {
        return autoSyncPolicy;
    }

    public TriState getBluetoothPolicy() {
        return bluetoothPolicy;
    }

    public TriState getDataBackupPolicy() {
        return dataBackupPolicy;
    }

    public TriState getDataNetworkPolicy() {
        return dataNetworkPolicy;
    }

    public TriState getMobileApPolicy() {
        return mobileApPolicy;
    }

    public TriState getNfcPolicy() {
        return nfcPolicy;
    }

    public TriState getSimLockPolicy() {
        return simLockPolicy;
    }

    public TriState getTetheringPolicy() {
        return tetheringPolicy;
    }

    public TriState getUse2GPolicy() { return use2GPolicy; }

    // maps the SMS/MMS policy text to flag bits; empty or unknown text allows everything
    public int toSmsFlags(String s1) {
        // 15 is the all-allowed result for null, empty or unmatched text. The Incoming and
        // Outgoing results, 3 and 12, share no bits and 3 | 12 = 15; the same holds for the SMS
        // and MMS results 5 and 10 (5 | 10 = 15); None gives 0. Matching ignores case, so
        // "incoming sms only" returns 3 and "Block" returns 15.
        int resCode = 15;
        // TextUtils.isEmpty is true for null as well as "", so a null argument also returns 15.
        if (!TextUtils.isEmpty(s1)) {
            if ("None".equalsIgnoreCase(s1)) {
                resCode = 0;
            } else if ("Incoming SMS only".equalsIgnoreCase(s1)) {
                resCode = 3;
            } else if ("Outgoing SMS only".equalsIgnoreCase(s1)) {
                resCode = 12;
            } else if ("Allow SMS All".equalsIgnoreCase(s1)) {
                resCode = 5;
            } else if ("Allow MMS All".equalsIgnoreCase(s1)) {
                resCode = 10;
            }
        }
        return resCode;
    }

    public TriState getOwnerInfoOnLockScreenPolicy() {
        return ownerInfoOnLockScreenPolicy;
    }

    public TriState getLockScreenTextPolicy() {
        return lockScreenTextPolicy;
    }

    /**
     * Turns a policy key and its value into display text. Every key except allowSMSAndMMS picks
     * between an enabled and a disabled resource on the value alone, without reading the loaded
     * fields. Keys with no case, such as enableDataBackup or allowFirmwareRecovery, return an
     * empty string.
     */
    @Override
    public String resolve(String key, String value) {
        // Strings come from the application context, so they follow its current locale.
        Context context = AppContext.getContext();
        switch (key) {
            case "allowAudioRecording":
                // Only the exact lowercase text "true" selects the enabled string. "TRUE", "1",
                // "false" and null all give the disabled one, because String.equals is
                // case-sensitive and is false for null.
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_audio_recording);
                }
                return context.getString(R.string.disabled_audio_recording);
            case "allowUnknownSources":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_unknown_sources);
                }
                return context.getString(R.string.disabled_unknown_sources);
            case "allowVideoRecording":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_video_recording);
                }
                return context.getString(R.string.disabled_video_recording);
            case "allowBluetoothTethering":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_bluetooth_tethering);
                }
                return context.getString(R.string.disabled_bluetooth_tethering);
            case "allowAddWifiNetworks":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_add_wifi_settings);
                }
                return context.getString(R.string.disabled_add_wifi_settings);
            case "allowClipboard":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_clipboard);
                }
                return context.getString(R.string.disabled_clipboard);

            case "allowChangeWifiSettings":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_change_wifi_settings);
                }
                return context.getString(R.string.disabled_change_wifi_settings);
            case "allowSBeam":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_sbeam);
                }
                return context.getString(R.string.disabled_sbeam);
            case "allowSdCardWrite":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_sdcard_write);
                }
                return context.getString(R.string.disabled_sdcard_write);
            case "allowKillingActivites":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_killing_activities_on_leave);
                }
                return context.getString(R.string.disabled_killing_activities_on_leave);
            case "allowVoiceRoaming":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_voice_roaming);
                }
                return context.getString(R.string.disabled_voice_roaming);

            case "allowUsbDebugging":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_usb_debugging);
                }
                return context.getString(R.string.disabled_usb_debugging);
            case "allowUsbMediaPlayer":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_usb_media_player);
                }
                return context.getString(R.string.disabled_usb_media_player);
            case "useWirelessNetworksForLocationDetection":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_use_google_location_service);
                }
                return context.getString(R.string.disabled_use_google_location_service);
            case "enableNFC":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_nfc);
                }
                return context.getString(R.string.disabled_nfc);
            case "allowSyncDuringRoaming":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_sync_during_roaming);
                }
                return context.getString(R.string.disabled_sync_during_roaming);
            case "allowGoogleCrashReport":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_google_crash_report);
                }
                return context.getString(R.string.disabled_google_crash_report);
            case "allowTethering":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_tethering);
                }
                return context.getString(R.string.disabled_tethering);
            case "allowWifiDirect":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_wifi_direct);
                }
                return context.getString(R.string.disabled_wifi_direct);
            case "enableMobileAP":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_mobile_ap);
                }
                return context.getString(R.string.disabled_mobile_ap);
            case "allowEmergencyCalls":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_emergency_calls);
                }
                return context.getString(R.string.disabled_emergency_calls);
            case "enableBluetooth":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_bluetooth);
                }
                return context.getString(R.string.disabled_bluetooth);
            case "allowMultipleUserAccount":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_multiple_user_account);
                }
                return context.getString(R.string.disabled_multiple_user_account);
            case "allowFactoryReset":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_factory_reset);
                }
                return context.getString(R.string.disabled_factory_reset);
            case "allowWifi":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_wifi);
                }
                return context.getString(R.string.disabled_wifi);
            case "allowCamera":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_camera);
                }
                return context.getString(R.string.disabled_camera);
            case "enforceWifiOnNew":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_wifi_always_on);
                }
                return context.getString(R.string.disabled_wifi_always_on);
            case "mobileDataLimit":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_user_mobile_data_limit);
                }
                return context.getString(R.string.disabled_user_mobile_data_limit);
            case "allowSdCard":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_sdcard);
                }
                return context.getString(R.string.disabled_sdcard);
            case "allowSvoice":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_svoice);
                }
                return context.getString(R.string.disabled_svoice);
            case "allowOTAUpgrade":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_ota_upgrade);
                }
                return context.getString(R.string.disabled_ota_upgrade);
            case "allowScreenCapture":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_screen_capture);
                }
                return context.getString(R.string.disabled_screen_capture);
            case "allowAndroidBeam":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_android_beam);
                }
                return context.getString(R.string.disabled_android_beam);
            case "useGPSForLocationDetection":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_use_gps_satellites_for_location);
                }
                return context.getString(R.string.disabled_use_gps_satellites_for_location);
            case "enableDataRoaming":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_data_roaming);
                }
                return context.getString(R.string.disabled_data_roaming);
            // enableTethering selects the USB tethering strings, while allowTethering above
            // selects the general tethering ones.
            case "enableTethering":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_usb_tethering);
                }
                return context.getString(R.string.disabled_usb_tethering);
            case "allowBackgroundLimit":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_background_process_limit);
                }
                return context.getString(R.string.disabled_background_process_limit);
            case "enableDataNetwork":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_data_network);
                }
                return context.getString(R.string.disabled_data_network);
            case "enableAutoSync":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_auto_sync);
                }
                return context.getString(R.string.disabled_auto_sync);
            case "allowVPN":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_vpn);
                }
                return context.getString(R.string.disabled_vpn);
            case "useNetworkDateAndTime":
                if ("true".equals(value)) {
                    return context.getString(R.string.enabled_use_system_auto_time);
                }
                return context.getString(R.string.disabled_use_system_auto_time);
            // Ignores the value argument and reads smsPolicy from the last load, matching without
            // regard to case. Before any load smsPolicy is null, every comparison fails and the
            // all-enabled string is returned. "Allow SMS All" and "Allow MMS All" also fall
            // through to that string, although toSmsFlags gives them 5 and 10.
            case "allowSMSAndMMS":
                if ("Incoming SMS only".equalsIgnoreCase(smsPolicy)) {
                    return context.getString(R.string.enabled_incoming_sms_mms);
                } else if ("Outgoing SMS only".equalsIgnoreCase(smsPolicy)) {
                    return context.getString(R.string.enabled_outgoing_sms_mms);
                } else if ("None".equalsIgnoreCase(smsPolicy)) {
                    return context.getString(R.string.disabled_all_sms_mms);
                }
                return context.getString(R.string.enabled_all_sms_mms);
            // Unknown keys get an empty string rather than null, so callers can show the result
            // without a null check.
            default:
                return "";
        }
    }

    public TriState getWirelessLocationPolicy() {
        return wirelessLocationPolicy;
    }

    public TriState getGpsLocationPolicy() {
        return gpsLocationPolicy;
    }

    /**
     * Returns the list assigned from the bundle in the last load that reached that step; null
     * before any load.
     */
    public List<String> getWhitelistedSSIDs() {
        return whitelistedSSIDs;
    }

    /**
     * Null until a load reaches its assignment, and never empty after a load passes the empty
     * check, since empty text becomes "Open".
     */
    public String getWifiMinSecurityLevel() {
        return wifiMinSecurityLevel;
    }

    public boolean getAllowAddWifiNetworks() { return allowAddWifiNetworks; }
}
