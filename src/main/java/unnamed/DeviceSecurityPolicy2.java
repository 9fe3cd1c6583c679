/*
 * Holds device security settings read from a policy payload and exposes them through
 * SecurityConfig getters and protected accessors for subclasses. initialize resets every field to
 * its default and creates the lists, and it must run before applyPolicy because the payload parser
 * appends to those lists. applyPolicy scans the PolicyData array for the first entry whose
 * PayloadIdentifier is devicesecurity and copies its values into the fields. Keys missing from the
 * payload leave the current values untouched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import unnamed.DevicePolicies.AndroidVersionRule;
import unnamed.DevicePolicies.DeviceTypeRule;
import unnamed.DevicePolicies.SecurityConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceSecurityPolicy2 implements SecurityConfig {

    private static final String TAG = "x9";

    private boolean securityEnabled;
    private boolean strictMode;
    private boolean passcodeRequired;
    private List<DeviceTypeRule> restrictedDeviceTypes;
    private List<AndroidVersionRule> minOsVersions;
    private List<String> allowedPackages;
    private boolean trackDeviceLocation;
    private int timeBombDays;
    private List<String> exemptedSsids;
    private boolean jailbreakCheck;
    private ComplianceAction complianceAction;

    /**
     * Updates security policy parameters
     *
     * @param securityObj jsonObject of one of the policy under security
     */
    private void applyPolicyPayload(JsonObject securityObj) {
        // A boolean key is applied only when its value reports itself present, so an absent or
        // unset flag keeps its earlier value; a null payload changes nothing.
        if (securityObj != null) {
            if (securityObj.get(SECURITY_ENABLED) != null) {
                BooleanPolicyValue value = (BooleanPolicyValue) securityObj.get(SECURITY_ENABLED);
                if (value != null && value.isPresent()) {
                    securityEnabled = value.getBoolean();
                }
            }

            if (securityObj.get(STRICT_MODE) != null) {
                BooleanPolicyValue value = (BooleanPolicyValue) securityObj.get(STRICT_MODE);
                if (value != null && value.isPresent()) {
                    strictMode = value.getBoolean();
                }
            }

            if (securityObj.get(JAILBREAK_CHECK) != null) {
                BooleanPolicyValue value = (BooleanPolicyValue) securityObj.get(JAILBREAK_CHECK);
                if (value != null && value.isPresent()) {
                    jailbreakCheck = value.getBoolean();
                }
            }

            if (securityObj.get(PASSCODE_REQUIRED) != null) {
                BooleanPolicyValue value = (BooleanPolicyValue) securityObj.get(PASSCODE_REQUIRED);
                if (value != null && value.isPresent()) {
                    passcodeRequired = value.getBoolean();
                }
            }

            if (securityObj.get(ALLOWED_PACKAGES) != null) {
                // allowedPackages is replaced as a whole, while SSIDs, device types and OS
                // versions are appended to their lists, so applying twice without initialize
                // repeats those entries.
                allowedPackages = NsArrayUtils.toStringList(securityObj.get(ALLOWED_PACKAGES));
            }

            if (securityObj.get(EXEMPTED_SSIDS) != null) {
                parseExemptedSsids((DecodedText) securityObj.get(EXEMPTED_SSIDS));
            }

            if (securityObj.get(COMPLIANCE_ACTION) != null) {
                // The stored ComplianceAction comes from the text through fromValue; isBlockAction
                // and isNotifyUserAction compare against it.
                complianceAction = ComplianceAction.fromValue(((DecodedText) securityObj.get(COMPLIANCE_ACTION)).getValue());
            }

            if (securityObj.get("restrictDeviceTypes") != null) {
                List<String> restrictedDeviceTyes = NsArrayUtils.toStringList(securityObj.get("restrictDeviceTypes"));
                // Each name goes through DeviceTypeRule.fromName; a name that maps to null is
                // logged and skipped instead of failing the whole payload.
                for (String restrictedDeviceType : restrictedDeviceTyes) {
                    DeviceTypeRule deviceType = DeviceTypeRule.fromName(restrictedDeviceType);
                    if (deviceType != null) {
                        restrictedDeviceTypes.add(deviceType);
                    } else {
                        FileLogger.logErrorMessages(TAG, "Unknown Device Type found : " + restrictedDeviceType);
                    }
                }
            }

            if (securityObj.get("minOSVersion") != null) {
                // Minimum OS versions sit in a nested object under its Android key; an empty or
                // missing array is only logged, and versions that fromValue cannot map are logged
                // and skipped.
                ValueArray osVersion = (ValueArray) ((JsonObject) securityObj.get("minOSVersion")).get("Android");

                if (osVersion != null && osVersion.size() > 0) {
                    for (BaseTextValue item : osVersion.getElements()) {
                        BaseTextValue androidVersion = item;
                        AndroidVersionRule minVersion = AndroidVersionRule.fromValue(((DecodedText) androidVersion).getValue());
                        if (minVersion != null) {
                            minOsVersions.add(minVersion);
                        } else {
                            FileLogger.logErrorMessages(TAG, "Unknown Android Version found : " + androidVersion);
                        }
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "No MinOSVersion found for Android");
                }
            }

            if (securityObj.get("enableTimeBomb") != null) {
                BooleanPolicyValue value = (BooleanPolicyValue) securityObj.get("enableTimeBomb");
                // The time bomb is read as an integer day count, and only when the value is
                // numeric; otherwise the Integer.MAX_VALUE default from initialize stays.
                if (value != null && value.isNumeric()) {
                    timeBombDays = value.getInt();
                }
            }

            if (securityObj.get("trackDeviceLocation") != null) {
                BooleanPolicyValue value = (BooleanPolicyValue) securityObj.get("trackDeviceLocation");
                if (value != null && value.isPresent()) {
                    trackDeviceLocation = value.getBoolean();
                }
            }
        }
    }

    /**
     * Parse SSID list and update exemptedSsids
     *
     * @param baseTextValue comma-separated list of SSIDs
     */
    private void parseExemptedSsids(DecodedText baseTextValue) {
        // Splits on commas and trims each part, keeping inner empty parts: "Office, Guest ,,Lab"
        // gives Office, Guest, an empty string and Lab. Trailing commas add nothing because
        // String.split drops trailing empty strings. On an exception, it logs the error and keeps
        // any SSIDs already added.
        try {
            if (baseTextValue != null) {
                String value = baseTextValue.getValue();
                if (!TextUtils.isEmpty(value)) {
                    String[] splitSsidsArray = value.split(",");

                    for (String ssidToAdd : splitSsidsArray) {
                        exemptedSsids.add(ssidToAdd.trim());
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logInfoMessages(TAG, "Exception while parsing exempted ssid");
        }
    }


    @Override
    public boolean isSecurityEnabled() {
        return securityEnabled;
    }

    @Override
    public int getTimeBombDays() {
        return timeBombDays;
    }

    @Override
    public void initialize() {
        securityEnabled = false;
        strictMode = false;
        passcodeRequired = false;
        restrictedDeviceTypes = new ArrayList<>();
        minOsVersions = new ArrayList<>();
        allowedPackages = new ArrayList<>();
        trackDeviceLocation = false;
        // Default when the payload gives no numeric time bomb value.
        timeBombDays = Integer.MAX_VALUE;
        exemptedSsids = new ArrayList<>();
        jailbreakCheck = false;
        complianceAction = ComplianceAction.NONE;
    }

    @Override
    public List<DeviceTypeRule> getRestrictedDeviceTypes() {
        return restrictedDeviceTypes;
    }

    protected List<String> getExemptedSsids() {
        return exemptedSsids;
    }

    protected boolean isStrictMode() {
        return strictMode;
    }

    protected boolean isBlockAction() {
        return complianceAction == ComplianceAction.BLOCK;
    }

    protected boolean isNotifyUserAction() {
        return complianceAction == ComplianceAction.NOTIFY_USER;
    }

    protected boolean isJailbreakCheck() {
        return jailbreakCheck;
    }

    @Override
    public List<AndroidVersionRule> getMinOsVersions() {
        return minOsVersions;
    }

    protected boolean isPasscodeRequired() {
        return passcodeRequired;
    }

    protected List<String> getAllowedPackages() {
        return allowedPackages;
    }

    @Override
    public boolean applyPolicy(Context context, BaseTextValue policy) {
        JsonObject doObj = (JsonObject) policy;
        JsonObject securityObj = null;
        JsonObject policyItem;

        // Only the first devicesecurity entry is applied. The method returns true whether or not
        // one is found and, when none matched, logs this object's string form.
        for (BaseTextValue item : ((ValueArray) doObj.get("PolicyData")).getElements()) {
            policyItem = (JsonObject) item;
            DecodedText identifier = (DecodedText) policyItem.get("PayloadIdentifier");
            if (identifier != null && "devicesecurity".equals(identifier.getValue())) {
                FileLogger.logDebugMessages(TAG, identifier.getValue() + " payload found.");
                securityObj = policyItem;
                applyPolicyPayload(securityObj);
                return true;
            }
        }

        FileLogger.logDebugMessages(TAG, this.toString());
        return true;
    }
}
