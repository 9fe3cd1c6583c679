/*
 * Holds a work-profile restriction policy read from a PolicyBundle, and turns single policy
 * entries into localized display text. applyPolicy first reads the "awConfigureAWFRestrictions"
 * gate. When the gate is false it returns at once, so every other field keeps its
 * field-initializer or constructor default, which are mostly permissive true values. When the gate
 * is true it reads each key with a default, then calls loadKeyValuePairs, which builds
 * keyValuePairs from two parallel config maps and derives several tri-state Boolean fields and a
 * package list from that map. resolve does not touch the stored state: it maps a policy key and
 * raw value to a string resource through the app context, and returns "" when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class RestrictionPolicy2 implements PolicyRule2 {

  // Static Fields

  private static final String TAG = "rs5";

  // Instance Fields

  private boolean allowAudioRecording;
  /**
   * Primitive flags that neither an initializer nor the constructor sets start as false. These are
   * allowBackupService, allowDataRoaming, muteMasterVolume, dialerForWorkProfile,
   * configureAwfRestrictions and the disable/disallow flags, and they stay false until a gated
   * applyPolicy reads them.
   */
  private boolean allowBackupService;
  private boolean allowBluetooth;
  private boolean allowBluetoothConfiguration;
  private boolean allowBluetoothSharing;
  /**
   * Camera flags get their true default here; the constructor sets the other permissive defaults.
   */
  private boolean allowCamera = true;
  private boolean allowCameraPersonal = true;
  private boolean allowCellBroadcastsConfiguration;
  private boolean allowDataRoaming;
  private boolean allowGoogleCrashReport;
  private boolean allowKillingActivities;
  private boolean allowMobileNetworkConfiguration;
  private boolean allowNetworkReset;
  private boolean allowOutgoingCalls;
  private boolean allowOutgoingBeam;
  private boolean allowSbeam;
  private boolean allowSms;
  private boolean allowSharingLocations;
  private boolean allowSvoice;
  private boolean allowTethering;
  private boolean allowUnmutingMicrophone;
  private boolean allowVideoRecording;
  private boolean allowVolumeAdjustments;
  private boolean allowVpn;
  private boolean allowWifi;
  /**
   * Gate read first by applyPolicy; while it is false, no other field is assigned by that call.
   */
  private boolean configureAwfRestrictions;
  private boolean contactsAcrossProfiles;
  private boolean dialerForWorkProfile;
  private boolean disableAirplaneMode;
  private boolean disableAmbientDisplay;
  private boolean disableBrightnessConfig;
  private boolean disableDateAndTimeConfig;
  private boolean disableLocaleConfig;
  private boolean disableLocationConfig;
  private boolean disableScreenDim;
  private boolean disallowPrinting;
  private boolean disallowSystemErrorDialog;
  private boolean muteMasterVolume;
  private boolean mobileDataLimit;
  private boolean allowBackgroundLimit;

  /**
   * Tri-state values derived from keyValuePairs: null means the key was absent or its value was
   * neither "true" nor "false", ignoring case. They are only reassigned when loadKeyValuePairs
   * finds both config maps non-empty, so otherwise they keep their previous value, which is null
   * on a fresh object.
   */
  private Boolean allowUninstallFromAppCatalog;
  private Boolean commonCriteriaMode;
  private Boolean networkLogs;
  private Boolean disablePin;

  /**
   * Nullable Wi-Fi settings read with getOptionalBoolean and a null default, so callers can tell
   * "not configured" (null) from an explicit false.
   */
  private Boolean allowAddWifiConfig;
  private Boolean allowWifiTethering;
  private Boolean allowWifiDirect;
  private Boolean allowChangeWifiState;

  /**
   * Null until a gated applyPolicy runs; from then on getEnum falls back to NONE instead of null.
   */
  private GlobalDoLocationMode globalDoLocationSharing;
  /**
   * Null unless the "workAllowedWifiNetworks" flag was true in a gated applyPolicy call, which
   * also appends configured-profile SSIDs to it.
   */
  private List<String> allowedSsids;
  private List<String> blockedSsids;

  /**
   * Null until loadKeyValuePairs finds both key and value maps non-empty; each such call builds a
   * new map rather than merging into the old one.
   */
  private Map<String, String> keyValuePairs;
  private ManagedMode nfc;
  private String certificateWhitelistPackages;
  private String defaultDialerApplication;
  private String defaultSmsApplication;
  /**
   * Trimmed, lower-cased and sorted package names taken from the comma-separated
   * "workUserControlledDisabledPackages" value.
   */
  private List<String> userControlledDisabledPackages;
  private LocationSharingMode locationSharingMode;
  private WifiSecurityLevel minWifiSecurityLevel;
  private DelegationConfig packageDelegation;
  private WifiTimeout wifiTimeout;
  /**
   * Only read when dialerForWorkProfile is true; otherwise applyPolicy leaves this field as it
   * was.
   */
  private List<String> whitelistedDialerApps;

  /**
   * Starts as an empty set from the constructor and is replaced only when
   * "workConfigureNetworkSlices" is true.
   */
  private Set<NetworkSlice> networkSlices;

  // Constructors

  public RestrictionPolicy2() {
    // Each true value here equals the default applyPolicy passes to getBoolean for the matching
    // key, for example allowBluetooth and "workAllowBluetooth", true. As a result, an ungated
    // policy reports the same values as a gated one that uses those defaults.
    this.allowBluetooth = true;
    this.allowBluetoothConfiguration = true;
    this.allowOutgoingBeam = true;
    this.allowSharingLocations = true;
    this.allowVolumeAdjustments = true;
    this.allowCameraPersonal = true;
    this.allowUnmutingMicrophone = true;
    this.contactsAcrossProfiles = true;
    this.allowAudioRecording = true;
    this.allowBluetoothSharing = true;
    this.allowSvoice = true;
    this.allowVideoRecording = true;
    this.allowOutgoingCalls = true;
    this.allowSms = true;
    this.allowWifi = true;
    this.allowVpn = true;
    this.allowMobileNetworkConfiguration = true;
    this.allowCellBroadcastsConfiguration = true;
    this.allowNetworkReset = true;
    this.allowTethering = true;
    this.allowSbeam = true;
    // Explicit nulls keep the optional Wi-Fi settings in their "not configured" state until
    // applyPolicy reads them.
    this.allowWifiDirect = null;
    this.mobileDataLimit = true;
    this.allowBackgroundLimit = true;
    this.allowKillingActivities = true;
    this.allowGoogleCrashReport = true;
    this.allowAddWifiConfig = null;
    this.allowChangeWifiState = null;
    this.allowWifiTethering = null;
    // A non-null empty set, so getNetworkSlices returns an empty set rather than null until slices
    // are configured.
    this.networkSlices = new HashSet<>();
  }

  // Methods

  private void loadKeyValuePairs(final PolicyBundle awBundle) {
    // Keys and values are paired through a shared position key. The entry under position p in
    // "workKVPairKey" becomes a key, and the entry under the same p in "workKVPairValue" becomes
    // its value. Example: keys {"0":"disablePin","1":"x"} and values {"0":"true"} give
    // {"disablePin":"true"}; position "1" is dropped because it has no value.
    final PolicyBundle.ConfigMap keysConfigMap = awBundle.getConfigMap("workKVPairKey");
    final PolicyBundle.ConfigMap valuesConfigMap = awBundle.getConfigMap("workKVPairValue");

    // If either map is missing, has a null inner map or is empty, nothing is reset, so
    // keyValuePairs and every derived field keep whatever they held before.
    if (keysConfigMap != null
        && keysConfigMap.map != null
        && !keysConfigMap.map.isEmpty()
        && valuesConfigMap != null
        && valuesConfigMap.map != null
        && !valuesConfigMap.map.isEmpty()) {
      this.keyValuePairs = new HashMap<>();
      // When two positions carry the same key string, the later put wins, so which value survives
      // depends on the key set's iteration order.
      for (String kvPairPos : keysConfigMap.map.keySet()) {
        if (valuesConfigMap.map.containsKey(kvPairPos)) {
          this.keyValuePairs.put(keysConfigMap.map.get(kvPairPos), valuesConfigMap.map.get(kvPairPos));
        }
      }

      // The derived loaders run only here, after the map is filled, because each one reads
      // keyValuePairs directly and would fail on a null map.
      loadNetworkLogs();
      loadUserControlledDisabledPackages();
      loadCommonCriteriaMode();
      loadAllowUninstallFromAppCatalog();
      loadDisablePin();
    }
  }

  /**
   * Reset to null first, so a later call without the key clears an earlier value. Matching ignores
   * case: "TRUE" gives true, "False" gives false, and "yes" or "" leaves null.
   */
  private void loadCommonCriteriaMode() {
    this.commonCriteriaMode = null;
    String commonCriteria = this.keyValuePairs.getOrDefault("commonCriteriaMode", "");

    if ("true".equalsIgnoreCase(commonCriteria)) {
      this.commonCriteriaMode = true;
    } else if ("false".equalsIgnoreCase(commonCriteria)) {
      this.commonCriteriaMode = false;
    }
  }

  /**
   * Same tri-state parse as loadCommonCriteriaMode, applied to the "disablePin" entry.
   */
  private void loadDisablePin() {
    this.disablePin = null;
    String disablePinWork = this.keyValuePairs.getOrDefault("disablePin", "");

    if ("true".equalsIgnoreCase(disablePinWork)) {
      this.disablePin = true;
    } else if ("false".equalsIgnoreCase(disablePinWork)) {
      this.disablePin = false;
    }
  }

  /**
   * Same tri-state parse, applied to the "workNetworkLogs" entry.
   */
  private void loadNetworkLogs() {
    this.networkLogs = null;
    String networkLogsWork = this.keyValuePairs.getOrDefault("workNetworkLogs", "");

    if ("true".equalsIgnoreCase(networkLogsWork)) {
      this.networkLogs = true;
    } else if ("false".equalsIgnoreCase(networkLogsWork)) {
      this.networkLogs = false;
    }
  }

  /**
   * Same tri-state parse, applied to the "allowUninstallFromAppCatalog" entry.
   */
  private void loadAllowUninstallFromAppCatalog() {
    this.allowUninstallFromAppCatalog = null;
    String sAllowUninstallFromAppCatalog =
        this.keyValuePairs.getOrDefault("allowUninstallFromAppCatalog", "");

    if ("true".equalsIgnoreCase(sAllowUninstallFromAppCatalog)) {
      this.allowUninstallFromAppCatalog = true;
    } else if ("false".equalsIgnoreCase(sAllowUninstallFromAppCatalog)) {
      this.allowUninstallFromAppCatalog = false;
    }
  }

  /**
   * Starts from an empty list, so a missing key yields an empty list rather than null. A missing
   * key gives "", which splits into [""], and the empty-string filter then drops that element.
   */
  private void loadUserControlledDisabledPackages() {
    this.userControlledDisabledPackages = new ArrayList<>();
    String pkgNameEnableDisable =
        this.keyValuePairs.getOrDefault("workUserControlledDisabledPackages", "");

    // getOrDefault on a HashMap returns null only when the key is present and mapped to null.
    if (pkgNameEnableDisable != null) {
      // Example: " Com.B ,,com.a" splits into [" Com.B ", "", "com.a"]. The empty entry is
      // dropped, the rest are trimmed and lower-cased, and sorting gives ["com.a", "com.b"].
      this.userControlledDisabledPackages =
          Arrays.stream(pkgNameEnableDisable.split(","))
              .filter(pkgName -> !TextUtils.isEmpty(pkgName))
              .map(pkgName -> pkgName.trim().toLowerCase())
              .sorted()
              .collect(Collectors.toList());
    }
  }

  public boolean isDisableAirplaneMode() {
    return disableAirplaneMode;
  }

  public boolean isAllowBackgroundLimit() {
    return allowBackgroundLimit;
  }

  public boolean isAllowCellBroadcastsConfiguration() {
    return allowCellBroadcastsConfiguration;
  }

  public boolean isAllowDataRoaming() {
    return allowDataRoaming;
  }

  public boolean isAllowGoogleCrashReport() {
    return allowGoogleCrashReport;
  }

  public boolean isAllowKillingActivities() {
    return allowKillingActivities;
  }

  public boolean isMobileDataLimit() {
    return mobileDataLimit;
  }

  public boolean isAllowMobileNetworkConfiguration() {
    return allowMobileNetworkConfiguration;
  }

  public boolean isAllowNetworkReset() {
    return allowNetworkReset;
  }

  public boolean isAllowOutgoingCalls() {
    return allowOutgoingCalls;
  }

  public boolean isAllowSbeam() {
    return allowSbeam;
  }

  public boolean isAllowSms() {
    return allowSms;
  }

  public boolean isDialerForWorkProfile() {
    return dialerForWorkProfile;
  }

  public boolean isAllowTethering() {
    return allowTethering;
  }

  public boolean isAllowVpn() {
    return allowVpn;
  }

  public boolean isAllowWifi() {
    return allowWifi;
  }

  /**
   * Null when "workAllowWifiDirect" was absent, or when no gated applyPolicy has run.
   */
  public Boolean getAllowWifiDirect() {
    return allowWifiDirect;
  }

  public boolean isDisableAmbientDisplay() {
    return disableAmbientDisplay;
  }

  public boolean isAllowAudioRecording() {
    return allowAudioRecording;
  }

  public boolean isAllowBackupService() {
    return allowBackupService;
  }

  public boolean isAllowBluetooth() {
    return allowBluetooth;
  }

  public boolean isAllowBluetoothConfiguration() {
    return allowBluetoothConfiguration;
  }

  public boolean isAllowBluetoothSharing() {
    return allowBluetoothSharing;
  }

  public boolean isDisableBrightnessConfig() {
    return disableBrightnessConfig;
  }

  public boolean isAllowCamera() {
    return allowCamera;
  }

  public Boolean getAllowChangeWifiState() {
    return allowChangeWifiState;
  }

  public boolean isDisableDateAndTimeConfig() {
    return disableDateAndTimeConfig;
  }

  public boolean isDisableScreenDim() {
    return disableScreenDim;
  }

  public boolean isAllowVolumeAdjustments() {
    return allowVolumeAdjustments;
  }

  public boolean isDisableLocationConfig() {
    return disableLocationConfig;
  }

  public boolean isContactsAcrossProfiles() {
    return contactsAcrossProfiles;
  }

  public boolean isDisableLocaleConfig() {
    return disableLocaleConfig;
  }

  /**
   * Null unless a gated applyPolicy found a "workNfc" config value; in that case parseManagedMode
   * produces the result.
   */
  public ManagedMode getNfc() {
    return nfc;
  }

  public boolean isMuteMasterVolume() {
    return muteMasterVolume;
  }

  /**
   * Null unless the key/value maps carried "true" or "false" (any case) for
   * "allowUninstallFromAppCatalog".
   */
  public Boolean getAllowUninstallFromAppCatalog() {
    return allowUninstallFromAppCatalog;
  }

  public boolean isAllowOutgoingBeam() {
    return allowOutgoingBeam;
  }

  /**
   * Null before a gated applyPolicy; afterwards it is "" when the key is absent.
   */
  public String getCertificateWhitelistPackages() {
    return certificateWhitelistPackages;
  }

  public boolean isAllowCameraPersonal() {
    return allowCameraPersonal;
  }

  /**
   * Null unless the allow-list flag was set; may include values appended from "workNetworkSSID".
   */
  public List<String> getAllowedSsids() {
    return allowedSsids;
  }

  public boolean isDisallowPrinting() {
    return disallowPrinting;
  }

  public List<String> getBlockedSsids() {
    return blockedSsids;
  }

  public boolean isAllowSharingLocations() {
    return allowSharingLocations;
  }

  public Boolean getCommonCriteriaMode() {
    return commonCriteriaMode;
  }

  public boolean isAllowSvoice() {
    return allowSvoice;
  }

  /**
   * Null when "workDefaultDialerApplication" was absent, because applyPolicy passes null as the
   * default.
   */
  public String getDefaultDialerApplication() {
    return defaultDialerApplication;
  }

  public boolean isDisallowSystemErrorDialog() {
    return disallowSystemErrorDialog;
  }

  public String getDefaultSmsApplication() {
    return defaultSmsApplication;
  }

  public boolean isAllowUnmutingMicrophone() {
    return allowUnmutingMicrophone;
  }

  /**
   * Null unless "workConfigurePkgDelegation" was true, in which case DelegationConfig.fromProfile
   * builds it from the whole bundle.
   */
  public DelegationConfig getPackageDelegation() {
    return packageDelegation;
  }

  public boolean isAllowVideoRecording() {
    return allowVideoRecording;
  }

  public Boolean getDisablePin() {
    return disablePin;
  }

  public Boolean getAllowWifiTethering() {
    return allowWifiTethering;
  }

  public GlobalDoLocationMode getGlobalDoLocationSharing() {
    return globalDoLocationSharing;
  }

  /**
   * Reads the policy bundle from the source and overwrites the fields one key at a time. Each
   * getBoolean, getString or getEnum call supplies its own default. Fields behind a separate flag
   * (dialer apps, NFC, delegation, SSID lists, network slices) are only reassigned when that flag
   * or value is present, so on a repeated call they keep any earlier values.
   */
  public void applyPolicy(final PolicyContext awSource) {
    final PolicyBundle awBundle = awSource.getPolicyBundle();
    this.configureAwfRestrictions = awBundle.getBoolean("awConfigureAWFRestrictions", false);
    // Early exit: with the gate off, no other field changes, including values set by a previous
    // call.
    if (!this.configureAwfRestrictions) {
      return;
    }

    this.allowCamera = awBundle.getBoolean("workAllowCamera", true);
    this.allowCameraPersonal = awBundle.getBoolean("ewpWorkAllowCameraPersonal", true);
    this.muteMasterVolume = awBundle.getBoolean("workMuteMasterVolume", false);
    // resolve matches this exact key spelling too, so a change to the key must be made in both
    // places.
    this.allowUnmutingMicrophone = awBundle.getBoolean("workAllowUnmutionMicrophone", true);
    this.allowVolumeAdjustments = awBundle.getBoolean("workAllowVolumeAdjustments", true);
    this.allowBluetoothConfiguration =
        awBundle.getBoolean("workAllowBluetoothConfiguration", true);
    this.allowOutgoingBeam = awBundle.getBoolean("workAllowOutgoingBeam", true);
    this.allowSharingLocations = awBundle.getBoolean("workAllowSharingLocations", true);
    this.contactsAcrossProfiles = awBundle.getBoolean("workContactsAcrossProfiles", true);
    this.allowBluetooth = awBundle.getBoolean("workAllowBluetooth", true);
    this.allowBluetoothSharing = awBundle.getBoolean("workAllowBluetoothSharing", true);
    this.allowBackupService = awBundle.getBoolean("workAllowBackupService", false);
    this.disableScreenDim = awBundle.getBoolean("workDisableScreenDim", false);
    this.allowAudioRecording = awBundle.getBoolean("workAllowAudioRecording", true);
    this.allowSvoice = awBundle.getBoolean("workAllowSvoice", true);
    this.allowVideoRecording = awBundle.getBoolean("workAllowVideoRecording", true);
    // Defaults to "" rather than null once the gate is on.
    this.certificateWhitelistPackages =
        awBundle.getString("workAllowedCertificateWhitelistPackages", "");
    this.disallowPrinting = awBundle.getBoolean("workDisallowPrinting", false);
    this.disableDateAndTimeConfig = awBundle.getBoolean("workDisableDateAndTimeConfig", false);
    this.disableAmbientDisplay = awBundle.getBoolean("workDisableAmbientDisplay", false);
    this.disableBrightnessConfig = awBundle.getBoolean("workDisableBrightnessConfig", false);
    this.disableLocaleConfig = awBundle.getBoolean("workDisableLocaleConfig", false);
    this.disallowSystemErrorDialog = awBundle.getBoolean("workDisallowSystemErrorDialog", false);
    this.disableAirplaneMode = awBundle.getBoolean("workDisableAirplaneMode", false);

    this.allowOutgoingCalls = awBundle.getBoolean("workAllowOutgoingCalls", true);
    this.allowSms = awBundle.getBoolean("workAllowSMS", true);
    this.allowWifi = awBundle.getBoolean("workAllowWifi", true);
    this.allowVpn = awBundle.getBoolean("workAllowVPN", true);
    this.allowMobileNetworkConfiguration =
        awBundle.getBoolean("workAllowMobileNetworkConfiguration", true);
    this.allowDataRoaming = awBundle.getBoolean("workAllowDataRoaming", false);
    this.allowCellBroadcastsConfiguration =
        awBundle.getBoolean("workAllowCellBroadcastsConfiguration", true);
    this.allowNetworkReset = awBundle.getBoolean("workAllowNetworkReset", true);
    this.allowTethering = awBundle.getBoolean("workAllowTethering", true);

    this.dialerForWorkProfile = awBundle.getBoolean("awDialerForWorkProfile", false);
    // The dialer allow-list is refreshed only while the separate dialer is enabled.
    if (this.dialerForWorkProfile) {
      this.whitelistedDialerApps = awBundle.getStringList("whitelistedDialerApps");
    }

    this.allowSbeam = awBundle.getBoolean("workAllowSBeam", true);
    // getOptionalBoolean with a null default keeps the value tri-state, unlike the getBoolean
    // reads around it.
    this.allowWifiDirect = awBundle.getOptionalBoolean("workAllowWifiDirect", null);
    this.mobileDataLimit = awBundle.getBoolean("workMobileDataLimit", true);

    // nfc changes only when a "workNfc" config value exists; the raw value is handed to
    // parseManagedMode.
    final PolicyBundle.ConfigValue awNFC = awBundle.getConfigValue("workNfc");
    if (awNFC != null) {
      this.nfc = awBundle.parseManagedMode(awNFC.value);
    }
    // Falls back to WifiTimeout.DEFAULT, so after a gated call this field is non-null whenever
    // getEnum returns its default.
    this.wifiTimeout = awBundle.getEnum("workWifiTimeout", WifiTimeout.class, WifiTimeout.DEFAULT);
    this.defaultDialerApplication = awBundle.getString("workDefaultDialerApplication", null);
    this.defaultSmsApplication = awBundle.getString("workDefaultSmsApplication", null);
    this.allowBackgroundLimit = awBundle.getBoolean("workAllowBackgroundLimit", true);
    this.allowKillingActivities = awBundle.getBoolean("workAllowKillingActivites", true);
    this.allowGoogleCrashReport = awBundle.getBoolean("workAllowGoogleCrashReport", true);
    // No fallback constant here, so an absent key leaves locationSharingMode null.
    // globalDoLocationSharing below falls back to NONE instead.
    this.locationSharingMode =
        awBundle.getEnum(
            "workLocationSharingMode", LocationSharingMode.class, null);
    this.globalDoLocationSharing =
        awBundle.getEnum(
            "workGlobalDOLocationSharing",
            GlobalDoLocationMode.class,
            GlobalDoLocationMode.NONE);

    this.disableLocationConfig =
        awBundle.getBoolean("workDisableLocationConfig", false);

    // Delegation is rebuilt only when its own flag is true; otherwise the previous
    // packageDelegation remains.
    if (awBundle.getBoolean("workConfigurePkgDelegation", false)) {
      this.packageDelegation = DelegationConfig.fromProfile(awBundle);
    }

    // Runs after the plain flags. It reads only the bundle and keyValuePairs, so its position
    // relative to the other reads does not affect its results.
    loadKeyValuePairs(awBundle);

    // The allow-list is the "workAllowedSSIDs" list plus every value of the "workNetworkSSID" map.
    // Example: ["A"] with {"p1":"B","p2":"C"} becomes A, B and C, with B and C in map iteration
    // order. getMap must return a non-null map here because isEmpty is called on it.
    if (awBundle.getBoolean("workAllowedWifiNetworks", false)) {
      this.allowedSsids = awBundle.getStringList("workAllowedSSIDs");

      Map<String, String> configuredProfiles = awBundle.getMap("workNetworkSSID");
      if (!configuredProfiles.isEmpty()) {
        // Logged only when at least one configured profile exists; the message includes the
        // profile count.
        Logger2.logInfoMessages(
            TAG, "SSIDs of configured profiles added to allowedList. ProfileCount "
            + configuredProfiles.size());
        for (String key : configuredProfiles.keySet()) {
          this.allowedSsids.add(configuredProfiles.get(key));
        }
      }
    }

    // The block-list is replaced only when its flag is true and is not merged with the allow-list.
    if (awBundle.getBoolean("workBlockedWifiNetworks", false)) {
      this.blockedSsids = awBundle.getStringList("workBlockedSSIDs");
    }

    // Null when the key is absent, because null is the getEnum default.
    this.minWifiSecurityLevel = awBundle.getEnum(
        "workMinWifiSecurityLevel", WifiSecurityLevel.class, null);
    // Both optional Wi-Fi flags stay tri-state, with null meaning not configured.
    this.allowAddWifiConfig = awBundle.getOptionalBoolean("workAllowAddWifiConfig", null);
    this.allowChangeWifiState = awBundle.getOptionalBoolean("workAllowChangeWifiState", null);
    this.allowWifiTethering = awBundle.getOptionalBoolean("workAllowWifiTethering", null);

    // A gated call without this flag keeps the earlier set, which is the constructor's empty set
    // on a fresh object.
    if (awBundle.getBoolean("workConfigureNetworkSlices", false)) {
      this.networkSlices = NetworkSlice.fromPolicy(awBundle);
    }
  }

  public Map<String, String> getKeyValuePairs() {
    return keyValuePairs;
  }

  public LocationSharingMode getLocationSharingMode() {
    return locationSharingMode;
  }

  public WifiSecurityLevel getMinWifiSecurityLevel() {
    return minWifiSecurityLevel;
  }

  public Boolean getNetworkLogs() {
    return networkLogs;
  }

  public Set<NetworkSlice> getNetworkSlices() {
    return networkSlices;
  }

  /**
   * Turns a policy key p and its raw value v into display text. p must be non-null, because a
   * switch on a null String throws NullPointerException. Boolean cases use a case-sensitive
   * "true".equals(v), unlike the case-insensitive loaders, so "TRUE" or null takes the else
   * branch. Cases with only a true branch break out and return "" for any other value.
   */
  @Override
  public String resolve(String p, String v) {
    // The context is fetched before the switch, even when no case ends up matching.
    final Context context = AppContextProvider.getAppContext();
    switch (p) {
      case "awDialerForWorkProfile":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_separate_dialer);
        } else {
          return context.getString(StringResources.afw_disabled_separate_dialer);
        }
      // Only "true" produces text; any other value breaks out to the final return of "".
      case "disablePin":
        if ("true".equals(v)) {
          return context.getString(StringResources.disable_container_pin_via_mdm_policy);
        }
        break;
      case "commonCriteriaMode":
        if ("true".equals(v)) {
          return context.getString(StringResources.common_criteria_mode_enabled);
        } else {
          return context.getString(StringResources.common_criteria_mode_disabled);
        }
      case "workAllowAddWifiConfig":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_configuring_wifi);
        } else {
          return context.getString(StringResources.afw_disabled_configuring_wifi);
        }
      case "workAllowBackgroundLimit":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_background_process_limit);
        } else {
          return context.getString(StringResources.afw_disabled_background_process_limit);
        }
      case "workAllowBackupService":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_backup_service);
        } else {
          return context.getString(StringResources.afw_disabled_backup_service);
        }
      case "workAllowAudioRecording":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_audio_record);
        } else {
          return context.getString(StringResources.afw_disabled_audio_record);
        }
      case "workAllowWifiTethering":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_wifi_tethering);
        } else {
          return context.getString(StringResources.afw_disabled_wifi_tethering);
        }
      case "workAllowCellBroadcastsConfiguration":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_cell_broadcast_configuration);
        } else {
          return context.getString(StringResources.afw_disallowed_cell_broadcast_configuration);
        }
      case "workAllowCamera":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_camera);
        } else {
          return context.getString(StringResources.afw_disabled_camera);
        }
      case "workAllowChangeWifiState":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_change_wifi_state);
        } else {
          return context.getString(StringResources.afw_disabled_change_wifi_state);
        }
      case "workAllowUnmutionMicrophone":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_unmuting_microphone);
        } else {
          return context.getString(StringResources.afw_disallowed_unmuting_microphone);
        }
      case "workAllowKillingActivites":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_killing_activities);
        } else {
          return context.getString(StringResources.afw_disabled_killing_activities);
        }
      case "workAllowOutgoingCalls":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_outgoing_call);
        } else {
          return context.getString(StringResources.afw_disallowed_outgoing_call);
        }
      case "workAllowOutgoingBeam":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_outgoing_beam);
        } else {
          return context.getString(StringResources.afw_disallowed_outgoing_beam);
        }
      case "workAllowWifiDirect":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_wifi_direct);
        } else {
          return context.getString(StringResources.afw_disabled_wifi_direct);
        }
      case "workAllowMobileNetworkConfiguration":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_mobile_ntwk_configuration);
        } else {
          return context.getString(StringResources.afw_disallowed_mobile_ntwk_configuration);
        }
      case "workAllowBluetoothSharing":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_bluetooth_sharing);
        } else {
          return context.getString(StringResources.afw_disabled_bluetooth_sharing);
        }
      case "workAllowTethering":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_tethering);
        } else {
          return context.getString(StringResources.afw_disallowed_tethering);
        }
      case "workMobileDataLimit":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_mobile_data_limit);
        } else {
          return context.getString(StringResources.afw_disabled_mobile_data_limit);
        }
      case "workAllowSBeam":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_sbeam);
        } else {
          return context.getString(StringResources.afw_disabled_sbeam);
        }
      case "workAllowVolumeAdjustments":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_adjusting_volume);
        } else {
          return context.getString(StringResources.afw_disallowed_adjusting_volume);
        }
      case "workAllowVideoRecording":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_video_record);
        } else {
          return context.getString(StringResources.afw_disabled_video_record);
        }
      case "workAllowBluetooth":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_bluetooth);
        } else {
          return context.getString(StringResources.afw_disabled_bluetooth);
        }
      case "ewpWorkAllowCameraPersonal":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_allow_camera_personal);
        } else {
          return context.getString(StringResources.afw_disabled_allow_camera_personal);
        }
      case "workAllowDataRoaming":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_data_roaming);
        } else {
          return context.getString(StringResources.afw_disallowed_data_roaming);
        }
      case "workAllowGoogleCrashReport":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_google_crash_report);
        } else {
          return context.getString(StringResources.afw_disabled_google_crash_report);
        }
      case "workAllowSMS":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_sms);
        } else {
          return context.getString(StringResources.afw_disallowed_sms);
        }
      case "workAllowVPN":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_vpn_config);
        } else {
          return context.getString(StringResources.afw_disallowed_vpn_config);
        }
      case "workAllowNetworkReset":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_network_reset);
        } else {
          return context.getString(StringResources.afw_disallowed_network_reset);
        }
      case "workAllowSharingLocations":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_location_sharing);
        } else {
          return context.getString(StringResources.afw_disallowed_location_sharing);
        }
      case "workAllowSvoice":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_svoice);
        } else {
          return context.getString(StringResources.afw_disabled_svoice);
        }
      case "workAllowWifi":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_wifi);
        } else {
          return context.getString(StringResources.afw_disallowed_wifi);
        }
      case "workAllowBluetoothConfiguration":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_bluetooth_configuration);
        } else {
          return context.getString(StringResources.afw_disallowed_bluetooth_configuration);
        }
      case "workAllowedCertificateWhitelistPackages":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_enabled_apps_manage_certificate);
        } else {
          return context.getString(StringResources.afw_disabled_apps_manage_certificate);
        }
      case "workContactsAcrossProfiles":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_work_contacts_across_profiles);
        } else {
          return context.getString(StringResources.afw_disallowed_work_contacts_across_profiles);
        }
      // Disable-style keys are inverted: "true" selects the disabled text and anything else the
      // enabled text.
      case "workDisableDateAndTimeConfig":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_date_time);
        } else {
          return context.getString(StringResources.afw_enabled_date_time);
        }
      case "workDisableAmbientDisplay":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_ambient_display);
        } else {
          return context.getString(StringResources.afw_enabled_ambient_display);
        }
      case "workDisableBrightnessConfig":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_brightness);
        } else {
          return context.getString(StringResources.afw_enabled_brightness);
        }
      case "workDisableLocaleConfig":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_locale_config);
        } else {
          return context.getString(StringResources.afw_enabled_locale_config);
        }
      case "workDisallowPrinting":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_printing);
        } else {
          return context.getString(StringResources.afw_enabled_printing);
        }
      case "workDisableAirplaneMode":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_airplane_mode);
        } else {
          return context.getString(StringResources.afw_enabled_airplane_mode);
        }
      case "workDisallowSystemErrorDialog":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_system_error_dialog);
        } else {
          return context.getString(StringResources.afw_enabled_system_error_dialog);
        }
      // A configured default dialer or SMS app only has text for "true"; other values return "".
      case "workDefaultDialerApplication":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_configured_default_dialer_application);
        }
        break;
      case "workDefaultSmsApplication":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_configured_default_sms_application);
        }
        break;
      case "workMuteMasterVolume":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_allowed_mute_master_volume);
        } else {
          return context.getString(StringResources.afw_disallowed_mute_master_volume);
        }
      case "workDisableLocationConfig":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_location_config);
        } else {
          return context.getString(StringResources.afw_enabled_location_config);
        }
      case "workDisableScreenDim":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_disabled_dim_screen);
        } else {
          return context.getString(StringResources.afw_enabled_dim_screen);
        }
      // Compares against enum values, not names. "LOCATION_MODE_DONT_SET", the NONE value, matches
      // neither branch and returns "".
      case "workGlobalDOLocationSharing":
        if (RestrictionPolicy2.GlobalDoLocationMode.ENABLED.getValue().equals(v)) {
          return context.getString(StringResources.afw_location_mode_enabled);
        } else if (RestrictionPolicy2.GlobalDoLocationMode.DISABLED.getValue().equals(v)) {
          return context.getString(StringResources.afw_location_mode_disabled);
        }
        break;
      // Matched by value. NONE carries "OFF", so v="OFF" gives the location-off text, while
      // "ACTUAL_OFF" (the OFF constant) matches nothing and returns "".
      case "workLocationSharingMode":
        if (RestrictionPolicy2.LocationSharingMode.BATTERY_SAVING.getValue().equals(v)) {
          return context.getString(StringResources.afw_location_mode_battery_saving);
        } else if (RestrictionPolicy2.LocationSharingMode.HIGH_ACCURACY.getValue().equals(v)) {
          return context.getString(StringResources.afw_location_mode_high_accuracy);
        } else if (RestrictionPolicy2.LocationSharingMode.NONE.getValue().equals(v)) {
          return context.getString(StringResources.afw_location_mode_off);
        } else if (RestrictionPolicy2.LocationSharingMode.SENSORS_ONLY.getValue().equals(v)) {
          return context.getString(StringResources.afw_location_mode_sensors_only);
        }
        break;
      // Each WifiTimeout value has its own text; any other string returns "".
      case "workWifiTimeout":
        if (RestrictionPolicy2.WifiTimeout.DEFAULT.getValue().equals(v)) {
          return context.getString(StringResources.afw_wifi_timeout_default);
        } else if (RestrictionPolicy2.WifiTimeout.NEVER_WHILE_PLUGGED_IN.getValue().equals(v)) {
          return context.getString(StringResources.afw_wifi_timeout_never_while_plugged);
        } else if (RestrictionPolicy2.WifiTimeout.NEVER.getValue().equals(v)) {
          return context.getString(StringResources.afw_wifi_timeout_never);
        }
        break;
      // Each of the four security levels has its own text; unknown values return "".
      case "workMinWifiSecurityLevel":
        if (RestrictionPolicy2.WifiSecurityLevel.WIFI_SECURITY_ENTERPRISE_192.getValue().equals(v)) {
          return context.getString(StringResources.afw_configured_min_wifi_security_level_192);
        } else if (RestrictionPolicy2.WifiSecurityLevel.WIFI_SECURITY_ENTERPRISE_EAP.getValue().equals(v)) {
          return context.getString(StringResources.afw_configured_min_wifi_security_level_eap);
        } else if (RestrictionPolicy2.WifiSecurityLevel.WIFI_SECURITY_PERSONAL.getValue().equals(v)) {
          return context.getString(StringResources.afw_configured_min_wifi_security_level_personal);
        } else if (RestrictionPolicy2.WifiSecurityLevel.WIFI_SECURITY_OPEN.getValue().equals(v)) {
          return context.getString(StringResources.afw_configured_min_wifi_security_level_open);
        }
        break;
      // Unlike the boolean cases, the literals here are upper case: "USER", "TRUE" and "FALSE".
      // "true" in lower case matches none of them and returns "".
      case "workNfc":
        if ("USER".equals(v)) {
          return context.getString(StringResources.afw_nfc_default);
        } else if ("TRUE".equals(v)) {
          return context.getString(StringResources.afw_nfc_enabled);
        } else if ("FALSE".equals(v)) {
          return context.getString(StringResources.afw_nfc_disabled);
        }
        break;
      // "NOT_SELECTED", the NONE value, has no text and returns "".
      case "workRestrictWifiNetworksType":
        if (RestrictionPolicy2.WifiRestrictionType.ALLOW_WIFI_NETWORKS.getValue().equals(v)) {
          return context.getString(StringResources.afw_configured_wifi_ssid_allowlist);
        } else if (RestrictionPolicy2.WifiRestrictionType.BLOCK_WIFI_NETWORKS.getValue().equals(v)) {
          return context.getString(StringResources.afw_configured_wifi_ssid_blocklist);
        }
        break;
      case "workNetworkLogs":
        if ("true".equals(v)) {
          return context.getString(StringResources.network_log_enabled);
        } else {
          return context.getString(StringResources.network_log_disabled);
        }
      case "workConfigureNetworkSlices":
        if ("true".equals(v)) {
          return context.getString(StringResources.afw_configured_5g_network_slices);
        }
        break;
      // Any key that starts with "UserManager." is formatted into the text with the full key as
      // the argument. "true" selects the disabled-restriction text, so p="UserManager.x" with
      // v="true" yields that text with "UserManager.x" filled in.
      default:
        if (p.startsWith("UserManager.")) {
          if ("true".equals(v)) {
            return context.getString(StringResources.disabled_user_manager_restriction, p);
          } else {
            return context.getString(StringResources.enabled_user_manager_restriction, p);
          }
        }
        break;
    }
    // Reached by every break, and by unknown keys that lack the UserManager prefix.
    return "";
  }

  /**
   * Null until the key/value maps load; after that it is a non-null, possibly empty, sorted list.
   */
  public List<String> getUserControlledDisabledPackages() {
    return userControlledDisabledPackages;
  }

  public List<String> getWhitelistedDialerApps() {
    return whitelistedDialerApps;
  }

  public WifiTimeout getWifiTimeout() {
    return wifiTimeout;
  }

  /**
   * Reports the gate read at the start of the last applyPolicy call; false before any call.
   */
  public boolean isConfigureAwfRestrictions() {
    return configureAwfRestrictions;
  }

  public Boolean getAllowAddWifiConfig() {
    return allowAddWifiConfig;
  }

  /**
   * The string values are what resolve compares against. For NONE and OFF, the value differs from
   * the constant name.
   */
  public enum LocationSharingMode implements LabelledValue {
    HIGH_ACCURACY("HIGH_ACCURACY"),
    SENSORS_ONLY("SENSORS_ONLY"),
    BATTERY_SAVING("BATTERY_SAVING"),
    NONE("OFF"),
    OFF("ACTUAL_OFF");

    String value;
    LocationSharingMode(String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return value;
    } }

  /**
   * NONE is the fallback applyPolicy uses when "workGlobalDOLocationSharing" is absent.
   */
  public enum GlobalDoLocationMode implements LabelledValue {
    ENABLED("LOCATION_MODE_ENABLE"),
    DISABLED("LOCATION_MODE_DISABLE"),
    NONE("LOCATION_MODE_DONT_SET");

  String value;
  GlobalDoLocationMode(String value) {
    this.value = value;
  }
  @Override
  public String getValue() {
    return value;
  }
}

  /**
   * DEFAULT is the fallback applyPolicy uses for "workWifiTimeout".
   */
  public enum WifiTimeout implements LabelledValue {
    DEFAULT("DEFAULT"),
    NEVER_WHILE_PLUGGED_IN("NEVER_WHILE_PLUGGED_IN"),
    NEVER("NEVER");

  String value;

  WifiTimeout(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}

  /**
   * Values equal the constant names; applyPolicy reads this with no fallback, so an absent key
   * gives null.
   */
  public enum WifiSecurityLevel implements LabelledValue {
    WIFI_SECURITY_ENTERPRISE_192("WIFI_SECURITY_ENTERPRISE_192"),
    WIFI_SECURITY_ENTERPRISE_EAP("WIFI_SECURITY_ENTERPRISE_EAP"),
    WIFI_SECURITY_PERSONAL("WIFI_SECURITY_PERSONAL"),
    WIFI_SECURITY_OPEN("WIFI_SECURITY_OPEN");

  String value;

  WifiSecurityLevel(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}

  /**
   * Used by resolve for "workRestrictWifiNetworksType"; NONE's value "NOT_SELECTED" has no display
   * text.
   */
  public enum WifiRestrictionType implements LabelledValue {
    ALLOW_WIFI_NETWORKS("ALLOW_WIFI_NETWORKS"),
    BLOCK_WIFI_NETWORKS("BLOCK_WIFI_NETWORKS"),
    NONE("NOT_SELECTED");

  String value;

  WifiRestrictionType(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}
}
