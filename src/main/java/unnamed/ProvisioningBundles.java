/*
 * Moves a fixed list of settings between the app's key-value store and a PersistableBundle, plus a
 * separate set of branding values. buildProvisioningBundle reads every listed key from the store
 * into a new bundle. storeProvisioningBundle does the reverse, writing what a received bundle
 * holds for those keys back into the store. Both walk the same getProvisioningKeys list, so a key
 * added there travels in both directions. Each side also passes the bundle to BulkEnrollmentHelper
 * and the buddy enrollment handler, in matching save/add and apply/restore pairs.
 * copyBrandingToBundle and applyBrandingFromBundle pair up the same way for the crypto helper's
 * branding data.
 */
package unnamed;

import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProvisioningBundles {
    private static final String LOG_TAG = "ta5";

    /**
     * Writes the branding flag as the string "true" or "false", which applyBrandingFromBundle
     * later compares case-insensitively. It then copies each branding entry under its own key,
     * skipping entries whose value is null.
     */
    public static void copyBrandingToBundle(PersistableBundle persistableBundle) {
        ControlApplication instance = ControlApplication.getInstance();
        persistableBundle.putString("isEnrollmentBrandingEnabled", String.valueOf(instance.getCryptoHelper().isEnrollmentBrandingEnabled()));
        Map<String, String> brandingValues = instance.getCryptoHelper().getBrandingValues();
        for (Map.Entry<String, String> entry : brandingValues.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                persistableBundle.putString(key, value);
            }
        }
    }

    /**
     * Builds a fresh bundle from stored values for every provisioning key. Only non-null values
     * are put, so a key with no stored value is absent from the bundle rather than present as
     * null.
     */
    public static PersistableBundle buildProvisioningBundle() {
        PersistableBundle persistableBundle = new PersistableBundle();
        String[] provisioningKeys = getProvisioningKeys();
        Map<String, String> storedValues = ControlApplication.getInstance().getSettingsManager().getKeyValueStore().getValues(provisioningKeys);
        for (Map.Entry<String, String> entry : storedValues.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                persistableBundle.putString(key, value);
            }
        }
        // The screenshot setting and buddy enrollment data are added after the stored values, so
        // any key they write with the same name replaces the value copied above.
        BulkEnrollmentHelper.saveScreenshotSetting(persistableBundle);
        AppComponent.getInstance().getBuddyEnrollmentHandler().addToBundle(persistableBundle);
        return persistableBundle;
    }

    /**
     * Returns a new array on each call, listing the keys that cross between store and bundle.
     * Neither caller depends on the order. A name listed twice, such as "MDMServers" or
     * "RequestType", only makes storeProvisioningBundle put the same key into its HashMap again
     * with the same value.
     */
    private static String[] getProvisioningKeys() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("AFW_ACTIVATION_STATE");
        arrayList.add("MANAGE_SAM_SAFE_DEV");
        arrayList.add(PreferenceStore.SECONDARY_KEY);
        arrayList.add("device.uuid");
        arrayList.add("secure.db.policy.queue.bits");
        arrayList.add("CertDeviceIdentifier");
        arrayList.add(SettingsStore7.SETTING_KEY);
        arrayList.add("DE_URL");
        arrayList.add("EnrollmentStatus");
        arrayList.add("ELM_ENABLED");
        arrayList.add("AuthType");
        arrayList.add("EUP_URL");
        arrayList.add("TravellerStatus");
        arrayList.add("androidId");
        arrayList.add("MaasRootId");
        arrayList.add("REGISTRATION_TIME");
        arrayList.add(PreferenceStore.PRIMARY_KEY);
        arrayList.add("VERSION_CODE");
        arrayList.add("deviceAuthToken");
        arrayList.add("EmailAddress");
        arrayList.add("authUserGroups");
        arrayList.add("certResponseCode");
        arrayList.add("ANDROID_MASTER_KEY_VULNERABILTIY");
        arrayList.add("ENABLE_AE_DEVICE_ATTESTATION");
        arrayList.add("EulaUrl");
        arrayList.add("CertBasedConfiguration");
        arrayList.add("MDMServers");
        arrayList.add("MDMServersV2");
        arrayList.add("DevicePublicCert");
        arrayList.add("SKIP_EULA");
        arrayList.add("secure.db.samsung.queue.bits");
        arrayList.add("EnableDeviceOwnershipEndusers");
        arrayList.add("FIRST_AGENT_INSTALL_VERSION");
        arrayList.add("HeartbeatServersV2");
        arrayList.add("EnrollmentID");
        arrayList.add("authEntitlements");
        arrayList.add("CorporateId");
        arrayList.add("UserDomain");
        arrayList.add("ownershipCorpThirdParty");
        arrayList.add("ENABLE_PII_FOR_SUBSCRIBER_INFO");
        arrayList.add("authPrincipal");
        arrayList.add("UseAndroidWork");
        arrayList.add("BILLING_ID");
        arrayList.add("CSN");
        arrayList.add("certCSR");
        arrayList.add("MDMServers");
        arrayList.add("UserName");
        arrayList.add("MANAGE_AMAZON_DEVICES");
        arrayList.add("auth.device.refreshToken");
        arrayList.add("IMEI");
        arrayList.add("CertChallenge");
        arrayList.add("ENABLE_MULTI_OEM");
        arrayList.add("redirectToCoreAppOnSamsungDevices");
        arrayList.add("HeartbeatServer");
        arrayList.add("LicenseKey");
        arrayList.add("DeviceName");
        arrayList.add("DeviceNotificationId");
        arrayList.add("DA_TO_PO_MIGRATION_STATE");
        arrayList.add("emmUserType");
        arrayList.add("customInstructionsUrl");
        arrayList.add("AcceptableUsageUrl");
        arrayList.add("customInstructions");
        arrayList.add("supportInformation");
        arrayList.add("pushNotification.type");
        arrayList.add("bulk.enrollment.customDisplayName");
        arrayList.add("ae.enrollment.asssetNumber");
        arrayList.add("DownloadServers");
        arrayList.add("HardwareId");
        arrayList.add("setOwnsership");
        arrayList.add("DEVICE_OWNERSHIP_USER_INPUT");
        arrayList.add("allowedDomains");
        arrayList.add("SAFE_MIGRATION_STATUS");
        arrayList.add("elmKey");
        arrayList.add("kpeKey");
        arrayList.add("ISV");
        arrayList.add("AD_USER_GROUP_NAMES");
        arrayList.add("DEVICE_IDENTITY_ATTRIBUTES");
        arrayList.add("teamviewerKeyId");
        arrayList.add("teamviewerUserId");
        arrayList.add("OWNERSHIP_UPLOAD_STATUS");
        arrayList.add("isLogAllowed");
        arrayList.add("writeLogsToFile");
        arrayList.add("logging.enableLogs.Override");
        arrayList.add("UnattendedTeamViewerKeyState");
        arrayList.add("SHOULD_NETWORK_CALL_BE_BLOCKED");
        arrayList.add("isTestDevice");
        arrayList.add("PIN_DISABLED_DURING_ENROLLMENT");
        arrayList.add("whitelistedHostnameForgateway");
        arrayList.add("ENABLE_SSO_CA");
        arrayList.add("Domain");
        arrayList.add("Username");
        arrayList.add("Password");
        arrayList.add("enrollment.mode");
        arrayList.add("CustomerType");
        arrayList.add("RequestType");
        arrayList.add("Ownership");
        arrayList.add("enrollment.bulk.pendingFirstSharedUser");
        arrayList.add("isSharedDevice");
        arrayList.add("ENABLE_BULK_ENROL_SHARED_DEV");
        arrayList.add("shareDevice.username");
        arrayList.add("MAAS_SERVERS");
        arrayList.add("UPLOAD_SERVER");
        arrayList.add("REGISTRATION_SERVER");
        arrayList.add("REGISTRATION_SERVER_V2");
        arrayList.add("AUTH_SERVER");
        arrayList.add("DP_URL");
        arrayList.add("sequenceNumber");
        arrayList.add("DEV_CUSTOM_ATTR_VALUES");
        arrayList.add("DeviceCustomAttributesData");
        arrayList.add("MANAGE_LG_DEV");
        arrayList.add("DE_REGISTRATION_CHECK_ACTIVATION");
        arrayList.add("RequestType");
        arrayList.add("TEAM_VIEWER_UNATTENDED_CONFIGURED");
        arrayList.add("authGroups");
        arrayList.add("UserGroups");
        arrayList.add("Groups");
        arrayList.add("authUserGroups");
        arrayList.add("authEntitlements");
        arrayList.add("COPE_PO_ENROLMENT_STATE");
        arrayList.add("sslPinningStatus");
        arrayList.add("MAAS_PINNING_CERTS_DL_URL");
        arrayList.add("NEW_ENROLLMENT_STATE");
        arrayList.add("CurrentApiKey");
        arrayList.add("ProjectId");
        arrayList.add("PrevProjectId");
        arrayList.add("PrevCurrentApiKey");
        arrayList.add("C2DMEnabled");
        arrayList.add("fcmApplicationId");
        arrayList.add("PrevFcmApplicationId");
        arrayList.add("senderId");
        arrayList.add("PrevsenderId");
        arrayList.add("USE_CHROME_CUSTOM_TABS");
        arrayList.add("IS_NEW_PAYLOAD_ENABLED");
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Reads each provisioning key present in the bundle into a map, saves that map to the
     * key-value store and returns it. With a null bundle nothing is read and a warning is logged,
     * but putValues still runs with the empty map, and that empty map is returned.
     */
    public static Map<String, String> storeProvisioningBundle(PersistableBundle persistableBundle) {
        ControlApplication instance = ControlApplication.getInstance();
        HashMap hashMap = new HashMap();
        FileLogger.logInfoMessages(LOG_TAG, "Inserting Provisioning bundle in database");
        if (persistableBundle != null) {
            String[] provisioningKeys = getProvisioningKeys();
            int length = provisioningKeys.length;
            for (int i = 0; i < length; i++) {
                String str = provisioningKeys[i];
                // The try wraps each key separately, so a failure reading one key is logged with
                // that key and the loop continues with the rest.
                try {
                    if (persistableBundle.containsKey(str)) {
                        // The containsKey check keeps keys the bundle lacks out of the map
                        // entirely, instead of storing them as null.
                        hashMap.put(str, persistableBundle.getString(str));
                    }
                } catch (Exception e) {
                    FileLogger.logErrorMessages(LOG_TAG, "Exception while getting data for ", str);
                }
            }
            // The screenshot setting and buddy enrollment state are restored from the same bundle
            // after the key loop, and only when the bundle is non-null.
            BulkEnrollmentHelper.applyScreenshotSetting(persistableBundle);
            AppComponent.getInstance().getBuddyEnrollmentHandler().restoreFromBundle(persistableBundle);
        } else {
            FileLogger.logWarningMessages(LOG_TAG, "Provisioning Bundle has not been received on profile provisioning");
        }
        FileLogger.logInfoMessages(LOG_TAG, "Size of key Value map inserted as provisioning bundle " + hashMap.size());
        instance.getSettingsManager().getKeyValueStore().putValues(hashMap);
        return hashMap;
    }

    /**
     * Applies branding fields from a received bundle to the crypto helper. Each field is set only
     * when present and non-empty, so a missing field leaves the current value untouched. Any
     * exception stops the remaining fields and is logged, not thrown.
     */
    public static void applyBrandingFromBundle(PersistableBundle persistableBundle) {
        ControlApplication instance = ControlApplication.getInstance();
        try {
            if (persistableBundle != null) {
                String string = persistableBundle.getString("gcc.corpId");
                // The corporate id is set only when the branding flag reads "true" in any letter
                // case and the id is non-null. It is trimmed first, so " ABC " is stored as "ABC".
                if ("true".equalsIgnoreCase(persistableBundle.getString("isEnrollmentBrandingEnabled")) && string != null) {
                    instance.getCryptoHelper().setCorporateId(string.trim());
                }
                String string2 = persistableBundle.getString("install_referrer_completed");
                if (!TextUtils.isEmpty(string2)) {
                    // Boolean.valueOf maps "true" in any letter case to true, and any other
                    // non-empty text, such as "yes", to false.
                    instance.getCryptoHelper().setInstallReferrerCompleted(Boolean.valueOf(string2));
                }
                String string3 = persistableBundle.getString("install_referrer_click_time");
                if (!TextUtils.isEmpty(string3)) {
                    instance.getCryptoHelper().setInstallReferrerClickTime(string3);
                }
                String string4 = persistableBundle.getString("install_referrer_app_install_time");
                if (!TextUtils.isEmpty(string4)) {
                    instance.getCryptoHelper().setInstallReferrerInstallTime(string4);
                }
                String string5 = persistableBundle.getString("gcc.code");
                if (!TextUtils.isEmpty(string5)) {
                    instance.getCryptoHelper().setGccCode(string5);
                }
                String string6 = persistableBundle.getString("gcc.emailAddress");
                if (!TextUtils.isEmpty(string6)) {
                    instance.getCryptoHelper().setEmailAddress(string6);
                }
                // The bundle may carry a value keyed by the email address itself
                String string7 = persistableBundle.getString(string6);
                if (!TextUtils.isEmpty(string7)) {
                    instance.getCryptoHelper().putBrandingValue(string6, string7);
                    return;
                }
                return;
            }
            // Reached only with a null bundle, because both paths inside the non-null branch
            // return first.
            FileLogger.logWarningMessages(LOG_TAG, "Provisioning Bundle has not been received on profile provisioning");
        } catch (Exception e) {
            FileLogger.logErrorMessages(LOG_TAG, "Exception while getting branding data for Provisioning Bundle");
        }
    }
}
