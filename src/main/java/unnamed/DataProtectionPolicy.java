/*
 * Holds data protection settings read from a policy and exposes them through the getters the
 * settings interface requires. initialize puts every field at its default and creates the lists
 * and the set. applyPolicy then scans the PolicyData array for the payload identified as
 * dataProtection and passes it to applyDataProtectionPayload, which overwrites only the keys that
 * payload contains. initialize has to run first, because openWithAndroidApps is added to in place
 * rather than assigned, and keys absent from the payload simply keep their defaults.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DataProtectionPolicy implements AngelPolicyCommon.DataProtectionSettings {
    private static final String TAG = "w9";
    private AngelPolicyCommon.PublicShareUrlSetting publicShareUrlSetting;
    private boolean disablePrint;
    private boolean disableCopyPaste;
    private boolean disableImport;
    private boolean disableShare;
    private boolean disableExport;
    /**
     * Entries from each applied payload are added to what the list already holds; only initialize
     * empties it.
     */
    private List<String> openWithAndroidApps;
    private List<String> allowDocType;
    private List<String> secureDocServices;
    private String gatewayId;
    private boolean disableScreenshot;
    private boolean restrictNotificationAppLocked;
    private String userAuthenticationUserDir;
    private String boxInstanceId;
    private boolean restrictImportFromCamera;
    private boolean restrictImportFromGallery;
    private boolean restrictImportFromSDCard;
    private boolean configureAppsWhitelistForImport;
    /**
     * Replaced as a whole from the payload, so duplicate app names in the policy collapse into one
     * entry.
     */
    private Set<String> whitelistedApps;
    private boolean enableADRightsHandler;
    private String rmsClientId;

    /**
     * Copies each recognised key of one payload into its field. A boolean key changes its field
     * only when its BooleanPolicyValue reports isSet, so an unset flag keeps its earlier value. A
     * text key stores its DecodedText's toString. A list or set key replaces the current
     * collection, except openWithAndroidApps, which is added to. A value of an unexpected type
     * fails its cast with ClassCastException.
     */
    private void applyDataProtectionPayload(JsonObject policyDictionary) {
        if (policyDictionary.get("disableExport") != null) {
            BooleanPolicyValue exportValue = (BooleanPolicyValue) policyDictionary.get("disableExport");
            if (exportValue != null && exportValue.isSet()) {
                disableExport = exportValue.getValue();
            }
        }

        if (policyDictionary.get("disableShare") != null) {
            BooleanPolicyValue shareValue = (BooleanPolicyValue) policyDictionary.get("disableShare");
            if (shareValue != null && shareValue.isSet()) {
                disableShare = shareValue.getValue();
            }
        }

        if (policyDictionary.get("disableImport") != null) {
            BooleanPolicyValue importValue = (BooleanPolicyValue) policyDictionary.get("disableImport");
            if (importValue != null && importValue.isSet()) {
                disableImport = importValue.getValue();
            }
        }

        if (policyDictionary.get("openWithAndroidApps") != null) {
            // Each entry may hold several comma-separated app identifiers
            for (String appList : NsArrayUtils.toStringList(policyDictionary.get("openWithAndroidApps"))) {
                // Example: the entry "a, b,,c" splits into "a", " b", "" and "c"; the empty piece
                // is skipped, and a, b and c are added after trimming.
                String[] apps = appList.split(",");

                for (String app : apps) {
                    if (!TextUtils.isEmpty(app)) {
                        openWithAndroidApps.add(app.trim());
                    }
                }
            }
        }

        // This key is spelled AllowDocType with a capital A, unlike the other keys.
        if (policyDictionary.get("AllowDocType") != null) {
            allowDocType = NsArrayUtils.toStringList(policyDictionary.get("AllowDocType"));
        }

        if (policyDictionary.get("secureDocServices") != null) {
            secureDocServices = NsArrayUtils.toStringList(policyDictionary.get("secureDocServices"));
        }

        if (policyDictionary.get("disableCopyPaste") != null) {
            BooleanPolicyValue copyPasteValue = (BooleanPolicyValue) policyDictionary.get("disableCopyPaste");
            if (copyPasteValue != null && copyPasteValue.isSet()) {
                disableCopyPaste = copyPasteValue.getValue();
            }
        }

        if (policyDictionary.get("disableScreenshot") != null) {
            BooleanPolicyValue screenshotValue = (BooleanPolicyValue) policyDictionary.get("disableScreenshot");
            if (screenshotValue != null && screenshotValue.isSet()) {
                disableScreenshot = screenshotValue.getValue();
            }
        }

        if (policyDictionary.get("disablePrint") != null) {
            BooleanPolicyValue printValue = (BooleanPolicyValue) policyDictionary.get("disablePrint");
            if (printValue != null && printValue.isSet()) {
                disablePrint = printValue.getValue();
            }
        }

        // Text keys accept any DecodedText, including empty text, and replace the default empty
        // string with its toString.
        if (policyDictionary.get("gatewayId") != null) {
            DecodedText gatewayValue = (DecodedText) policyDictionary.get("gatewayId");
            if (gatewayValue != null) {
                gatewayId = gatewayValue.toString();
            }
        }

        if (policyDictionary.get("userAuthenticationUserDir") != null) {
            DecodedText userDirValue = (DecodedText) policyDictionary.get("userAuthenticationUserDir");
            if (userDirValue != null) {
                userAuthenticationUserDir = userDirValue.toString();
            }
        }

        if (policyDictionary.get("publicShareUrlSetting") != null) {
            DecodedText shareUrlValue = (DecodedText) policyDictionary.get("publicShareUrlSetting");
            if (shareUrlValue != null) {
                // Stored as the enum constant returned by fromString, not as the raw text.
                publicShareUrlSetting = AngelPolicyCommon.PublicShareUrlSetting.fromString(shareUrlValue.toString());
            }
        }

        if (policyDictionary.get("restrictNotificationAppLocked") != null) {
            BooleanPolicyValue notificationValue = (BooleanPolicyValue) policyDictionary.get("restrictNotificationAppLocked");
            if (notificationValue != null && notificationValue.isSet()) {
                restrictNotificationAppLocked = notificationValue.getValue();
            }
        }

        if (policyDictionary.get("boxInstanceId") != null) {
            DecodedText boxValue = (DecodedText) policyDictionary.get("boxInstanceId");
            if (boxValue != null) {
                boxInstanceId = boxValue.toString();
            }
        }

        if (policyDictionary.get("restrictImportFromCamera") != null) {
            BooleanPolicyValue cameraValue = (BooleanPolicyValue) policyDictionary.get("restrictImportFromCamera");
            if (cameraValue != null && cameraValue.isSet()) {
                restrictImportFromCamera = cameraValue.getValue();
            }
        }

        if (policyDictionary.get("restrictImportFromGallery") != null) {
            BooleanPolicyValue galleryValue = (BooleanPolicyValue) policyDictionary.get("restrictImportFromGallery");
            if (galleryValue != null && galleryValue.isSet()) {
                restrictImportFromGallery = galleryValue.getValue();
            }
        }

        if (policyDictionary.get("restrictImportFromSDCard") != null) {
            BooleanPolicyValue sdCardValue = (BooleanPolicyValue) policyDictionary.get("restrictImportFromSDCard");
            if (sdCardValue != null && sdCardValue.isSet()) {
                restrictImportFromSDCard = sdCardValue.getValue();
            }
        }

        if (policyDictionary.get("configureAppsWhitelistForImport") != null) {
            BooleanPolicyValue whitelistConfigValue = (BooleanPolicyValue) policyDictionary.get("configureAppsWhitelistForImport");
            if (whitelistConfigValue != null && whitelistConfigValue.isSet()) {
                configureAppsWhitelistForImport = whitelistConfigValue.getValue();
            }
        }

        if (policyDictionary.get("whitelistedApps") != null) {
            // Replaces the empty set created by initialize.
            whitelistedApps = NsArrayUtils.toStringSet(policyDictionary.get("whitelistedApps"));
        }

        if (policyDictionary.get("enableADRightsHandler") != null) {
            BooleanPolicyValue rightsHandlerValue = (BooleanPolicyValue) policyDictionary.get("enableADRightsHandler");
            if (rightsHandlerValue != null && rightsHandlerValue.isSet()) {
                enableADRightsHandler = rightsHandlerValue.getValue();
            }
        }

        if (policyDictionary.get("rmsClientId") != null) {
            DecodedText rmsClientValue = (DecodedText) policyDictionary.get("rmsClientId");
            if (rmsClientValue != null) {
                rmsClientId = rmsClientValue.toString();
            }
        }

    }

    @Override
    public String getBoxInstanceId() {
        return boxInstanceId;
    }

    @Override
    public boolean isDisablePrint() {
        return disablePrint;
    }

    @Override
    public String getRmsClientId() {
        return rmsClientId;
    }

    @Override
    public boolean isRestrictNotificationAppLocked() {
        return restrictNotificationAppLocked;
    }

    @Override
    public AngelPolicyCommon.PublicShareUrlSetting getPublicShareUrlSetting() {
        return publicShareUrlSetting;
    }

    @Override
    public boolean isDisableImport() {
        return disableImport;
    }

    @Override
    public String getUserAuthenticationUserDir() {
        return userAuthenticationUserDir;
    }

    @Override
    public boolean isDisableShare() {
        return disableShare;
    }

    @Override
    public List<String> getAllowDocType() {
        return allowDocType;
    }

    @Override
    public boolean isRestrictImportFromSDCard() {
        return restrictImportFromSDCard;
    }

    @Override
    public boolean isDisableScreenshot() {
        return disableScreenshot;
    }

    @Override
    public boolean isConfigureAppsWhitelistForImport() {
        return configureAppsWhitelistForImport;
    }

    @Override
    public boolean isRestrictImportFromCamera() {
        return restrictImportFromCamera;
    }

    @Override
    public List<String> getOpenWithAndroidApps() {
        return openWithAndroidApps;
    }

    @Override
    public boolean isEnableADRightsHandler() {
        return enableADRightsHandler;
    }

    @Override
    public boolean isRestrictImportFromGallery() {
        return restrictImportFromGallery;
    }

    @Override
    public String getGatewayId() {
        return gatewayId;
    }

    /**
     * Resets all fields. Every boolean becomes false except disableShare, every string becomes
     * empty, the share URL setting becomes RESTRICT_NONE, and every collection becomes a new empty
     * one, so a later payload starts from known values.
     */
    @Override
    public void initialize() {
        disableExport = false;
        // Sharing is the only action restricted by default; a payload has to set disableShare
        // explicitly to false to allow it.
        disableShare = true;
        disableImport = false;
        openWithAndroidApps = new ArrayList<>();
        allowDocType = new ArrayList<>();
        secureDocServices = new ArrayList<>();
        disableCopyPaste = false;
        disableScreenshot = false;
        disablePrint = false;
        gatewayId = "";
        publicShareUrlSetting = AngelPolicyCommon.PublicShareUrlSetting.RESTRICT_NONE;
        restrictNotificationAppLocked = false;
        userAuthenticationUserDir = "";
        boxInstanceId = "";
        restrictImportFromCamera = false;
        restrictImportFromGallery = false;
        restrictImportFromSDCard = false;
        configureAppsWhitelistForImport = false;
        enableADRightsHandler = false;
        rmsClientId = "";
        whitelistedApps = new HashSet<>();
    }

    /**
     * Reports the disableCopyPaste field under the interface's copy-paste name.
     */
    @Override
    public boolean isDataProtectionRestrictCopyPaste() {
        return disableCopyPaste;
    }

    @Override
    public boolean isDisableExport() {
        return disableExport;
    }

    @Override
    public Set<String> getWhitelistedApps() {
        return whitelistedApps;
    }

    /**
     * Treats policyItem as a JsonObject whose PolicyData is a ValueArray of JsonObject payloads;
     * any other shape fails a cast. Only the first payload identified as dataProtection is
     * applied, and the return skips any later ones. The method returns true whether or not such a
     * payload is found; when none is found, it only logs this object's toString.
     */
    @Override
    public boolean applyPolicy(Context context, PolicyItem policyItem) {
        for (PolicyItem element : ((ValueArray) ((JsonObject) policyItem).get("PolicyData")).getElements()) {
            JsonObject payload = (JsonObject) element;
            DecodedText payloadIdentifier = (DecodedText) payload.get("PayloadIdentifier");
            // Placing the constant first in equals makes a null getValue compare false instead of
            // throwing.
            if (payloadIdentifier != null && "dataProtection".equals(payloadIdentifier.getValue())) {
                Logger2.logDebugMessages(TAG, (new StringBuilder()).append(payloadIdentifier.getValue()).append(" payload found.").toString());
                applyDataProtectionPayload(payload);
                return true;
            }
        }

        Logger2.logDebugMessages(TAG, this.toString());
        return true;
    }
}
