/*
 * Applies or clears a restriction policy for the admin component through settings2, and records
 * each outcome with policyEnforcer under the AE_RESTRICTIONS category. When no policy exists, or
 * the policy is not set to configure restrictions, enforce resets every managed setting. Otherwise
 * the common restrictions run first, then the handler for the first matching mode among DO, EPO
 * and PO. Several settings are mirrored in conflictManager. They are rewritten only when the
 * wanted value differs from the stored one, and the store changes only after the platform call
 * succeeds.
 */
package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class RestrictionEnforcer extends AbstractAdminPolicy {

  private static final String TAG = RestrictionPolicy2.class.getSimpleName();

  public RestrictionEnforcer(PolicyRegistry policyRegistry, DeviceInfo deviceInfo,
      AEPolicyEnforcementHelper aePolicyEnforcementHelper) {
    super(policyRegistry, deviceInfo, aePolicyEnforcementHelper);
  }

  /**
   * A non-null value is saved in the settings store and null removes the key. The policy item is
   * reported as APPLIED only when the value is true, and is removed for false or null.
   */
  private void enforceDisablePin(Boolean isEnforcePin) {
    MaaS360Manager maaS360Manager = InstanceHolder.getInstance().getManager();
    SettingsStore4 settingsStore = maaS360Manager.getSettingsStore();
    if (isEnforcePin != null) {
      FileLogger.logInfoMessages(TAG, "Setting disableContainerPIN: " + isEnforcePin);
      settingsStore.putBoolean("PIN_DISABLED_VIA_MDM_POLICY", isEnforcePin);
    } else {
      settingsStore.remove("PIN_DISABLED_VIA_MDM_POLICY");
    }

    if (isEnforcePin != null && isEnforcePin) {
      policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
          "disablePin", true, ApplyResult.APPLIED);
    } else {
      policyEnforcer.removePolicy("disablePin");
    }
  }

  /**
   * Restores baseline values: the camera is allowed, the location flag is off and the listed user
   * restrictions are added, with the bluetooth and printing ones gated on API levels O and P. Each
   * enforcer that takes a nullable value is then called with null, which takes its clear path.
   */
  private void applyDefaultRestrictions() {
    settings2.setCameraDisabled(adminComponent, false);
    InstanceHolder.getInstance().getManager().setLocationEnabledFlag(false);

    enforceUserRestriction(true, "no_share_location");
    enforceUserRestriction(true, "no_outgoing_beam");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      enforceUserRestriction(true, "no_bluetooth_sharing");
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      enforceUserRestriction(true, "no_printing");
    }

    enforceNetworkLogs(null);
    enforceAppWhitelist(null);
    enforceCommonCriteriaMode(null);
    enforceUserManagerRestrictions(null);
    enforceUninstallFromAppCatalog(null);
    enforceDisablePin(null);
  }

  private void clearRestrictions() {
    FileLogger.logInfoMessages(TAG, "Clearing common AE restrictions");
    applyDefaultRestrictions();
    // The modes are checked in this order and only the first match is cleared, so a device that
    // reports several modes is handled as DO.
    if (deviceInfo.isDoMode()) {
      FileLogger.logInfoMessages(TAG, "Clearing DO restrictions");
      DevicePolicyEnforcer doEnforcer = new DevicePolicyEnforcer(adminComponent, settings2);
      doEnforcer.applyLockdownPolicy(deviceInfo.getOemType() == OemType.SAMSUNG);
    } else if (deviceInfo.isEpoMode()) {
      FileLogger.logInfoMessages(TAG, "Clearing EPO restrictions");
      CameraPolicyController epoEnforcer = new CameraPolicyController(adminComponent, settings2);
      epoEnforcer.disableCamera();
    } else if (deviceInfo.isPoMode()) {
      FileLogger.logInfoMessages(TAG, "Clearing PO restrictions");
      ProfileRestrictionsHandler poEnforcer = new ProfileRestrictionsHandler(adminComponent,
          settings2);
      poEnforcer.clearAllRestrictions();
    }

    policyEnforcer.removeCategory(EnforcementCategory.AE_RESTRICTIONS.getValue());
  }

  /**
   * Skipped entirely below API O, so nothing is reported there. Otherwise the allow flag is passed
   * as the add argument and the outcome is reported as APPLIED or FAILED.
   */
  private void enforceBluetoothSharing(RestrictionPolicy2 restrictions) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      boolean result = enforceUserRestriction(restrictions.isAllowBluetoothSharing(),
          "no_bluetooth_sharing");
      policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
          "workAllowBluetoothSharing", restrictions.isAllowBluetoothSharing(),
          result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }
  }

  private void enforceCamera(RestrictionPolicy2 restrictions) {
    boolean success = settings2.setCameraDisabled(adminComponent, !restrictions.isAllowCamera());
    policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
        "workAllowCamera",
        restrictions.isAllowCamera(), success ? ApplyResult.APPLIED : ApplyResult.FAILED);
  }

  /**
   * Each enforcer reports its own outcome, so a FAILED result in one does not stop the rest from
   * running.
   */
  private void enforceCommonRestrictions(RestrictionPolicy2 restrictions) {
    enforceCamera(restrictions);
    enforceOutgoingBeam(restrictions);
    enforceLocationSharing(restrictions);
    enforceBluetoothSharing(restrictions);
    enforceNetworkLogs(restrictions.getNetworkLogs());
    enforceAppWhitelist(restrictions.getUserControlledDisabledPackages());
    enforceCommonCriteriaMode(restrictions.getCommonCriteriaMode());
    enforceUserManagerRestrictions(restrictions.getKeyValuePairs());
    enforcePrinting(restrictions);
    enforceUninstallFromAppCatalog(restrictions.getAllowUninstallFromAppCatalog());
    enforceDisablePin(restrictions.getDisablePin());
  }

  /**
   * Acts only on API R or later, for a device owner or an organisation-owned managed profile. A
   * null value while the mode is on turns it off and, on success, clears the stored state and
   * drops the item. A differing non-null value is applied and stored, and a matching value does
   * nothing. A failed call leaves the stored state unchanged, so the next enforce tries again.
   */
  private void enforceCommonCriteriaMode(Boolean commonCriteriaMode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        && (DeviceOwnerUtils.isDeviceOwner()
        || DeviceOwnerUtils.isOrgOwnedWithManagedProfile())) {
      boolean currentCommonCriteriaMode = conflictManager.isCommonCriteriaMode();
      if (commonCriteriaMode == null && currentCommonCriteriaMode) {
        boolean result = settings2.setCommonCriteriaMode(adminComponent, false);
        if (result) {
          conflictManager.clearCommonCriteriaMode();
          policyEnforcer.removePolicy("commonCriteriaMode");
        }
      } else if (commonCriteriaMode != null
          && currentCommonCriteriaMode != commonCriteriaMode) {
        boolean result = settings2.setCommonCriteriaMode(adminComponent, commonCriteriaMode);
        if (result) {
          conflictManager.setCommonCriteriaMode(commonCriteriaMode);
          policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
              "commonCriteriaMode",
              commonCriteriaMode, ApplyResult.APPLIED);
        }
      }
    }
  }

  /**
   * Gated on API P. The add argument is the negated disallow flag, while the value reported is the
   * flag itself.
   */
  private void enforcePrinting(RestrictionPolicy2 restrictions) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      boolean result = enforceUserRestriction(!restrictions.isDisallowPrinting(),
          "no_printing");
      policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
          "workDisallowPrinting", restrictions.isDisallowPrinting(),
          result ? ApplyResult.APPLIED : ApplyResult.FAILED);
    }
  }

  /**
   * Handles map entries whose key starts with UserManager.; substring(12) strips that 12-character
   * prefix, so UserManager.no_sms becomes no_sms. Each stripped key is enforced, and stored keys
   * missing from the new map are cleared. A null map clears every stored key.
   */
  private void enforceUserManagerRestrictions(Map<String, String> restrictions) {

    Set<String> failedKeys = new HashSet<>();

    if (restrictions != null) {
      Set<String> userManagerKeys = restrictions.keySet().stream()
          .filter(k -> k != null && k.startsWith("UserManager."))
          .map(k -> k.substring(12))
          .collect(Collectors.toSet());
      userManagerKeys.forEach(k -> enforceUserManagerRestriction(restrictions, failedKeys, k));
      conflictManager.getUserManagerKeys().stream()
          .filter(k -> !userManagerKeys.contains(k))
          .forEach(k -> clearUserRestriction(k));
    } else {
      conflictManager.getUserManagerKeys().stream()
          .forEach(k -> clearUserRestriction(k));
    }

    // Removes reported items for UserManager keys that were FAILED earlier but did not fail in
    // this pass, so only keys that still fail keep a FAILED item.
    policyEnforcer.getPoliciesForCategory(EnforcementCategory.AE_RESTRICTIONS.getValue()).stream()
        .filter(item -> item.getKey() != null && item.getKey()
            .startsWith("UserManager."))
        .filter(item -> item.getStatus() == ApplyResult.FAILED)
        .filter(item -> !failedKeys.contains(item.getKey()))
        .forEach(item -> clearRestriction(item));
  }

  private void enforceLocationSharing(RestrictionPolicy2 restrictions) {
    boolean result = enforceUserRestriction(restrictions.isAllowSharingLocations(),
        "no_share_location");
    policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
        "workAllowSharingLocations", restrictions.isAllowSharingLocations(),
        result ? ApplyResult.APPLIED : ApplyResult.FAILED);
  }

  /**
   * Returns without change below API O, and for a profile owner below API S.
   */
  private void enforceNetworkLogs(Boolean enabled) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (DeviceOwnerUtils.isProfileOwner()
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) {
      return;
    }

    // While MTD is enabled, network logging is not touched here in either direction; a request to
    // enable it is only logged.
    if (InstanceHolder.getInstance().getManager().isMtdEnabled()) {
      if (enabled != null && enabled) {
        FileLogger.logInfoMessages(TAG, "MTD is enabled so not enabling network logs");
      }
      return;
    }
    boolean networkLogsEnabled = conflictManager.isNetworkLogsEnabled();
    // A null value while logging is on disables it, and a differing value sets it. The stored
    // state and the reported item change only after settings2 succeeds.
    if (enabled == null && networkLogsEnabled) {
      boolean result = settings2.setNetworkLogsEnabled(adminComponent, false);
      if (result) {
        conflictManager.clearNetworkLogs();
        policyEnforcer.removePolicy("workNetworkLogs");
      }
    } else if (enabled != null && networkLogsEnabled != enabled) {
      boolean result = settings2.setNetworkLogsEnabled(adminComponent, enabled);
      if (result) {
        conflictManager.setNetworkLogs(enabled);
        policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
            "workNetworkLogs",
            enabled, ApplyResult.APPLIED);
      }
    }
  }

  private void enforceOutgoingBeam(RestrictionPolicy2 restrictions) {
    boolean result = enforceUserRestriction(restrictions.isAllowOutgoingBeam(),
        "no_outgoing_beam");
    policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS,
        "workAllowOutgoingBeam", restrictions.isAllowOutgoingBeam(),
        result ? ApplyResult.APPLIED : ApplyResult.FAILED);
  }

  /**
   * No-op below API R; a null list is treated as an empty list.
   */
  private void enforceAppWhitelist(List<String> packageNames) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      return;
    }

    if (packageNames == null) {
      packageNames = Collections.emptyList();
    }

    String packageNamesJoined = "";
    if (!packageNames.isEmpty()) {
      // For packages a and b this yields a,b. An empty or blank join becomes the empty String,
      // which is then compared and stored.
      packageNamesJoined = String.join(",", packageNames);
    }

    if (packageNamesJoined.isBlank()) {
      packageNamesJoined = "";
    }

    // The settings2 call is skipped when the joined list equals the stored one ignoring case. The
    // new value is stored only if that call succeeds.
    if (!packageNamesJoined.equalsIgnoreCase(conflictManager.getCertificateWhitelist())
        && settings2.setAppWhitelist(adminComponent, packageNames)) {
      conflictManager.setCertificateWhitelist(packageNamesJoined);
    }
  }

  /**
   * With add true the restriction is added. With add false it is cleared only if it is currently
   * present, so clearing an absent restriction returns false and logs a failure.
   */
  private boolean enforceUserRestriction(boolean add, String restriction) {
    boolean result;
    if (add) {
      result = settings2.addUserRestriction(adminComponent, restriction);
    } else {
      result = settings2.hasUserRestriction(adminComponent, restriction);
      if (result) {
        result = settings2.clearUserRestriction(adminComponent, restriction);
      }
    }
    if (!result) {
      FileLogger.logDebugMessages(TAG, "Failed to enforce or clear user restriction: " + restriction
          + ", with clearRestriction: " + add);
    }
    return result;
  }

  /**
   * Matching is case-insensitive: TRUE gives true and False gives false, while a missing key or
   * any other text such as yes gives null.
   */
  private Boolean parseBooleanFromMap(String key, Map<String, String> keyValuePairs) {
    String value = keyValuePairs.getOrDefault(key, "");
    if ("true".equalsIgnoreCase(value)) {
      return true;
    } else if ("false".equalsIgnoreCase(value)) {
      return false;
    }
    return null;
  }

  /**
   * A null input while a state is stored clears the restriction. A differing value calls
   * enforceUserRestriction with its negation, so true clears the restriction and false adds it.
   * The stored state becomes the new value on success or null on failure, and failed keys are
   * collected for the cleanup in the caller.
   */
  private void enforceUserManagerRestriction(Map<String, String> restrictions,
      Set<String> failedKeys, String key) {
    String fullKey = "UserManager." + key;
    Boolean in = parseBooleanFromMap(fullKey, restrictions);
    Boolean current = conflictManager.getUserManagerState(key);
    if (in == null && current != null) {
      clearUserRestriction(key);
    } else if (in != null && current != in) {
      boolean result = enforceUserRestriction(!in, key);
      conflictManager.setUserManagerState(key, result ? in : null);
      policyEnforcer.reportBooleanResult(EnforcementCategory.AE_RESTRICTIONS, fullKey, in,
          result ? ApplyResult.APPLIED : ApplyResult.FAILED);
      if (!result) {
        failedKeys.add(fullKey);
      }
    }
  }

  private void clearRestriction(EnforcedPolicyItem item) {
    policyEnforcer.removePolicy(item.getKey());
  }

  /**
   * Adds the restriction and, only if that succeeds, forgets the stored state and the reported
   * UserManager. item; on failure both are kept.
   */
  private void clearUserRestriction(String key) {
    if (enforceUserRestriction(true, key)) {
      conflictManager.setUserManagerState(key, null);
      policyEnforcer.removePolicy("UserManager." + key);
    }
  }

  /**
   * A non-null value is written to the settings store under allowUninstallFromAppCatalog and null
   * removes it; nothing is reported to policyEnforcer.
   */
  private void enforceUninstallFromAppCatalog(Boolean disable) {
    MaaS360Manager maaS360Manager = InstanceHolder.getInstance().getManager();
    SettingsStore4 settingsStore = maaS360Manager.getSettingsStore();
    if (disable != null) {
      FileLogger.logInfoMessages(TAG, "Setting disableUninstallFromApp Catalog: " + disable);
      settingsStore.putBoolean("allowUninstallFromAppCatalog", disable);
    } else {
      settingsStore.remove("allowUninstallFromAppCatalog");
    }
  }

  @Override
  public void enforce() {
    RestrictionPolicy2 restrictions = ServiceLocator.getRestrictions();
    if (restrictions != null) {
      if (restrictions.isConfigureAwfRestrictions()) {
        FileLogger.logInfoMessages(TAG, "Enforcing common AE restrictions");
        enforceCommonRestrictions(restrictions);
        // Mode-specific enforcement runs after the common restrictions and only for the first mode
        // that matches, checked as DO, then EPO, then PO. In DO mode a flag tells the enforcer
        // whether the device is a Samsung device.
        if (deviceInfo.isDoMode()) {
          FileLogger.logInfoMessages(TAG, "Enforcing DO restrictions");
          DevicePolicyEnforcer doEnforcer = new DevicePolicyEnforcer(adminComponent, settings2);
          doEnforcer.enforcePolicies(restrictions, deviceInfo.getOemType() == OemType.SAMSUNG);
        } else if (deviceInfo.isEpoMode()) {
          FileLogger.logInfoMessages(TAG, "Enforcing EPO restrictions");
          CameraPolicyController epoEnforcer = new CameraPolicyController(adminComponent, settings2);
          epoEnforcer.applyRestriction(restrictions);
        } else if (deviceInfo.isPoMode()) {
          FileLogger.logInfoMessages(TAG, "Enforcing PO restrictions");
          ProfileRestrictionsHandler poEnforcer = new ProfileRestrictionsHandler(adminComponent,
              settings2);
          poEnforcer.apply(restrictions);
        }
      } else {
        clearRestrictions();
      }
    } else {
      clearRestrictions();
    }
  }
}
