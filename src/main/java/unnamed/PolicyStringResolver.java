/*
 * Turns a policy key (the anchor) and its string value into the localized text shown in the UI for
 * that policy. The single resolve method switches on the anchor, tests the value against the exact
 * literal "true", and loads one StringResources id through the application Context from
 * AppContextProvider. Keys come in two shapes: paired keys pick one of two strings, and one-sided
 * keys give text only for "true" and otherwise leave the result empty. Several keys share a case
 * label and so share the same text, and any key without a case yields the empty string.
 */
package unnamed;

import static unnamed.StringResources.*;

import android.content.Context;

/**
 * KeyResolver for getting the String to be displayed in the UI
 */
public class PolicyStringResolver implements KeyResolver {

  /**
   * Returns "" rather than null when nothing matches, so callers can test for emptiness without a
   * null check. For example, resolve("workAllowWidgets", "false") returns the afw_disabled_widget
   * text, while resolve("workAllowClipboard", "false") returns "".
   */
  @Override
  public String resolve(String anchor, String value) {
    // Default result, kept whenever the anchor has no case or a one-sided case gets a value other
    // than "true".
    String string = "";
    // The Context is fetched before the switch, even for unknown anchors, but it is only used
    // inside a matching branch.
    Context context = AppContextProvider.getContext();
    // A switch on a String throws NullPointerException when anchor is null, so callers must pass a
    // non-null key. Matching is exact and case-sensitive.
    switch (anchor) {

      // Two keys share this one-sided branch: either key with "true" gives the same text, and any
      // other value leaves "".
      case "ALLOW_ALL_WORK_APPS":
      case "workApplicationEventsOnPersonalCalendar":
        // Calling equals on the literal lets value be null without an exception; null, "TRUE", "1"
        // and every other string count as not true.
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_cross_profile_calendar);
        }
        break;

      // Paired key: "true" selects the enabled text, and every other value, including null,
      // selects the disabled text.
      case "workAllowSecureNotifications":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_secure_notification);
        } else {
          string = context.getString(afw_disabled_secure_notification);
        }
        break;

      // Paired like the case above, so a missing or malformed value still yields the disabled
      // text, never an empty one.
      case "workRestrictJailbrokenDevice":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_rooted_restriction);
        } else {
          string = context.getString(afw_disabled_rooted_restriction);
        }
        break;

      // Paired key: the value "false" and an absent value both give the disallow text.
      case "workAllowInstallationOfNonGooglePlayApplications":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_installation_of_non_google_play_apps);
        } else {
          string = context.getString(afw_enforcement_disallow_installation_of_non_google_play_apps);
        }
        break;

      // Profile creation and the removal key below are separate cases, so each reports its own
      // allowed or disallowed text.
      case "workAllowUserProfileCreation":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_adding_user);
        } else {
          string = context.getString(afw_disallowed_adding_user);
        }
        break;
      case "workAllowUserProfileRemoval":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_removing_user);
        } else {
          string = context.getString(afw_disallowed_removing_user);
        }
        break;
      // Paired key following the same "true" or otherwise rule.
      case "workAllowWebLinksToAppsOfParent":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_parent_profile_app_linking);
        } else {
          string = context.getString(afw_disallowed_parent_profile_app_linking);
        }
        break;
      // Paired key: resolve("workAllowCredentialConfiguration", "true") returns the allowed
      // credential text, and "false" returns the disallowed one.
      case "workAllowCredentialConfiguration":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_credential_config);
        } else {
          string = context.getString(afw_disallowed_credential_config);
        }
        break;
      case "workAllowPowerSavingMode":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_power_saving);
        } else {
          string = context.getString(afw_disabled_power_saving);
        }
        break;
      case "workAllowInstallationOfApps":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_app_installation);
        } else {
          string = context.getString(afw_disallowed_app_installation);
        }
        break;
      case "workAllowAppVerificationBeforeInstall":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_app_verification);
        } else {
          string = context.getString(afw_disallowed_app_verification);
        }
        break;
      // The work key and its personal-profile counterpart fall through to one branch, so both
      // resolve to the same screen-capture text.
      case "workAllowScreenCapture":
      case "ewpWorkAllowScreenCapturePersonal":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_screen_capture);
        } else {
          string = context.getString(afw_disallowed_screen_capture);
        }
        break;
      case "workAllowFactoryReset":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_factory_reset);
        } else {
          string = context.getString(afw_disallowed_factory_reset);
        }
        break;
      case "workAllowCreateWindow":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_window_creation);
        } else {
          string = context.getString(afw_disallowed_window_creation);
        }
        break;
      // Paired key; the device-wide unknown-sources text is separate from the installation keys
      // above.
      case "workAllowDeviceWideInstallUnknownSources":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_device_wide_install_unknown_sources);
        } else {
          string = context.getString(afw_disallowed_device_wide_install_unknown_sources);
        }
        break;
      case "workAllowCrossProfileCallerId":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_cross_profile_caller_id);
        } else {
          string = context.getString(afw_disallowed_cross_profile_caller_id);
        }
        break;
      case "workAllowUSBFileTransfer":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_usb_file_transfer);
        } else {
          string = context.getString(afw_disallowed_usb_file_transfer);
        }
        break;
      // Paired key choosing between the enabled and disabled secure camera text.
      case "workAllowSecureCamera":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_secure_camera);
        } else {
          string = context.getString(afw_disabled_secure_camera);
        }
        break;
      case "workAllowUserIconLockdown":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_lock_down_of_customer_user_icon);
        } else {
          string = context.getString(afw_disallowed_lock_down_of_customer_user_icon);
        }
        break;
      case "workAllowBluetoothContactSharing":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_bluetooth_contact_sharing);
        } else {
          string = context.getString(afw_disallowed_bluetooth_contact_sharing);
        }
        break;
      // Uninstallation has its own pair, separate from the installation case above, so the two can
      // differ.
      case "workAllowUninstallationOfApps":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_application_uninstallation);
        } else {
          string = context.getString(afw_disallowed_application_uninstallation);
        }
        break;
      case "workAllowStopSystemSignedApps":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_system_app_stop);
        } else {
          string = context.getString(afw_disabled_system_app_stop);
        }
        break;
      case "workAllowAccountModification":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_account_modification);
        } else {
          string = context.getString(afw_disallowed_account_modification);
        }
        break;
      // Paired key for safe boot, using the same polarity as the other workAllow keys.
      case "workAllowBootSafeModeDevice":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_safe_boot);
        } else {
          string = context.getString(afw_disallowed_safe_boot);
        }
        break;
      case "workAllowWallpaperLockdown":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_lock_down_of_wallpaper);
        } else {
          string = context.getString(afw_disallowed_lock_down_of_wallpaper);
        }
        break;
      // The polarity is reversed compared with the workAllow keys: this key names a disallow, so
      // "true" selects the disabled share-profile text and any other value the enabled text.
      case "workDisAllowShareProfile":
        if ("true".equals(value)) {
          string = context.getString(afw_disabled_share_profile);
        } else {
          string = context.getString(afw_enabled_share_profile);
        }
        break;
      // Paired key: "true" yields the allow text and anything else the disallow text.
      case "workAllowUSBDebugging":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_usb_debugging);
        } else {
          string = context.getString(afw_enforcement_disallow_usb_debugging);
        }
        break;
      // One-sided key: only "true" produces text, and "false" or null leave "".
      case "workAllowClipboardSharing":
        if ("true".equals(value)) {
          string = context.getString(afw_blocked_clipboard_sharing);
        }
        break;
      case "workAllowWidgets":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_widget);
        } else {
          string = context.getString(afw_disabled_widget);
        }
        break;
      // Only the literal "true" produces text here; a numeric or other level string yields "".
      case "workAllowedInputMethodsRestrictionLevel":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_input_methods);
        }
        break;
      // One-sided in the same way as the input-methods case above.
      case "workAllowedAccessibilityServicesRestrictionLevel":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_accessibility_services);
        }
        break;
      case "workAllowRemoteInput":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_remote_input);
        } else {
          string = context.getString(afw_disabled_remote_input);
        }
        break;
      case "workAllowContentCapture":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_content_capture);
        } else {
          string = context.getString(afw_enforcement_disallow_content_capture);
        }
        break;
      case "workAllowUnreactedNotifications":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_unreacted_notification);
        } else {
          string = context.getString(afw_disabled_unreacted_notification);
        }
        break;
      // One-sided key: the value is only compared with "true" and is never itself placed in the
      // returned text.
      case "workConfigureRuntimeAppPermission":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_run_time_permission);
        }
        break;
      case "workAllowClipboard":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_clip_board);
        }
        break;
      // This key and enablePersonalProfileIntentFilters below resolve to text for opposite
      // directions between the profiles, and each is one-sided.
      case "enableWorkProfileIntentFilters":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_cross_profile_from_personal_to_work);
        }
        break;
      case "workAllowMountingPhysicalMedia":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_mounting_physical_media);
        } else {
          string = context.getString(afw_disallowed_mounting_physical_media);
        }
        break;
      // One-sided key: only "true" yields the cross-profile package text.
      case "crossProfilePackages":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_cross_profile_package);
        }
        break;
      // The work and personal face keys fall through to one paired branch, so both show the same
      // text.
      case "workAllowFaceRecognition":
      case "ewpWorkAllowFaceRecognitionPersonal":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_face);
        } else {
          string = context.getString(afw_disabled_face);
        }
        break;
      case "workAllowShareList":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_share_list);
        }
        break;
      case "enablePreferredAppsIntentFilters":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_configure_defaults);
        }
        break;
      // Fingerprint follows the same shared work and personal pairing as the face and iris cases.
      case "workAllowFingerPrint":
      case "ewpWorkAllowFingerPrintPersonal":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_fingerprint);
        } else {
          string = context.getString(afw_disabled_fingerprint);
        }
        break;
      // The personal-profile content capture key has its own pair, separate from
      // workAllowContentCapture, so each profile is described independently.
      case "workAllowContentCapturePersonalProfile":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_content_capture_personal_profile);
        } else {
          string = context.getString(afw_enforcement_disallow_content_capture_personal_profile);
        }
        break;
      // Custom-message keys such as this one are one-sided: "true" gives a fixed resource string,
      // and the message itself never appears in the result.
      case "workDisabledSettingsCustomMessage":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_custom_message_for_disabled_settings);
        }
        break;
      // One-sided key whose text comes from location_permission_description rather than an afw_
      // resource.
      case "workOOCWithoutMaaSAppLocationPermission":
        if ("true".equals(value)) {
          string = context.getString(location_permission_description);
        }
        break;
      case "workConfigurePKCS12CertificateStores":
        if ("true".equals(value)) {
          string = context.getString(afw_configured_pkcs12_certificate_stores);
        }
        break;
      // Paired key: "true" gives the enabled auto-time text, and anything else the disabled text.
      case "workEnforceAutoTime":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_auto_time);
        } else {
          string = context.getString(afw_disabled_auto_time);
        }
        break;
      // One-sided: the support message value is only tested against "true".
      case "workLongSupportMessage":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_custom_setting_message);
        }
        break;
      // Paired key for factory reset protection, separate from the workAllowFactoryReset pair.
      case "workEnableFactoryResetProtection":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_factory_reset_protection);
        } else {
          string = context.getString(afw_disabled_factory_reset_protection);
        }
        break;
      // One-sided: only "true" gives the custom wipe message text.
      case "workProfileWipeMessage":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_custom_wipe_msg);
        }
        break;
      // One-sided: only "true" gives the lock screen message text.
      case "workCustomLockScreenMessage":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_lock_screen_message);
        }
        break;
      case "enablePersonalProfileIntentFilters":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_cross_profile_from_work_to_personal);
        }
        break;
      // One-sided: a non-boolean value such as a number yields "", and only the literal "true"
      // produces text.
      case "ewpWorkOutOfComplianceNotificationTime":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_profile_time_off);
        }
        break;
      // Paired key choosing the allowed or disallowed process logging text.
      case "workEnableEnterpriseProcess":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_process_logging);
        } else {
          string = context.getString(afw_disallowed_process_logging);
        }
        break;
      // One-sided, and separate from the workAllowClipboard case, so the two keys can produce
      // different text.
      case "workAllowClipboardSharingBetweenApps":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_clip_board_between_apps);
        }
        break;
      case "workAllowAppsControl":
        if ("true".equals(value)) {
          string = context.getString(afw_allowed_application_control);
        } else {
          string = context.getString(afw_disallowed_application_control);
        }
        break;
      case "workAllowNotifications":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_notification);
        } else {
          string = context.getString(afw_disabled_notification);
        }
        break;
      // Iris follows the same work and personal fall-through pattern as the face and fingerprint
      // keys.
      case "workAllowIrisRecognition":
      case "ewpWorkAllowIrisRecognitionPersonal":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_iris);
        } else {
          string = context.getString(afw_disabled_iris);
        }
        break;
      // One-sided key, separate from the paired workAllowWidgets case.
      case "allowedWidget":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_allow_work_widgets);
        }
        break;
      case "workAllowSettingsChanges":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_setting);
        } else {
          string = context.getString(afw_disabled_setting);
        }
        break;
      // The work and personal trust-agent keys share one paired branch.
      case "workAllowTrustAgents":
      case "ewpWorkAllowTrustAgentsPersonal":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_trust_agents);
        } else {
          string = context.getString(afw_disabled_trust_agents);
        }
        break;
      // Two attestation keys share this branch, so resolve("workUseSamsungAttestation", "true")
      // and resolve("workUseDevAttestationInRootDetection", "true") return the same enabled text.
      case "workUseSamsungAttestation":
      case "workUseDevAttestationInRootDetection":
        if ("true".equals(value)) {
          string = context.getString(afw_enabled_attestation);
        } else {
          string = context.getString(afw_disabled_attestation);
        }
        break;
      // One-sided: only "true" gives the global settings text.
      case "globalSettingName":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_global_settings);
        }
        break;
      // One-sided: only "true" gives the global proxy text.
      case "workConfigureGlobalProxy":
        if ("true".equals(value)) {
          string = context.getString(afw_enforcement_global_proxy_settings);
        }
        break;
      // Last paired case: "true" gives the enable keyguard features text, and anything else the
      // disable text.
      case "workAllowKeyguardFeatures":
        if ("true".equals(value)) {
          string = context.getString(afw_security_enable_keyguard_features);
        } else {
          string = context.getString(afw_security_disable_keyguard_features);
        }
        break;
    }
    // Holds either a loaded resource string or the initial "", never null.
    return string;
  }
}
