/*
 * Supplies the data behind the device settings screens: settings titles, passcode and workplace
 * policy rows, restriction entries, device detail rows, support contacts and lists of related
 * installed packages. refresh() builds the current list of settings titles from compliance state,
 * account configuration and many singleton managers, then reconciles it with the rows kept by
 * SettingsTitleProvider by deleting stored titles that are no longer produced and inserting new
 * ones. getDevices() later reads those rows back sorted by _order and computes each icon from its
 * key, so the priorities set in refresh() decide display order. The other methods build fresh
 * lists on each call and share no mutable state; the only field is the application passed to the
 * constructor. setFlag() routes a title key either to a running navigation handler as a message or
 * to a newly started DelegatorActivity.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsTitleProvider;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;
import com.zalrenex.maas360.android.control.ui.UninstallAppsActivity;
import com.zalrenex.maas360.android.control.ui.WorkplaceAppsListDialogActivity;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements DeviceAppsSource by reading stores, policies and package information through the
 * application object and singleton managers; InlinedApi lint warnings are suppressed for the whole
 * class.
 */
@SuppressLint("InlinedApi")
public class ContainerSettingsProvider implements DeviceAppsSource {

    /**
     * Set once in the constructor and used by most methods for resources, settings stores, the
     * content resolver, system services and package lookups; a few methods call
     * ControlApplication.getInstance() instead of using it.
     */
    private final ControlApplication application;
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = ContainerSettingsProvider.class.getSimpleName();

    public ContainerSettingsProvider(ControlApplication application) {
        this.application = application;
    }

    /**
     * Title models can return null when their section has nothing to show; skipping null keeps the
     * list free of nulls, which matters because refresh() later calls getDescription() on every
     * element and would throw on a null entry.
     */
    private void addIfNotNull(ComplianceItem complianceItem,
                              List<ComplianceItem> complianceItems) {
        if (complianceItem != null) {
            complianceItems.add(complianceItem);
        }
    }

    /**
     * Adds this app's own package, after mapping it through KioskPackageResolver, to the installed
     * list. getInstalledPackages() calls it only when no SDK client record matched that package,
     * so there is no stored SDK version and 0 is passed instead.
     */
    private void addOwnPackageInfo(List<AppInfo2> installedAppInfoList) {
        String ownPackage;
        try {
            ownPackage = KioskPackageResolver.resolveKioskPackage(application.getPackageName());
            // A NameNotFoundException from this lookup is caught below and ignored without
            // logging, leaving the list unchanged.
            PackageInfo ownPackageInfo = application.getBroadcastManager().getPackageInfo(ownPackage);
            if (ownPackageInfo != null) {
                installedAppInfoList.add(new AppInfo2(ownPackageInfo, 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Appends the multi-OEM solution package with the SDK version reported by the controller's
     * solution info. Nothing is added when the controller instance is null, inactive, or the
     * package is not on the device; the last case is logged at debug level.
     */
    private void addSolutionPackageInfo(List<AppInfo2> installedAppInfoList) {
        MultiOemController multiOemController = MultiOemController.getInstance();
        if (multiOemController != null && multiOemController.isActive()) {
            String oemSolutionPackage = multiOemController.getSolutionPackage();
            try {
                PackageInfo oemSolutionPackageInfo = application.getBroadcastManager()
                        .getPackageInfo(oemSolutionPackage);
                if (oemSolutionPackageInfo != null) {
                    installedAppInfoList.add(new AppInfo2(oemSolutionPackageInfo,
                            multiOemController.getSolutionInfo().getSdkVersion()));
                }
            } catch (PackageManager.NameNotFoundException e) {
                FileLogger.logDebugMessages(TAG, oemSolutionPackage," not found on device");
            }
        }
    }

    /**
     * Maps a stored title key to a drawable id, ignoring case. Keys with no branch, for example
     * "location_status", return 0. Two keys depend on live state: the compliance key and the kiosk
     * key choose their icon at call time, so getDevices() shows the current state even though the
     * stored row was written earlier.
     */
    private int getTitleIconRes(String container_key) {
        int resId = 0;
        if ("container_downloads".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_downloads;
        } else if ("container_device_compliance_state".equalsIgnoreCase(container_key)) {
            // Any state other than COMPLIANT picks the out-of-compliance icon, so states besides
            // NON_COMPLIANT also get it here.
            ComplianceState complianceState = AppComponent.getInstance().getComplianceManager().getComplianceState();
            if (complianceState != ComplianceState.COMPLIANT) {
                resId = DrawableResourceIds.settings_ooc;
            } else {
                resId = DrawableResourceIds.settings_compliance;
            }
        } else if ("container_restrictions".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.ic_workplace_restrictions;
        } else if ("container_enforced_policy".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.ic_enforced_policies;
        } else if ("container_corporate_settings".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_corporate;
        } else if ("container_device_details".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_my_device;
        } else if ("container_docs".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_docs;
        } else if ("container_pin".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_pin;
        } else if ("container_email".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_email;
        } else if ("container_calendar".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_calendar;
        } else if ("container_contacts".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_contact;
        } else if ("container_launcher".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_launcher;
        } else if ("container_gateway".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_gateway;
        } else if ("container_location".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_location;
        } else if ("container_chat".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_chat;
        } else if ("container_privacy".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_privacy;
        } else if ("container_sso".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.sso_icon;
        } else if ("container_adal".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_adal;
        } else if ("usage_policy".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.ic_usage_policy;
        } else if ("container_msal".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_msal;
        } else if ("container_permissions".equalsIgnoreCase(container_key)) {
            resId = DrawableResourceIds.settings_permissions;
        } else if ("container_kiosk_settings".equalsIgnoreCase(container_key)) {
            // The kiosk icon follows application.isDeviceCompliant(), not the compliance manager
            // state used for the compliance key above.
            if (application.isDeviceCompliant()) {
                resId = DrawableResourceIds.kiosk_enabled_icon;
            } else {
                resId = DrawableResourceIds.enable_kiosk_icon;
            }
        }
        return resId;
    }

    /**
     * Picks the label for the solution set row in getProfiles(). A non-null AMAPI enrollment type
     * decides alone; otherwise the checks run in order device owner, enhanced profile owner,
     * profile owner, device admin, and finally the generic activated label. For example, a device
     * owner on a device without Google services gets the non-GMS device owner text.
     */
    private String getSolutionSetName() {
        AmapiEnrollmentType enrollmentType = AppComponent.getInstance().getAmapiManager().getEnrollmentType();
        if (enrollmentType != null) {
            switch (enrollmentType) {
                case AMAPI_NATIVE_PROFILE:
                    return application.getResources().getString(StringResourceIds2.amapi_profile_owner);
                case AMAPI_NATIVE_DEVICE:
                    return application.getResources().getString(StringResourceIds2.amapi_device_owner);
                case AMAPI_ENHANCED_PO:
                    return application.getResources().getString(StringResourceIds2.amapi_wpco);
            }
            // AMAPI enrollment types other than the three handled above return an empty string
            // right here, so the legacy checks below never run for them and getProfiles() leaves
            // out the solution set row.
            return "";
        }
        if (DeviceOwnerUtils.isDeviceOwner()) {
            if (DeviceUtils2.isNonGmsDevice(ControlApplication.getInstance().getSettingsManager().getPlatformInfo())) {
                return application.getResources()
                        .getString(StringResourceIds2.aw_device_owner_non_gms);
            } else {
                return application.getResources().getString(StringResourceIds2.aw_device_owner);
            }
        } else if (DeviceOwnerUtils.isEnhancedProfileOwner()) {
            return application.getResources().getString(StringResourceIds2.aw_enhanced_profile_owner);
        } else if (DeviceOwnerUtils.isProfileOwner()) {
            return application.getResources().getString(StringResourceIds2.aw_profile_owner);
        } else if (DeviceUtils2.isDeviceAdminSolution()) {
            // Within the device admin case a Samsung device wins over an active multi-OEM
            // controller; the multi-OEM text is formatted with the vendor name as its single
            // argument, and any other device admin device falls through to the generic device
            // admin label.
            if (MdmDetector.isSamsungDevice()) {
                return application.getResources()
                        .getString(StringResourceIds2.samsung_da_solution_set);
            } else if (MultiOemController.getInstance().isActive()) {
                Object[] args = new Object[] { MultiOemController.getInstance().getVendorName() };
                return application.getResources()
                        .getString(StringResourceIds2.multi_oem_da_solution_set, args);
            }
            return application.getResources().getString(StringResourceIds2.device_admin_solution_set);
        } else {
            return application.getResources()
                    .getString(StringResourceIds2.activated_solution_set);
        }
    }

    /**
     * Reads a raw string setting from the settings store; callers pass it straight into display
     * rows without checking it.
     */
    private String getConfigValue(String key) {
        return application.getSettingsManager().getSettingsStore().getValue(key);
    }

    /**
     * Fills the holder from a free-text support string when no separate email or number is stored.
     * The quoted text goes to the second slot and the text after "Phone:" goes to the third; the
     * two searches are independent, so a string may fill one slot, both or neither. Null or empty
     * input leaves the holder untouched.
     */
    private void parseSupportInfo(String supportInfo, ValueHolder9 valueHolder) {
        if (supportInfo == null || TextUtils.isEmpty(supportInfo)) {
            return;
        }
        // indexOf finds the first marker and lastIndexOf the last one, so any markers in between
        // stay inside the extracted text.
        int start = supportInfo.indexOf("&quot;");
        int end = supportInfo.lastIndexOf("&quot;");
        if (start != -1 && end != -1) {
            // "&quot;" is six characters long, so start + 6 skips the opening marker. The text
            // runs up to the last marker. For example, "&quot;Help Desk&quot; Phone:123" gives
            // "Help Desk", taken from index 6 up to index 15.
            String subStr = supportInfo.substring(start + 6, end);
            valueHolder.setSecond(subStr);
        }
        // "Phone:" is also six characters, so start + 6 begins right after the colon and
        // everything up to the end is kept as is, including leading spaces. For "&quot;Help
        // Desk&quot; Phone:123" the third slot becomes "123".
        start = supportInfo.indexOf("Phone:");
        if (start != -1) {
            String subStr = supportInfo.substring(start + 6, supportInfo.length());
            valueHolder.setThird(subStr);
        }
    }

    /**
     * True for any non-empty value of the REMOVE_INSTALLED_CERTS property; the text itself is not
     * parsed, so even a value such as "false" counts as set.
     */
    private boolean hasRemovedInstalledCerts() {
        return !TextUtils.isEmpty(application.getProperty("REMOVE_INSTALLED_CERTS"));
    }

    /**
     * Rebuilds the settings title list and syncs it into SettingsTitleProvider. Each title gets a
     * key in its description, a label in its payload, an optional status text in its name, an
     * enabled flag and a priority that is stored as _order. Building and syncing are separate
     * steps, so a failure while building still leads to a sync of whatever was collected.
     */
    @Override
    public void refresh() {
        List<ComplianceItem> complianceItems = new ArrayList<>();
        try {
            // The local flag is true for every state other than COMPLIANT; the disabling loop
            // further down uses the isNonCompliant() method instead, which is true only for
            // NON_COMPLIANT.
            ComplianceState complianceState = AppComponent.getInstance().getComplianceManager().getComplianceState();
            boolean isNonCompliant = false;
            if (complianceState != ComplianceState.COMPLIANT) {
                isNonCompliant = true;
            }
            // When a selective wipe applies, the email, calendar, contacts, docs, chat, gateway,
            // account and launcher titles below are all skipped.
            boolean selectiveWipe = application.shouldWipeSelectively();
            AccountConfig accountConfig = application.getSettings();
            StatusFlags statusFlags = accountConfig.getStatusFlags();
            ComplianceItem complianceStatus;
            // The compliance status title appears only in MDM mode or on a managed device type; it
            // always gets priority 0 so it sorts first in getDevices().
            if (ControlUtils.isMdmMode() || ControlUtils.hasManagedDeviceType()) {
                complianceStatus = new ComplianceItem("container_device_compliance_state");
                complianceStatus.setPayload(application.getResources()
                        .getString(StringResourceIds2.compliance_status));
                complianceStatus.setPriority(0);
                // Builds the status text from the two conditions. Out of compliance with a
                // selective wipe gives the out_of_compliance string, ", ", then the
                // selective_wipe_applied string; with neither condition the name is set to an
                // empty string.
                StringBuilder complianceMsg = new StringBuilder();
                if (isNonCompliant) {
                    FileLogger.logDebugMessages(TAG,"Out of Compliance");
                    complianceMsg.append(application.getResources()
                            .getString(StringResourceIds2.out_of_compliance));
                    if (selectiveWipe) {
                        complianceMsg.append(", ");
                    }
                }
                if (selectiveWipe) {
                    complianceMsg.append(application.getResources()
                            .getString(StringResourceIds2.selective_wipe_applied));
                }
                complianceStatus.setName(complianceMsg.toString());
                complianceItems.add(complianceStatus);
                // The enforced policy title is added only in MDM mode, not for a managed device
                // type alone.
                if (ControlUtils.isMdmMode()) {
                    ComplianceItem enforcedPolicyItem = new ComplianceItem("container_enforced_policy");
                    enforcedPolicyItem.setPayload(application.getResources()
                            .getString(StringResourceIds2.enforced_policies));
                    enforcedPolicyItem.setCode(DrawableResourceIds.ic_enforced_policies);
                    // Until PolicyManager reports the policy as loaded the title carries the
                    // waiting text as its status; once loaded no name is set, so the status stays
                    // empty.
                    if (!PolicyManager.getInstance().isPolicyLoaded()) {
                        enforcedPolicyItem.setName(application.getString(StringResourceIds2.waiting_mdm_policy));
                    }
                    enforcedPolicyItem.setPriority(2);
                    complianceItems.add(enforcedPolicyItem);
                }
            }
            // The restriction title comes from its own model and may be null; its priority is set
            // inside that model.
            ComplianceItem deviceRestrictionItem = ModelRegistry.getRestrictionTitleModel().getTitleItem();
            addIfNotNull(deviceRestrictionItem, complianceItems);
            // A second restrictions title, with fixed priority 3, is added when the account's
            // restriction policy has device restrictions.
            if (accountConfig.getRestrictionPolicy().hasDeviceRestrictions()) {
                complianceStatus = new ComplianceItem("container_restrictions");
                complianceStatus.setPayload(application.getResources()
                        .getString(StringResourceIds2.container_restrictions));
                complianceStatus.setCode(DrawableResourceIds.ic_workplace_restrictions);
                complianceStatus.setPriority(3);
                complianceItems.add(complianceStatus);
            }
            // Device details are always listed whatever the mode, with priority 5.
            ComplianceItem deviceDetails = new ComplianceItem(DrawableResourceIds.settings_my_device,
                    application.getResources().getString(StringResourceIds2.device_details),
                    "container_device_details");
            // Priorities are not unique ranks, only sort keys: getDevices() orders rows by _order,
            // so for example the permissions title at 22 sorts after the launcher at 15.
            deviceDetails.setPriority(5);
            complianceItems.add(deviceDetails);
            ComplianceItem corporateSettingsItem = ModelRegistry.getCorporateTitleModel().getTitleItem();
            addIfNotNull(corporateSettingsItem, complianceItems);

            // The runtime permissions title appears only when RuntimePermissionsHelper says there
            // are permissions to show.
            if (RuntimePermissionsHelper.shouldShowPermissions()) {
                ComplianceItem runtimePermissionsItem = new ComplianceItem(
                        DrawableResourceIds.settings_permissions, application.getResources()
                        .getString(StringResourceIds2.permissions), "container_permissions");
                runtimePermissionsItem.setPriority(22);
                complianceItems.add(runtimePermissionsItem);
            }

            // The PIN title is hidden both on shared devices and when the restriction policy
            // disables PIN changes.
            boolean isDisablePinChangePasscode = accountConfig.getRestrictionPolicy().isPinChangeDisabled();
            if (!ControlUtils.isSharedDevice() && !isDisablePinChangePasscode) {
                ComplianceItem pinItem = new ComplianceItem(DrawableResourceIds.settings_pin,
                        application.getResources().getString(
                                StringResourceIds2.settings_screen_container_pin_name),
                        "container_pin");
                pinItem.setPriority(7);
                complianceItems.add(pinItem);
            }
            // The container app titles below appear only when no selective wipe applies and the
            // device is not shared. Each needs a ContainerManager entry under the container_mdm
            // group that reports itself configured.
            if (!selectiveWipe && !ControlUtils.isSharedDevice()) {
                // A branded shortcut name, when cached, replaces the default label; the same
                // pattern repeats for calendar, contacts, docs and chat.
                ContainerInfo emailItem = ContainerManager.findItem(
                        "container_email", "container_mdm");
                if (null != emailItem && emailItem.isConfigured()) {
                    String key = "container_email";
                    String title = application.getResources().getString(StringResourceIds2.email);
                    if (ContainerInfo
                            .getCachedString("brandedAndroidEmailShortcutName") != null) {
                        title = ContainerInfo
                                .getCachedString("brandedAndroidEmailShortcutName");
                    }
                    ComplianceItem emailComplianceItem = new ComplianceItem(
                            DrawableResourceIds.settings_email, title, key);
                    emailComplianceItem.setPriority(8);
                    complianceItems.add(emailComplianceItem);
                }
                ContainerInfo calItem = ContainerManager.findItem(
                        "container_calendar", "container_mdm");
                if (null != calItem && calItem.isConfigured()) {
                    String key = "container_calendar";
                    String title = application.getResources().getString(
                            StringResourceIds2.calendar);
                    if (ContainerInfo.getCachedString(
                            "brandedAndroidCalendarShortcutName") != null) {
                        title = ContainerInfo
                                .getCachedString("brandedAndroidCalendarShortcutName");
                    }
                    ComplianceItem emailComplianceItem = new ComplianceItem(
                            DrawableResourceIds.settings_calendar, title, key);
                    emailComplianceItem.setPriority(9);
                    complianceItems.add(emailComplianceItem);
                }
                ContainerInfo contactsItem = ContainerManager.findItem(
                        "container_contacts", "container_mdm");
                if (null != contactsItem && contactsItem.isConfigured()) {
                    String key = "container_contacts";
                    String title = application.getResources().getString(
                            StringResourceIds2.contacts);
                    if (ContainerInfo.getCachedString(
                            "brandedAndroidContactsShortcutName") != null) {
                        title = ContainerInfo
                                .getCachedString("brandedAndroidContactsShortcutName");
                    }
                    ComplianceItem emailComplianceItem = new ComplianceItem(
                            DrawableResourceIds.settings_contact, title, key);
                    emailComplianceItem.setPriority(10);
                    complianceItems.add(emailComplianceItem);
                }

                // The docs title is computed before its item is looked up, and the docs entry also
                // requires the docs app to be installed alongside this package.
                String docsTitle = application.getResources().getString(StringResourceIds2.docs);
                if (ContainerInfo.getCachedString("brandedAndroidDocsShortcutName") != null) {
                    docsTitle = ContainerInfo.getCachedString("brandedAndroidDocsShortcutName");
                }
                ContainerInfo docsItem = ContainerManager.findItem(
                        "container_docs", "container_mdm");
                if (null != docsItem && docsItem.isConfigured() && AppPackageHelper
                        .isDocsInstalled(application, application.getPackageName())) {
                    ComplianceItem docsComplianceItem = new ComplianceItem(
                            DrawableResourceIds.settings_docs, docsTitle,
                            "container_docs");
                    docsComplianceItem.setPriority(11);
                    complianceItems.add(docsComplianceItem);
                }

                ContainerInfo chatItem = ContainerManager.findItem(
                        "container_chat", "container_mdm");
                if (null != chatItem && chatItem.isConfigured()) {
                    String key = "container_chat";
                    String title = application.getResources().getString(
                            StringResourceIds2.chat);
                    if (ContainerInfo.getCachedString(
                            "brandedAndroidChatShortcutName") != null) {
                        title = ContainerInfo
                                .getCachedString("brandedAndroidChatShortcutName");
                    }
                    ComplianceItem emailComplianceItem = new ComplianceItem(
                            DrawableResourceIds.settings_chat, title, key);
                    emailComplianceItem.setPriority(12);
                    complianceItems.add(emailComplianceItem);
                }

                // The gateway title depends only on the status flag that reports connected
                // gateways.
                if (statusFlags.hasConnectedGateways()) {
                    ComplianceItem connectedGatewaysItem = new ComplianceItem(
                            DrawableResourceIds.settings_gateway, application.getResources()
                            .getString(StringResourceIds2.connected_gateways), "container_gateway");
                    connectedGatewaysItem.setPriority(13);
                    complianceItems.add(connectedGatewaysItem);
                }

                // With the vault enabled, MSAL accounts take precedence: the ADAL title is checked
                // only when there are no MSAL accounts, so at most one of the two account titles
                // is added.
                if (FeatureFlags.isVaultEnabled()) {
                    SecureDaoService vaultHelper = application.getVaultHelper();
                    List<String> msalAccounts = vaultHelper.getMsalStore().getAccounts();
                    if (msalAccounts != null && msalAccounts.size() > 0) {
                        ComplianceItem msalItem = new ComplianceItem(DrawableResourceIds.settings_msal,
                                application.getResources().getString(StringResourceIds2.account_office_365), "container_msal");
                        msalItem.setPriority(21);
                        complianceItems.add(msalItem);
                    } else {
                        String[] adalAccounts = vaultHelper.getAdalStore().getAccounts();
                        if (adalAccounts != null && adalAccounts.length > 0) {
                            ComplianceItem adalItem = new ComplianceItem(DrawableResourceIds.settings_adal,
                                    application.getResources().getString(StringResourceIds2.adal_settings_header), "container_adal");
                            adalItem.setPriority(14);
                            complianceItems.add(adalItem);
                        }
                    }
                }
                // The launcher title is added whenever this container block runs, with no further
                // condition.
                ComplianceItem launcherItem = new ComplianceItem(DrawableResourceIds.settings_launcher
                        , application.getResources().getString(StringResourceIds2.settings_screen_launcher_name),
                        "container_launcher");
                launcherItem.setPriority(15);
                complianceItems.add(launcherItem);
            }

            // Disables every title collected so far except the compliance state and
            // "location_status" entries, so only those stay usable while out of compliance. Titles
            // added after this loop, namely downloads, location, privacy, SSO and the kiosk title,
            // are not touched by it.
            if (isNonCompliant()) {
                // The size is taken once; the loop only changes flags and never adds or removes
                // entries, so the count stays valid.
                int listSize = complianceItems.size();
                for (int index = 0; index < listSize; index++) {
                    complianceStatus = complianceItems.get(index);
                    // getDescription() holds the title key here, which is why it is compared
                    // against key strings.
                    if (!complianceStatus.getDescription().equals(
                            "container_device_compliance_state")
                            && !complianceStatus.getDescription().equals(
                            "location_status")) {
                        complianceStatus.setEnabled(false);
                    }
                }
            }
            // The downloads title needs the vendor downloads feature and a device that is not
            // shared.
            if (VendorVersion.getInstance().isDownloadsEnabled() && !ControlUtils.isSharedDevice()) {
                ComplianceItem downloadSettingsItem = new ComplianceItem(DrawableResourceIds.settings_downloads,
                        application.getResources().getString(
                                StringResourceIds2.settings_screen_download_settings_name),
                        "container_downloads");
                downloadSettingsItem.setPriority(16);
                complianceItems.add(downloadSettingsItem);
            }

            // Location consent is shown only when tracking is enabled and the device is not
            // shared.
            boolean isLocationTrackingEnabled = ConfigManager.getInstance().isLocationTrackingEnabled();
            boolean isShared = ControlUtils.isSharedDevice();

            if (isLocationTrackingEnabled && !isShared) {
                ComplianceItem locationConsentItem = new ComplianceItem(DrawableResourceIds.settings_location,
                        application.getResources().getString(
                                StringResourceIds2.container_title_location_status),
                        "container_location");
                locationConsentItem.setPriority(17);
                complianceItems.add(locationConsentItem);
            }

            if (statusFlags.isPrivacyEnabled()) {
                ComplianceItem privacyItem = new ComplianceItem(DrawableResourceIds.settings_privacy,
                        application.getResources().getString(
                                StringResourceIds2.container_title_privacy),
                        "container_privacy");
                privacyItem.setPriority(18);
                complianceItems.add(privacyItem);
            }

            // Evaluation stops at the first false condition, so the vault certificate store is
            // only queried when SSO and the vault are both enabled; the title shows only if a
            // certificate exists under the SSO alias.
            if (ClipboardSsoHelper.isSsoEnabled() && FeatureFlags.isVaultEnabled()
                    && application.getVaultHelper().getCertificateStore()
                    .findCertificate(ClipboardSsoHelper.getSsoCertificateAlias()) != null) {
                ComplianceItem ssoItem = new ComplianceItem(DrawableResourceIds.sso_icon, application.getResources().getString(StringResourceIds2.sso_settings_header), "container_sso");
                ssoItem.setPriority(19);
                complianceItems.add(ssoItem);
            }
            // The kiosk title comes from its model and may be null; it is the last title
            // collected.
            ComplianceItem kioskSettingsItem = ModelRegistry.getKioskTitleModel().getTitleItem();
            addIfNotNull(kioskSettingsItem, complianceItems);
        } catch (Exception e) {
            // Any exception stops collection at that point, but the titles gathered so far are
            // still synced below, so stored titles that were not reached this time are deleted
            // from the provider.
            FileLogger.logErrorWithDetails(TAG, e,"Error in fetching titles to be displayed");
        }
        // Add new entry to db. Already existing ones wont be mutated
        List<ComplianceItem> existingItems = new ArrayList<ComplianceItem>();
        // Loads every stored title so the current list can be compared with it; the row fields are
        // mapped back onto ComplianceItem the same way the insert below writes them.
        Cursor c = null;
        try {
            // No projection, selection or sort order is given, so all columns of all rows are read
            // in provider order.
            c = application.getContentResolver().query(
                    SettingsTitleProvider.contentUri, null, null, null, null);
            // moveToFirst() returning false means there are no stored rows, and existingItems
            // stays empty.
            if (c != null && c.moveToFirst()) {
                do {
                    String key = c.getString(c.getColumnIndex("_key"));
                    ComplianceItem existingItem = new ComplianceItem(key);
                    existingItem.setPayload(c.getString(c.getColumnIndex("_name")));
                    // The enabled flag is read back as true only when the stored integer is
                    // exactly 1.
                    existingItem.setEnabled(c.getInt(c.getColumnIndex("_isEnabled")) == 1);
                    existingItem.setName(c.getString(c.getColumnIndex("_description")));
                    existingItem.setPriority(c.getInt(c.getColumnIndex("_order")));
                    existingItem.setCount(c.getInt(c.getColumnIndex("_actionableItems")));
                    existingItems.add(existingItem);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception fetching existing titles");
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // Remove stored titles that are no longer shown
        boolean isActionableItemCountReset = false;
        // Each stored title missing from the new list is deleted by its _key; the flag records
        // that at least one row went away so the badge count can be recomputed afterwards.
        for (ComplianceItem item : existingItems) {
            // contains() relies on ComplianceItem.equals(), so what that method compares decides
            // whether a stored row counts as the same title as a new one.
            if (!complianceItems.contains(item)) {
                String[] selectionArgs = { item.getDescription() };
                application.getContentResolver().delete(SettingsTitleProvider.contentUri, "_key = ?", selectionArgs);
                isActionableItemCountReset = true;
            }
        }
        // Store titles that are not in the db yet
        for (ComplianceItem item : complianceItems) {
            // Only titles absent from the stored set are inserted; rows already stored keep their
            // stored values even if the new item carries different ones.
            if (!existingItems.contains(item)) {
                ContentValues values = new ContentValues();
                values.put("_key", item.getDescription());
                // The boolean is stored through ContentValues and read back by comparing
                // _isEnabled to 1 in the loading loop above.
                values.put("_isEnabled", item.isEnabled());
                values.put("_description", item.getName());
                values.put("_name", item.getPayload());
                values.put("_order", item.getPriority());
                values.put("_actionableItems", item.getCount());
                application.getContentResolver().insert(SettingsTitleProvider.contentUri, values);
            }
        }

        // The actionable count is resynced only after a deletion; inserting new titles alone does
        // not trigger it.
        if (isActionableItemCountReset) {
            SettingsBadgeUpdater.syncActionableCount();
        }
    }

    /**
     * Delegates directly to MdmDetector.
     */
    @Override
    public boolean isManaged() {
        return MdmDetector.isManaged();
    }

    /**
     * Returns true as soon as any related package of this app is installed, stopping at the first
     * match, and logs the result; it uses the application singleton instead of the field.
     */
    @Override
    public boolean isEnabled() {
        ControlApplication application = ControlApplication.getInstance();
        boolean isInstalled = false;

        // An empty list of related packages leaves the result false.
        for (String pkg : AppPackageHelper.getRelatedPackages(application.getPackageName())) {
            if (application.getBroadcastManager().isInstalled(pkg)) {
                isInstalled = true;
                break;
            }
        }

        FileLogger.logInfoMessages(TAG, "First Party Apps Installed returned as: " + isInstalled);
        return isInstalled;
    }

    /**
     * True only for NON_COMPLIANT, a narrower test than the != COMPLIANT checks used elsewhere in
     * this class.
     */
    public boolean isNonCompliant() {
        ComplianceState complianceState = AppComponent.getInstance()
                .getComplianceManager().getComplianceState();
        return complianceState == ComplianceState.NON_COMPLIANT;
    }

    /**
     * Builds label and value rows for the passcode and workplace policies. The passcode rows
     * appear only when device restrictions exist; the four workplace rows for passcode,
     * screenshots, secure browser and secure viewer are always added, each with a yes or no value.
     */
    @Override
    public List<RestrictionItem> getPolicies() {
        //Security Policies
        List<RestrictionItem> restrictionItemList = new ArrayList<>();
        // Reads the account configuration through the application singleton rather than the field.
        AccountConfig accountConfig = ControlApplication.getInstance().getSettings();
        // Device restriction policies
        if (accountConfig.getRestrictionPolicy().hasDeviceRestrictions()) {
            // The minimum length row is left out when length restriction is disabled.
            boolean isForPasscode = !accountConfig.getRestrictionPolicy().isLengthRestrictionDisabled();
            if (isForPasscode) {
                int minPasscodeLen = accountConfig.getRestrictionPolicy().getMinPasscodeLength();
                restrictionItemList.add(new RestrictionItem(application.getString(
                        StringResourceIds2.minimum_passcode_length), String.valueOf(minPasscodeLen)));
            }
            String minPassQuality = accountConfig.getRestrictionPolicy().getPasscodeQuality();
            restrictionItemList.add(new RestrictionItem(application.getString(
                    StringResourceIds2.passcode_quality), minPassQuality));
            // Minimum lowercase and uppercase characters
            int minLowerCase = accountConfig.getRestrictionPolicy().getMinLowercase();
            // Lowercase and uppercase minimums of zero or less are left out rather than shown as
            // 0.
            if (minLowerCase > 0)
                restrictionItemList.add(new RestrictionItem(application.getString(
                        StringResourceIds2.passcode_min_lowercase), String.valueOf(minLowerCase)));
            int minUppercase = accountConfig.getRestrictionPolicy().getMinUppercase();
            if (minUppercase > 0)
                restrictionItemList.add(new RestrictionItem(application.getString(
                        StringResourceIds2.passcode_min_uppercase), String.valueOf(minUppercase)));
            // The value tells whether the passcode restrictions apply on the next passcode change
            // or immediately.
            String repeatedCharString = accountConfig.getRestrictionPolicy().appliesOnNextPasscodeChange() ? application.getString(
                    StringResourceIds2.passcode_restrictions_apply_on_next_passcode_change) : application.getString(
                    StringResourceIds2.passcode_restrictions_apply_immediately);
            restrictionItemList.add(new RestrictionItem(application.getString(
                    StringResourceIds2.passcode_restrictions), repeatedCharString));
            int passcodeAge = accountConfig.getRestrictionPolicy().getMaxPasscodeAgeDays();
            // The plural form is chosen by passcodeAge and the same number is the format argument,
            // so 1 gives the singular day form and 30 gives the plural form with 30 inserted.
            if (passcodeAge > 0)
                restrictionItemList.add(new RestrictionItem(application.getString(
                        StringResourceIds2.passcode_max_age), application.getResources().getQuantityString(PasscodeResourceIds.passcode_max_age_days, passcodeAge,
                        passcodeAge)));
            // The idle time is shown as its raw number with no unit added here.
            int idleTime = accountConfig.getRestrictionPolicy().getIdleTimeForAutoLock();
            restrictionItemList.add(new RestrictionItem(application.getString(
                    StringResourceIds2.idle_time_for_auto_lock), String.valueOf(idleTime)));
        }
        // Each workplace label is a format string filled with the workplace name from
        // DeviceCapabilities.
        String passcodeEnforcedStr = String.format(application.getString(
                StringResourceIds2.enforced_passcode_on_workplace), DeviceCapabilities.getWorkplaceName());
        boolean isEnforcePasscode = accountConfig.getRestrictionPolicy().isPasscodeEnforced();
        String enforcedValue = isEnforcePasscode ? application.getString(
                StringResourceIds2.yes) : application.getString(
                StringResourceIds2.no);
        restrictionItemList.add(new RestrictionItem(passcodeEnforcedStr, enforcedValue));
        String disableScreenshots = String.format(
                application.getString(StringResourceIds2.disabled_screenshots), DeviceCapabilities.getWorkplaceName());
        // The value reads yes when the data leak policy reports screenshots as disabled.
        boolean isScreenshotsEnabled = accountConfig.getDataLeakPolicy().areScreenshotsDisabled();
        String screenshotsEnabledValue = isScreenshotsEnabled ? application.getString(
                StringResourceIds2.yes) : application.getString(
                StringResourceIds2.no);
        restrictionItemList.add(new RestrictionItem(disableScreenshots, screenshotsEnabledValue));
        String enforceSecureURI = String.format(application.getString(
                StringResourceIds2.enforced_secure_browser),
                DeviceCapabilities.getWorkplaceName());
        boolean isSecureBrowser = accountConfig.getStatusFlags().isSecureBrowserEnforced();
        String enforceURIValue = isSecureBrowser ? application.getString(StringResourceIds2.yes) :
                application.getString(StringResourceIds2.no);
        restrictionItemList.add(new RestrictionItem(enforceSecureURI, enforceURIValue));
        String enforceDocViewer = String.format(application.getString(
                StringResourceIds2.enforced_secure_viewer),
                DeviceCapabilities.getWorkplaceName());
        boolean isDocViewer = accountConfig.getStatusFlags().isSecureViewerEnforced();
        String enforceDocViewerValue = isDocViewer ? application.getString(StringResourceIds2.yes) :
                application.getString(StringResourceIds2.no);
        restrictionItemList.add(new RestrictionItem(enforceDocViewer, enforceDocViewerValue));
        return restrictionItemList;
    }

    /**
     * Cancels the notifications matching the given id and status through NotificationHelper, using
     * the system notification manager.
     */
    @Override
    public void setStatus(int status, String id) {
        NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(mNotificationManager, id, status);
    }

    /**
     * Navigates to the settings section named by title_key. If the current UI handler is the
     * DelegatorActivity navigation handler and its target is running, a message is sent to it;
     * otherwise a new DelegatorActivity is started, but only when launchActivity is true. With
     * launchActivity false and no running navigation target nothing happens.
     */
    @Override
    public void setFlag(final String title_key, boolean launchActivity) {
        // The handler is compared by name rather than by type, so any other handler, or null, goes
        // to the last branch.
        BaseHandler messageHandler = application.getUiHandler();
        Bundle bundle = new Bundle();
        bundle.putString("container_key", title_key);
        // A handler that matches but has a stopped target either relaunches below or, with
        // launchActivity false, does nothing.
        if (null != messageHandler && messageHandler.getHandlerName()
                .equals(DelegatorActivity.NavigationHandler.class.getName())) {
            // The target is cast to Stoppable, so the navigation handler's target must implement
            // it.
            Stoppable stoppable = (Stoppable) messageHandler.getTarget();
            if (null != stoppable && stoppable.isRunning()) {
                FileLogger.logDebugMessages(TAG, "Sending NAVIGATE_DIRECT message to Delegator Handler with title key:" + title_key);
                Message msg = new Message();
                msg.setData(bundle);
                msg.what = 1;
                messageHandler.sendMessage(msg);
                return;
            } else if (launchActivity) {
                FileLogger.logDebugMessages(TAG, "Launching Summary Fragment activity with title key:" , title_key);
                if (null != stoppable) {
                    stoppable.finish();
                }
                // NEW_TASK is needed because the activity is started from the application context,
                // and CLEAR_TASK removes any activities already in that task; the key travels in
                // the fragment bundle extra under the NAVIGATE_DIRECT action.
                Intent intent = new Intent(
                        application,
                        DelegatorActivity.class);
                intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
                intent.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.getApplicationContext().startActivity(intent);
                return;
            }
        } else if (launchActivity) {
            FileLogger.logDebugMessages(TAG, "Launching Summary Fragment activity with title key:" , title_key);
            Intent intent = new Intent(application,
                    DelegatorActivity.class);
            intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            intent.putExtra("EXTRA_FRAGMENT_BUNDLE", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Returns support contact data in a ValueHolder9: a valid email in the second slot, a
     * non-empty but invalid email in the first slot, and a phone number in the third slot. For
     * example, email "help" and number "555" give first "help" and third "555", and the stored
     * free-text support information is not read.
     */
    @Override
    public ValueHolder9 getSettings() {
        ValueHolder9 settings = new ValueHolder9();
        String supportEmail = ContainerInfo.getCachedString("supportContactEmail");
        String supportNumber = ContainerInfo.getCachedString("supportContactNumber");
        // Tracks whether the email was empty, because the free-text fallback is used only when the
        // email is missing too.
        boolean emailMissing = false;
        if (!TextUtils.isEmpty(supportEmail)) {
            if (ObjectUtils2.isValidEmail(supportEmail)) {
                settings.setSecond(supportEmail);
            } else {
                settings.setFirst(supportEmail);
            }
        } else {
            emailMissing = true;
        }
        // The stored support information is only parsed when both email and number are missing
        boolean parseSupportInfo = false;
        // A number shorter than three characters, such as "12", counts as missing and is not
        // stored.
        if (!TextUtils.isEmpty(supportNumber) && supportNumber.length() >= 3) {
            settings.setThird(supportNumber);
        } else {
            parseSupportInfo = emailMissing;
        }
        // The parsed fallback writes into the same holder, but runs only when neither cached value
        // was stored.
        if (parseSupportInfo) {
            parseSupportInfo(application.getSettingsManager().getSettingsStore()
                    .getValue("supportInformation"), settings);
        }

        return settings;
    }

    /**
     * Lists the related packages of this app that are installed, in the order AppPackageHelper
     * returns them.
     */
    @Override
    public List<UninstallAppsActivity.AppItem> getUninstallApps() {
        Context context = ControlApplication.getInstance();
        List<UninstallAppsActivity.AppItem> installedAppList = new ArrayList<UninstallAppsActivity.AppItem>();
        for (String pkg : AppPackageHelper.getRelatedPackages(context.getPackageName())) {
            if (AppPackageHelper.isPackageInstalled(context, pkg)) {
                installedAppList.add(new UninstallAppsActivity.AppItem(pkg));
            }
        }
        return installedAppList;
    }

    /**
     * Returns the app list held by the app store without filtering.
     */
    @Override
    public List<ApiResult> getAppList() {
        return application.getSettingsManager().getAppStore().getApps();
    }

    /**
     * Collects restriction entries for display. When an active policy exists, its blocked items
     * come first, then one entry for each recognised policy name whose condition holds, then an
     * optional work identity certificate entry; the DLP, secure chat and AMAPI entries are checked
     * whether or not a policy is active.
     */
    @Override
    public List<DeviceInfo3> getRestrictions() {
        List<DeviceInfo3> restrictions = new ArrayList<>();
        PolicyConfig2 policyConfig2 = application.getFeatureFlags()
                .getActivePolicy();
        Context context = application.getApplicationContext();
        // With no active policy only the DLP, chat and AMAPI checks below can add entries.
        if (policyConfig2 != null) {
            restrictions.addAll(MdmPolicyHub.getInstance()
                    .getBlockedItems(application));
            // Policy names are matched by exact string, so a name with different case or spelling
            // is ignored.
            for (final String policyName : policyConfig2.getPolicyNames()) {

                if (policyName.equals("Generic Email Policy")) {
                    GenericEmailConfig emailConfig = policyConfig2.getGenericEmailConfig();
                    if (emailConfig != null && emailConfig.isEnabled()) {
                        // An enabled email policy is listed only while email setup is pending or
                        // access configuration is pending or required.
                        boolean emailDiscardable = (GenericEmailConfig
                                .isSetupPending() || AccessHelper.isSetupPending() || AccessHelper.isConfigRequired());
                        if (emailDiscardable) {
                            restrictions.add(new DeviceInfo3(policyName,
                                    context.getString(StringResourceIds2.native_email)));
                        }
                    }
                } else if (policyName.equals("Exchange Active Sync")) {
                    AccessHelper accessConfig = policyConfig2.getExchangeConfig();
                    if (accessConfig != null && accessConfig.isEnabled()) {
                        boolean discardable = (AccessHelper.isConfigRequired()
                                || AccessHelper.isSetupPending());
                        if (discardable) {
                            restrictions.add(new DeviceInfo3(policyName,
                                    context.getString(StringResourceIds2.exchange_account)));
                        }

                    }
                } else if (policyName.equals("Bookmark Settings")) {
                    WebShortcutsPolicyDAModel bookMarkConfig = policyConfig2
                            .getWebShortcutsPolicy();
                    if (bookMarkConfig != null
                            && bookMarkConfig.hasHomepageShortcuts()) {
                        restrictions.add(new DeviceInfo3(policyName,
                                context.getString(StringResourceIds2.web_shortcuts)));
                    }
                } else if (policyName.equals("VPN Profiles")) {
                    VpnPolicy3 vpnConfig = policyConfig2.getVpnPolicy();
                    if (vpnConfig != null && vpnConfig.hasProfiles()) {
                        // A VPN policy with profiles is listed when configuration is required, a
                        // profile is in progress or all profiles are installed.
                        boolean discardable = (VpnPolicy3
                                .isVpnConfigRequired()
                                || VpnPolicy3
                                .hasProfileInProgress() || VpnPolicy3
                                .areAllProfilesInstalled());
                        if (discardable) {
                            restrictions.add(new DeviceInfo3(policyName,
                                    context.getString(StringResourceIds2.vpn)));
                        }
                    }
                } else if (policyName.equals("Certificates Payload")
                        && hasRemovedInstalledCerts()) {
                    // Certificates are listed only when the REMOVE_INSTALLED_CERTS property is set
                    // and the certificate policy has at least one certificate.
                    boolean supportedMap = false;
                    AppPolicy appPolicy = policyConfig2.getCertificatePolicy();
                    if (appPolicy != null) {
                        Map<String, String> certificateMap = appPolicy.getCertificates();
                        if (certificateMap != null && certificateMap.size() > 0) {
                            supportedMap = true;
                        }
                    }
                    if (supportedMap) {
                        restrictions.add(new DeviceInfo3(policyName,
                                context.getString(StringResourceIds2.certificates)));
                    }
                }
            }

            // The work identity certificate entry uses the same certificate-map check as above but
            // does not depend on the policy names or on that property.
            if (DeviceCapabilities.isWorkIdentityCertEnabled()) {
                boolean supportedMap = false;
                AppPolicy appPolicy = policyConfig2.getCertificatePolicy();
                if (appPolicy != null) {
                    Map<String, String> certificateMap = appPolicy.getCertificates();
                    if (certificateMap != null && certificateMap.size() > 0) {
                        supportedMap = true;
                    }
                }
                if (supportedMap) {
                    restrictions.add(new DeviceInfo3(
                            "Work Identity Certificate Policy",
                            context.getString(StringResourceIds2.id_cert_title)));
                }
            }
        }

        // Ownership type is read as a plain integer and compared with the values 3 and 1 just
        // below.
        AccountConfig accountConfig = application.getSettings();
        int ownershipInfo = accountConfig
                .getEnrollmentInfo().getOwnershipType();
        // The native email DLP branch takes precedence; the policy DLP branch runs only when it
        // fails, so at most one DLP entry is added.
        if (accountConfig.getEmailDlpSettings().isNativeEmailDlpEnabled() && (ownershipInfo == 3 || ownershipInfo == 1)) {
            restrictions.add(new DeviceInfo3(
                    "Enterprise DLP policy",
                    context.getString(StringResourceIds2.secure_email)));
        } else if (policyConfig2 != null
                && policyConfig2.getDlpPolicy() != null) {
            DlpPolicy dlpPolicy = policyConfig2.getDlpPolicy();
            if (dlpPolicy.isDlpAllowed() || dlpPolicy.isDlpBlocked()) {
                restrictions.add(new DeviceInfo3(
                        "Enterprise DLP policy", context.getString(StringResourceIds2.secure_email)));
            }
        }
        if (accountConfig.getStatusFlags().isSecureChatEnabled()) {
            // Secure chat counts as configured when the stored CHAT_CONFIGURATION_STATUS integer
            // equals 0.
            boolean isChatConfigured = application.getSettingsManager().getSettingsStore().getInt(
                    "CHAT_CONFIGURATION_STATUS") == 0;
            if (isChatConfigured) {
                restrictions.add(new DeviceInfo3(
                        "maas360securechat", context.getString(StringResourceIds2.secure_chat)));
            }
        }
        // On a managed device type the AMAPI manager's own restriction items are appended last.
        if (ControlUtils.hasManagedDeviceType()) {
            restrictions.addAll(AppComponent.getInstance().getAmapiManager().getRestrictionItems(application));
        }
        return restrictions;
    }

    /**
     * Builds the list of installed SDK client apps from the client store, keeping each stored SDK
     * version, then makes sure this app's own package and any active multi-OEM solution package
     * are included.
     */
    @Override
    public List<AppInfo2> getInstalledPackages() {
        List<AppInfo2> installedPackages = new ArrayList<AppInfo2>();
        List<ContentValues> packageList = null;
        // The size is logged straight away, so the store must return a list rather than null.
        packageList = application.getSettingsManager().getSdkClientStore().getAllClients();
        FileLogger.logInfoMessages(TAG, "Total app : " + packageList.size());
        PackageInfo packageInfo = null;
        String packageName = null;
        boolean isOwnPackageInstalled = false;
        // Resolved once so each client record can be compared with it in the loop.
        String ownPackageName = KioskPackageResolver.resolveKioskPackage(application.getPackageName());

        for (ContentValues cv : packageList) {
            try {
                packageName = cv
                        .getAsString("clientPackageName");
                packageInfo = application.getBroadcastManager().getPackageInfo(packageName);
                if (packageInfo != null) {
                    installedPackages.add(new AppInfo2(packageInfo, cv
                            .getAsInteger("sdkVersion")));
                }
                // The own-package flag is set on a name match even when getPackageInfo returned
                // null, but not when the lookup threw, because the exception skips this line; in
                // the throwing case addOwnPackageInfo tries again and ignores the failure.
                if (!isOwnPackageInstalled && ownPackageName.equals(packageName)) {
                    isOwnPackageInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                FileLogger.logDebugMessages(TAG, packageName," not found on device");
            }
        }
        // Adds the own package, with SDK version 0, only when no client record named it.
        if (!isOwnPackageInstalled) {
            addOwnPackageInfo(installedPackages);
        }
        // The solution package is appended without a duplicate check, after all client records.
        addSolutionPackageInfo(installedPackages);
        return installedPackages;
    }

    /**
     * Builds the device detail rows in display order. Most rows are always present even with empty
     * values, such as installed date, last reported and last upload; others depend on enrollment,
     * mode, policies, ownership settings, PII settings and vault certificates.
     */
    @Override
    public List<DeviceInfoItem> getProfiles() {
        List<DeviceInfoItem> deviceInfoItems = new ArrayList<>();
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.account_number),
                getConfigValue("BILLING_ID")));
        // The user name row appears only when the user is enrolled or enrollment has started;
        // shared devices show the not_available text, and an empty user name drops the row.
        if (DeviceCapabilities.isUserEnrolled() || ControlApplication.getInstance()
                .getDeviceAdmin().isEnrollmentStarted()) {
            String userAccount = ControlUtils.isSharedDevice() ? application
                    .getString(StringResourceIds2.not_available)
                    : DeviceUtils2.getUserName();

            if (!TextUtils.isEmpty(userAccount)) {
                deviceInfoItems.add(new DeviceInfoItem(application
                        .getString(StringResourceIds2.user_name), userAccount));
            }
        }
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.device_name),
                getConfigValue("DeviceName")));
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.maas360_device_id),
                getConfigValue("CSN")));
        // The label row is a format string filled with the upload app label string.
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.maas360_app_label),
                String.format(application.getString(StringResourceIds2.appnamefordisplay),
                        application.getString(StringResourceIds2.appname_label_for_upload))));
        // The app version row carries a click listener used as a hidden debug-logging toggle.
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.app_version),
                DeviceUtils2.getAppVersion(), new View.OnClickListener() {

            // The tap counter lives in this listener instance, so it starts at 0 again each time
            // getProfiles() builds a new list.
            int tapCount = 0;

            // Taps are counted only on the row whose label text matches the app version string.
            void handleClick(View view) {
                // Taps are ignored while device admin is active
                if (application.isDeviceAdminActive()) {
                    return;
                }

                TextView labelTextView = (TextView) view.findViewById(ViewIds4.labelText);
                String labelText = labelTextView.getText().toString();
                if (labelText.equals(application.getString(StringResourceIds2.app_version))) {
                    tapCount++;
                    // The tenth counted tap resets the counter and toggles debug logging, so ten
                    // taps turn it on and ten more turn it off; a toast reports the new state.
                    if (tapCount >= 10) {
                        tapCount = 0;
                        // getToggledDebugState() supplies the new state, which is then applied and
                        // used to pick the toast text.
                        boolean debugEnabled = DebugLogManager.getToggledDebugState();
                        DebugLogManager.setDebugEnabled(debugEnabled);
                        if (debugEnabled) {
                            Toast.makeText(ControlApplication.getInstance(),
                                    StringResourceIds2.enable_debug_msg,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ControlApplication.getInstance(),
                                    StringResourceIds2.disable_debug_msg,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        }));

        DeviceInfoItem workplaceAppsItem = new DeviceInfoItem(application.getString(StringResourceIds2.workplace_apps),
                application.getString(StringResourceIds2.workplace_apps_details),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(application,
                                WorkplaceAppsListDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        application.startActivity(intent);
                    }
                });
        deviceInfoItems.add(workplaceAppsItem);


        String enterpriseSdkString = application.getEnrollmentHelper().getEnterpriseSdks();
        if (DeviceUtils2.isNotEmpty(enterpriseSdkString)) {
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.enterprise_sdks), enterpriseSdkString));
        }


        // Shows only the first account of type com.google, with its name trimmed; no row is added
        // when there are none.
        AccountManager accountManager = (AccountManager) application.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccountsByType("com.google");
        if (accounts != null && accounts.length > 0) {
            Account account = accounts[0];
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.primary_google_account), account.name.trim()));
        }
        String c2dmRegId = settingsStore.getValue("DeviceNotificationId");
        boolean isC2dmRegistered = false;
        String c2dmEnabled = settingsStore.getValue("C2DMEnabled");
        // Notifications count as disabled only when C2DMEnabled is literally "false", ignoring
        // case; a missing or different value leaves them enabled.
        boolean disableNotification = DeviceUtils2.isNotEmpty(c2dmEnabled)
                && c2dmEnabled.equalsIgnoreCase("false");
        // Registration requires a stored notification id as well as notifications not being
        // disabled.
        if (DeviceUtils2.isNotEmpty(c2dmRegId) && !disableNotification) {
            isC2dmRegistered = true;
        }
        String pushType = "";
        String notificationStatus = "";
        if (isC2dmRegistered) {
            notificationStatus = application.getResources().getString(StringResourceIds2.yes);
        } else {
            notificationStatus = application.getResources().getString(StringResourceIds2.no);
        }
        String pushNotificationType = settingsStore.getValue("pushNotification.type");
        // The push type label follows the stored type ignoring case, and anything else, including
        // a missing value, uses the FCM label.
        if ("GCM".equalsIgnoreCase(pushNotificationType)) {
            pushType = application.getString(StringResourceIds2.notification_type_gcm);
        } else if ("ADM".equalsIgnoreCase(pushNotificationType)) {
            pushType = application.getString(StringResourceIds2.notification_type_adm);
        } else if ("FCM".equalsIgnoreCase(pushNotificationType)) {
            pushType = application.getString(StringResourceIds2.notification_type_fcm);
        } else {
            pushType = application.getString(StringResourceIds2.notification_type_fcm);//default
        }

        deviceInfoItems.add(new DeviceInfoItem(String.format(application.getString(StringResourceIds2.gcm_registered),
                pushType), notificationStatus));
        ConnectivityManager connectivityManager = (ConnectivityManager) application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        String gcmStatus = application.getResources().getString(StringResourceIds2.disabled);
        // The status reads enabled only when registered and the background data setting is on.
        if (isC2dmRegistered && connectivityManager.getBackgroundDataSetting()) {
            gcmStatus = application.getResources().getString(StringResourceIds2.enabled);
        }
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.google_c2dm), gcmStatus));

        String registrationDate = "";
        registrationDate = settingsStore.getValue("REGISTRATION_TIME");
        if (DeviceUtils2.isEmpty(registrationDate)) {
            // Fall back to the DB upgrade time when no registration time is stored
            String upgradeTime = settingsStore.getValue("dbUpgradeTime");
            if (DeviceUtils2.isNotEmpty(upgradeTime)) {
                // Writing the fallback back means later calls find REGISTRATION_TIME directly, so
                // getProfiles() can change the settings store.
                settingsStore.setValue("REGISTRATION_TIME", upgradeTime);
                registrationDate = upgradeTime;
            }
        }
        String displayRegTime = "";
        // A parse or format failure is logged, displayRegTime stays empty and the installed date
        // row is still added.
        if (registrationDate != null && !registrationDate.equals("")) {
            try {
                Timestamp timeStamp = DeviceUtils2.toTimestamp(registrationDate);
                Date resultDate = new Date(timeStamp.getTime());
                DateFormat sdfDate = android.text.format.DateFormat
                        .getDateFormat(application);
                DateFormat sdfTime = android.text.format.DateFormat
                        .getTimeFormat(application);
                String tmpRegDate = sdfDate.format(resultDate);
                String tmpRegTime = sdfTime.format(resultDate);
                displayRegTime = tmpRegDate + " " + tmpRegTime;
            } catch (Exception e) {
                // Only logging happens here; the empty display value is kept.
                FileLogger.logError(TAG, e);
            }
        }
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.installed_date), displayRegTime));

        String lastdeviceReportedTime = "";
        try {
            long lastHeartBeatTime = settingsStore
                    .getLong("LAST_HEART_BEAT_TIME");
            // When the stored heartbeat time equals -1111111111L no time is formatted and the last
            // reported row shows an empty value.
            if (lastHeartBeatTime != -1111111111L) {
                Timestamp timeStamp = new Timestamp(lastHeartBeatTime);
                Date resultDate = new Date(timeStamp.getTime());
                DateFormat sdfDate = android.text.format.DateFormat
                        .getDateFormat(application);
                DateFormat sdfTime = android.text.format.DateFormat
                        .getTimeFormat(application);
                String tmpLastReportDate = sdfDate.format(resultDate);
                String tmpLastReportTime = sdfTime.format(resultDate);
                lastdeviceReportedTime = tmpLastReportDate + " "
                        + tmpLastReportTime;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.last_reported), lastdeviceReportedTime));

        String dataUploadTime = "";
        try {
            String lastUploadTime = getConfigValue("LAST_DATA_UPLOAD_TIME");
            if (DeviceUtils2.isNotEmpty(lastUploadTime)) {
                Timestamp timeStamp = DeviceUtils2.toTimestamp(lastUploadTime);
                Date resultDate = new Date(timeStamp.getTime());
                DateFormat sdfDate = android.text.format.DateFormat.getDateFormat(application);
                DateFormat sdfTime = android.text.format.DateFormat.getTimeFormat(application);
                String tmpDate = sdfDate.format(resultDate);
                String tmpTime = sdfTime.format(resultDate);
                dataUploadTime = tmpDate + " " + tmpTime;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.last_upload_date), dataUploadTime));

        // Unlike the last reported row, the threat detection row is added only when the time
        // differs from -1111111111L.
        long timeStamp = ThreatRegistry.getLastThreatDetectionTime();
        if (timeStamp != -1111111111L) {
            Date resultDate = new Date(timeStamp);
            DateFormat sdfDate = android.text.format.DateFormat.getDateFormat(application);
            DateFormat sdfTime = android.text.format.DateFormat.getTimeFormat(application);
            String tmpDate = sdfDate.format(resultDate);
            String tmpTime = sdfTime.format(resultDate);
            String threatDetectionTimeStamp = tmpDate + " " + tmpTime;
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.last_threat_detection_time), threatDetectionTimeStamp));
        }

        // In MDM mode a policy row is always added, empty when policy info is not available.
        if (ControlUtils.isMdmMode()) {
            String policyDetails = "";
            // Without available policy info the row keeps an empty value.
            if (application.getFeatureFlags()
                    .isPolicyInfoAvailable()) {
                String policySetName = PolicyNameFormatter.format(settingsStore
                        .getValue("PolicySetName"));
                String policySetVersion = settingsStore
                        .getValue("PolicyVersion");
                String lastPolicyUpdateTime = "";
                PolicyRegistry policyRegistry = application
                        .getFeatureFlags().getActivePolicy();
                // When the stored policy set name is empty, the name and version come from the
                // active policy registry instead, and the details start as the bare name.
                if (TextUtils.isEmpty(policySetName) && policyRegistry != null
                        && !TextUtils.isEmpty(policyRegistry.getPolicySetName())) {
                    policySetName = policyRegistry.getPolicySetName();
                    policySetVersion = policyRegistry.getPolicyVersion();
                    policyDetails = policySetName;
                }
                // With both parts present the details become name plus version, for example
                // "Default (ver 3)"; with only a name, the bare name from the fallback above is
                // kept.
                if (!TextUtils.isEmpty(policySetVersion)
                        && !TextUtils.isEmpty(policySetName)) {
                    policyDetails = policySetName + " (ver "
                            + policySetVersion + ")";
                }
                lastPolicyUpdateTime = settingsStore
                        .getValue("LastPolicyUpdateTime");
                // The last update time is appended on a new line after the name and version.
                if (DeviceUtils2.isNotEmpty(lastPolicyUpdateTime)) {
                    Timestamp timeStamp1 = DeviceUtils2.toTimestamp(lastPolicyUpdateTime);
                    Date resultDate = new Date(timeStamp1.getTime());
                    DateFormat sdfDate = android.text.format.DateFormat.getDateFormat(application);
                    DateFormat sdfTime = android.text.format.DateFormat.getTimeFormat(application);
                    String tmpPolicyUpdateDate = sdfDate.format(resultDate);
                    String tmpPolicyUpdateTime = sdfTime.format(resultDate);
                    lastPolicyUpdateTime = tmpPolicyUpdateDate + " " + tmpPolicyUpdateTime;
                    policyDetails = policyDetails + "\n" + lastPolicyUpdateTime;
                }
            }
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.policy), policyDetails));
        }

        // On a managed device type a second policy row is built from the AMAPI policy info; it is
        // added even when that info is null, with an empty value.
        if (ControlUtils.hasManagedDeviceType()) {
            String policyDetails = "";
            ConfigItem configItem = AppComponent.getInstance().getAmapiManager().getPolicyInfo();
            if (configItem != null) {
                String policySetName = PolicyNameFormatter.format(configItem
                        .getPolicyName());
                String policyVersion = configItem.getPolicyVersion();
                if (!TextUtils.isEmpty(policyVersion)
                        && !TextUtils.isEmpty(policySetName)) {
                    policyDetails = policySetName + " (ver "
                            + policyVersion + ")";
                }

                // Only a positive stored update time is shown.
                long lastPolicyUpdateTime = settingsStore.getLong("AMAPIPolicyUpdateTime");
                if (lastPolicyUpdateTime > 0) {
                    Date resultDate = new Date(lastPolicyUpdateTime);
                    DateFormat sdfDate = android.text.format.DateFormat.getDateFormat(application);
                    DateFormat sdfTime = android.text.format.DateFormat.getTimeFormat(application);
                    String tmpPolicyUpdateDate = sdfDate.format(resultDate);
                    String tmpPolicyUpdateTime = sdfTime.format(resultDate);

                    // Here the time comes before the date in the joined text.
                    String lastPolicyUpdateTimeString = tmpPolicyUpdateTime + " "
                            + tmpPolicyUpdateDate;
                    policyDetails = policyDetails + "\n" + lastPolicyUpdateTimeString;
                }
            }

            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.policy), policyDetails));
        }

        // The persona policy row appears only when the persona policy is applied.
        if (AppComponent.getInstance().getPersonaManager()
                .getPersonaPolicy().isApplied()) {
            String policySetName = PolicyNameFormatter.format(settingsStore
                    .getValue("policy.persona.name"));
            final String policySetVersion = settingsStore
                    .getValue("policy.persona.version");
            final String lastPolicyUpdateTime = AppComponent.getInstance().getPersonaManager()
                    .getLastPolicyUpdateTime();
            // An empty or missing persona name becomes an empty string so the concatenations below
            // never insert null.
            if (DeviceUtils2.isEmpty(policySetName)) {
                policySetName = "";
            }
            if (!DeviceUtils2.isEmpty(policySetVersion)
                    && !DeviceUtils2.isEmpty(policySetName)) {
                policySetName = policySetName + " (ver "
                        + policySetVersion + ")";
            }
            if (DeviceUtils2.isNotEmpty(lastPolicyUpdateTime)) {

                Calendar resultCal = Calendar.getInstance();
                // The persona update time must be a decimal millisecond count; Long.parseLong
                // throws NumberFormatException otherwise, and no catch surrounds this block.
                final long lastPolicyFetchTime = Long.parseLong(lastPolicyUpdateTime);
                resultCal.setTimeInMillis(lastPolicyFetchTime);
                Date resultDate = resultCal.getTime();
                DateFormat sdfDate = android.text.format.DateFormat.getDateFormat(application);
                DateFormat sdfTime = android.text.format.DateFormat.getTimeFormat(application);
                String tmpPolicyUpdateDate = sdfDate.format(resultDate);
                String tmpPolicyUpdateTime = sdfTime.format(resultDate);
                String lastPolicyUpdateTimeString = tmpPolicyUpdateDate
                        + " " + tmpPolicyUpdateTime;
                policySetName = policySetName + "\n"
                        + lastPolicyUpdateTimeString;
            }


            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.persona_policy), policySetName));
        }

        // MTD policy information under device details
        if (MtdFacade.isEnabled() && MtdFacade.getPolicy() != null) {
            String policySetNameMtd = PolicyNameFormatter.format(MtdFacade.getPolicyName());
            String policySetVersionMtd = MtdFacade.getPolicyVersion();
            String lastPolicyUpdateTimeMtd = MtdFacade.getLastPolicyUpdateTime();
            if (DeviceUtils2.isEmpty(policySetNameMtd)) {
                policySetNameMtd = "";
            }
            if (!DeviceUtils2.isEmpty(policySetVersionMtd)
                    && !DeviceUtils2.isEmpty(policySetNameMtd)) {
                policySetNameMtd = policySetNameMtd + " (ver "
                        + policySetVersionMtd + ")";
            }
            if (DeviceUtils2.isNotEmpty(lastPolicyUpdateTimeMtd)) {

                Calendar resultCal = Calendar.getInstance();
                // As above, the MTD update time must parse as a millisecond count.
                final long lastPolicyFetchTime = Long.parseLong(lastPolicyUpdateTimeMtd);
                resultCal.setTimeInMillis(lastPolicyFetchTime);
                Date resultDate = resultCal.getTime();
                DateFormat sdfDate = android.text.format.DateFormat.getDateFormat(application);
                DateFormat sdfTime = android.text.format.DateFormat.getTimeFormat(application);
                String tmpPolicyUpdateDate = sdfDate.format(resultDate);
                String tmpPolicyUpdateTime = sdfTime.format(resultDate);
                String lastPolicyUpdateTimeString = tmpPolicyUpdateDate
                        + " " + tmpPolicyUpdateTime;
                policySetNameMtd = policySetNameMtd + "\n"
                        + lastPolicyUpdateTimeString;
            }


            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.mtd_policy_my_device_header), policySetNameMtd));
        }

        String enableDeviceOwner = settingsStore
                .getValue("EnableDeviceOwnershipEndusers");
        String ownerShipInfo = settingsStore
                .getValue("Ownership");
        // The ownership row is shown only when EnableDeviceOwnershipEndusers equals "yes" ignoring
        // case.
        if (DeviceUtils2.isNotEmpty(enableDeviceOwner
        ) && enableDeviceOwner.equalsIgnoreCase("yes")) {
            String deviceOwnerInfo = "" +
                    application.getResources().getString(StringResourceIds2.not_specified);
            // Branch order matters: the exact "Corporate Third Party" and "Corporate Shared"
            // checks come before the broad contains("corporate") check, so "Corporate Shared" gets
            // the shared text while another value such as "Corporate Owned" gets the generic
            // corporate text. Unknown and unmatched values keep not_specified.
            if (DeviceUtils2.isNotEmpty(ownerShipInfo) && ownerShipInfo.toLowerCase().equals("Unknown".toLowerCase())) {
                deviceOwnerInfo = "" + application.getResources().getString(StringResourceIds2.not_specified);
            } else if (ownerShipInfo.toLowerCase().trim().equals("Corporate Third Party".toLowerCase())) {
                deviceOwnerInfo = application.getResources().getString(StringResourceIds2.ownership_corporateThirdParty);
            } else if (ownerShipInfo.toLowerCase().trim().equals("Corporate Shared".toLowerCase())) {
                deviceOwnerInfo = application.getResources().getString(StringResourceIds2.device_ownership_corporate_shared);
            } else if (ownerShipInfo.toLowerCase().contains("Corporate".toLowerCase())) {
                deviceOwnerInfo = "" + application.getResources().getString(StringResourceIds2.device_ownership_corporate);

            } else if (ownerShipInfo.toLowerCase().trim().equals("Employee Owned".toLowerCase())) {
                deviceOwnerInfo = "" + application.getResources().getString(StringResourceIds2.device_ownership_employee);
            }
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.device_owner), deviceOwnerInfo));
        }

        // Empty solution set names, as returned for unhandled AMAPI enrollment types, leave out
        // this row.
        String solutionSetName = getSolutionSetName();
        if (!TextUtils.isEmpty(solutionSetName)) {
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.solution_set_type),
                    solutionSetName));
        }

        // Joins the restricted PII categories with ", "; for example location and app info
        // restrictions give the location text, a comma and space, then the app info text. No row
        // is added when PII settings are disabled or nothing is restricted.
        String piiInfo = "";
        if (application.getFeatureFlags()
                .getPiiSettings().isEnabled()) {
            if (application.getFeatureFlags()
                    .getPiiSettings().isLocationRestricted()) {
                piiInfo = piiInfo
                        + application.getResources().getString(StringResourceIds2.piiLocationRestricted);
            }
            if (application.getFeatureFlags()
                    .getPiiSettings().isNetworkRestricted()) {
                if (DeviceUtils2.isNotEmpty(piiInfo)) {
                    piiInfo = piiInfo + ", "
                            + application.getResources().getString(StringResourceIds2.piiNetworkRestricted);
                } else {
                    piiInfo = application.getResources().getString(StringResourceIds2.piiNetworkRestricted);
                }
            }
            if (application.getFeatureFlags()
                    .getPiiSettings().isAppInfoRestricted()) {
                if (DeviceUtils2.isNotEmpty(piiInfo)) {
                    piiInfo = piiInfo + ", "
                            + application.getResources().getString(StringResourceIds2.piiAppInfoRestricted);
                } else {
                    piiInfo = application.getResources().getString(StringResourceIds2.piiAppInfoRestricted);
                }
            }
            if (DeviceUtils2.isNotEmpty(piiInfo)) {
                deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.piiRestricted), piiInfo));
            }
        }

        // The identity certificate row appears only with the vault enabled and at least one stored
        // certificate.
        if (FeatureFlags.isVaultEnabled()
                && application.getVaultHelper().getCertificateStore().getCertificates().size() > 0) {
            deviceInfoItems.add(new DeviceInfoItem(application.getString(StringResourceIds2.id_cert_title),
                    application.getString(StringResourceIds2.id_cert_description), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Handler handler = ControlApplication.getInstance()
                            .getFragmentHandler();
                    // The click sends message 3 only when the current fragment handler is a
                    // DeviceInfoFragment.RefreshHandler; any other handler, or null, ignores the
                    // tap.
                    if (handler instanceof DeviceInfoFragment.RefreshHandler) {
                        Message message = Message.obtain();
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }
            }));
        }


        return deviceInfoItems;
    }

    /**
     * Reads the titles stored by refresh() and turns them into display items. The stored enabled
     * flag and order are not copied onto the items. Before any refresh the list is empty, and a
     * failure part way through returns the items read so far after logging.
     */
    @Override
    public List<ComplianceItem> getDevices() {
        List<ComplianceItem> complianceItems = new ArrayList<>();
        Cursor c = null;
        try {
            // Sorting by _order in the query gives the display order set by the priorities in
            // refresh().
            c = application.getContentResolver().query(SettingsTitleProvider.contentUri, null, null, null, "_order");
            if (c != null && c.moveToFirst()) {
                do {
                    String key = c.getString(c.getColumnIndex("_key"));
                    ComplianceItem complianceItem = new ComplianceItem(key);
                    complianceItem.setPayload(c.getString(c.getColumnIndex("_name")));
                    complianceItem.setCount(c.getInt(c.getColumnIndex("_actionableItems")));
                    // The icon is computed from the key at read time, because getTitleIconRes()
                    // reflects the current compliance and kiosk state.
                    complianceItem.setCode(getTitleIconRes(key));
                    complianceItem.setName(c.getString(c.getColumnIndex("_description")));
                    complianceItems.add(complianceItem);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,"Exception while framing settings titles");
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return complianceItems;
    }

    /**
     * Looks up a fixed set of ten companion packages in a set order and returns the ones found, in
     * that order. Packages not found are logged at debug level and skipped; a lookup that returns
     * null is skipped silently.
     */
    @Override
    public List<PackageInfo> getInstalledPackagesInfo() {
        List<PackageInfo> installedPackages = new ArrayList<>();
        List<String> packageList = new ArrayList<>();
        PackageInfo packageInfo = null;
        String packageName = application.getPackageName();
        packageList.add(AppPackageHelper.getDocsPackage(packageName));
        packageList.add(AppPackageHelper.getPimPackage(packageName));
        packageList.add(AppPackageHelper.getSecureBrowserPackage(packageName));
        packageList.add(AppPackageHelper.getSecureViewerPackage(packageName));
        packageList.add(AppPackageHelper.getSecureEditorPackage(packageName));
        packageList.add(AppPackageHelper.getKioskLenovoPackage());
        packageList.add(AppPackageHelper.getSecureChatPackage(packageName));
        packageList.add(AppPackageHelper.getNetworkExtensionPackage());
        packageList.add(AppPackageHelper.getVpnPackage());
        packageList.add(AppPackageHelper.getRemoteControlPackage());

        // Each lookup has its own try block, so one missing package does not stop the rest.
        for (String pkg : packageList) {
            try {
                packageInfo = application.getBroadcastManager().getPackageInfo(pkg);
                if (packageInfo != null) {
                    installedPackages.add(packageInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                FileLogger.logDebugMessages(TAG, pkg," not found on device");
            }
        }
        return installedPackages;
    }
}
