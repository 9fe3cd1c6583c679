/*
 * Decides whether location, network or app data collection is blocked, using policy XML whose
 * Parameter/param elements become a name-to-text map. load builds the instance; with a non-empty
 * list it parses the XML, replaces the defaults and marks the policy loaded, and each block check
 * requires that loaded flag. Each check also combines an ownership match (a policy bit mask
 * against the device's Ownership profile value) with a group match (policy groups against the
 * decoded authGroups). Network falls back to location when no networkRestrict entry exists.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PiiPolicy {
    private static final String TAG = "mv4";
    /**
     * Bit values for the ownership labels; describeOwnership tests every mask against the policy
     * number.
     */
    private static final Map<Integer, String> OWNERSHIP_LABELS = MapFactory.of(1, "Corporate Owned", 2, "Employee Owned", 4, "Unknown");
    /**
     * The constructor's defaults are discarded when load swaps in the parsed map, so keys missing
     * from the XML then read as null rather than as those defaults.
     */
    private Map<String, String> settings;
    private boolean loaded;
    /**
     * The checks read the settings map and never these public fields; the fields only seed the
     * default map in the constructor.
     */
    public boolean restrictUser;
    public boolean restrictAdmin;
    public String locDevOwnership;
    public String locDevOwnershipNew;
    public String locDevGroup;
    public boolean appRestrict;
    public String appDevOwnership;
    public String appDevOwnershipNew;
    public String appDevGroup;

    private PiiPolicy() {
        this.settings = new HashMap();
        this.loaded = false;
        this.restrictUser = false;
        this.restrictAdmin = false;
        this.locDevOwnership = "";
        this.locDevOwnershipNew = "";
        this.locDevGroup = "";
        this.appRestrict = false;
        this.appDevOwnership = "";
        this.appDevOwnershipNew = "";
        this.appDevGroup = "";
        this.settings.put("locRestrictUser", Boolean.valueOf(this.restrictUser).toString());
        this.settings.put("locRestrictAdmin", Boolean.valueOf(this.restrictAdmin).toString());
        this.settings.put("locDevOwnership", this.locDevOwnership);
        this.settings.put("locDevOwnershipNew", this.locDevOwnershipNew);
        this.settings.put("locDevGroup", this.locDevGroup);
        this.settings.put("appRestrict", Boolean.valueOf(this.appRestrict).toString());
        this.settings.put("appDevOwnership", this.appDevOwnership);
        this.settings.put("appDevOwnershipNew", this.appDevOwnershipNew);
        this.settings.put("appDevGroup", this.appDevGroup);
    }

    // Turns an ownership bit mask into its labels joined by "|".
    private String describeOwnership(String ownershipBits) {
        // Non-numeric text throws NumberFormatException, and neither this method nor
        // isOwnershipRestricted catches it.
        int bits = Integer.parseInt(ownershipBits);
        String result = "";

        for (Map.Entry<Integer, String> entry : OWNERSHIP_LABELS.entrySet()) {
            Integer mask = entry.getKey();
            String label = entry.getValue();
            // Example: bits 3 matches masks 1 and 2 but not 4, so both labels come back joined by
            // "|". Bits 0 matches nothing and gives an empty string.
            if ((mask & bits) == mask) {
                // This reference comparison holds because result starts as the "" literal and is
                // replaced by a label on the first match.
                if (result != "") {
                    result = result + "|" + label;
                    continue;
                }

                result = label;
            }
        }

        return result;
    }

    /**
     * Each XML string is parsed on its own, and a parse failure is logged and skips only that
     * string. A later param with the same name overwrites an earlier one, across strings as well.
     */
    private Map<String, String> parseManifestParameters(List<String> xmlContents) {
        Map<String, String> parsedSettings = new HashMap();

        for (String xmlStr : xmlContents) {
            try {
                NodeList parameterNodes = XmlParser.loadDocument(xmlStr).getElementsByTagName("Parameter");

                for(int i = 0; i < parameterNodes.getLength(); ++i) {
                    Node parameterNode = parameterNodes.item(i);
                    // Node type 1 is the DOM ELEMENT_NODE constant, so text and comment nodes are
                    // skipped.
                    if (parameterNode.getNodeType() == 1) {
                        Element parameterElement = (Element)parameterNode;
                        // getElementsByTagName matches descendants at any depth, so nested param
                        // elements are collected as well.
                        NodeList paramNodes = parameterElement.getElementsByTagName("param");

                        for(int j = 0; j < paramNodes.getLength(); ++j) {
                            Node paramNode = paramNodes.item(j);
                            if (paramNode.getNodeType() == 1) {
                                Element param = (Element)paramNode;
                                parsedSettings.put(param.getAttribute("name"), param.getTextContent());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, " Failed while parsing PII policy Manifest.");
            }
        }

        return parsedSettings;
    }

    private boolean isPiiTimerValid() {
        // The stored PIITimer is read as a double and truncated to a long millisecond timestamp
        // for comparison with the current time.
        long lastCheckFutureTime = (long)ControlApplication.getInstance().getSettingsManager().getPreferences().getDouble("PIITimer");
        long timeDiff = (System.currentTimeMillis() - lastCheckFutureTime);
        FileLogger.logInfoMessages(TAG, "PII Timer difference Time Millis " + timeDiff);
        // Valid for one hour: a difference of 3599999 ms passes and 3600001 fails. A stored time
        // in the future gives a negative difference and passes.
        return timeDiff <= 3600000L;
    }

    /**
     * With groups on the profile, the restriction applies only if every policy group is among
     * them. An empty policy group gives false. With no groups on the profile, the result is the
     * one-hour timer check instead.
     */
    private boolean isGroupRestricted(String groupKey) {
        boolean isApplicable = false;
        String userGroups = DeviceUtils2.getProfileValue("authGroups");
        if (DeviceUtils2.isNotEmpty(userGroups)) {
            AuthDataStorageImpl.EntitlementCodec cipher = new AuthDataStorageImpl.EntitlementCodec();
            Set<String> userGroupList = cipher.decodeGroups(userGroups);
            List<String> groupList = new ArrayList(userGroupList);
            String policyGroup = (String)this.settings.get(groupKey);
            if (DeviceUtils2.isNotEmpty(policyGroup)) {
                // Example: policy "A, B" splits into A and B, because the regex also consumes
                // spaces after a comma. User groups {A, B, C} match, while {A} alone does not.
                isApplicable = groupList.containsAll(Arrays.asList(policyGroup.split(", *")));
                FileLogger.logDebugMessages(TAG, "PII : Restriction Applicable by device groups " + isApplicable + " for " + groupKey);
            }

            return isApplicable;
        } else {
            return this.isPiiTimerValid();
        }
    }

    /**
     * The new ownership key wins, and the old key is used only when the new value is empty or
     * missing. An empty device ownership returns false.
     */
    private boolean isOwnershipRestricted(String ownNew, String ownOld) {
        boolean isApplicable = false;
        String deviceOwnership = DeviceUtils2.getProfileValue("Ownership");
        if (DeviceUtils2.isNotEmpty(deviceOwnership)) {
            String policyOwnership = (String)this.settings.get(ownNew);
            if (TextUtils.isEmpty(policyOwnership)) {
                policyOwnership = (String)this.settings.get(ownOld);
            }

            if (DeviceUtils2.isNotEmpty(policyOwnership)) {
                String ownershipValue = this.describeOwnership(policyOwnership);
                // Any device value containing Corporate is reduced to Corporate so it can match
                // the "Corporate Owned" label.
                deviceOwnership = deviceOwnership.contains("Corporate") ? "Corporate" : deviceOwnership;
                // The match is a case-insensitive substring test; for example, device "Employee"
                // matches the label text "Employee Owned".
                if (DeviceUtils2.isNotEmpty(ownershipValue) && ownershipValue.toLowerCase().contains(deviceOwnership.toLowerCase())) {
                    isApplicable = true;
                }

                FileLogger.logDebugMessages(TAG, "PII : Restriction Applicable by ownership " + isApplicable + " for " + ownNew);
            }
        }

        return isApplicable;
    }

    public static PiiPolicy load(List<String> xmlContent) {
        PiiPolicy policy = new PiiPolicy();
        // A null or empty list leaves loaded false, so every block check on the returned policy is
        // false.
        if (!CollectionHelper.isEmpty(xmlContent)) {
            FileLogger.logInfoMessages(TAG, " PII Configuration XML is valid and will load to the policy object.");
            policy.loaded = true;
            policy.setSettings(policy.parseManifestParameters(xmlContent));
        }

        return policy;
    }

    private void setSettings(Map<String, String> newSettings) {
        this.settings = newSettings;
    }

    public boolean isAppDataBlocked() {
        // The conditions short-circuit from left to right, so the ownership and group lookups, and
        // their log lines, run only when the earlier conditions hold.
        boolean isBlocked = this.isEnabled() && Boolean.parseBoolean(this.settings.getOrDefault("appRestrict", Boolean.FALSE.toString())) && this.isOwnershipRestricted("appDevOwnershipNew", "appDevOwnership") && this.isGroupRestricted("appDevGroup");
        FileLogger.logInfoMessages(TAG, "App data blocked via PII Settings : " + isBlocked);
        return isBlocked;
    }

    public boolean isLocationBlocked() {
        // Here the admin/user restriction flags are evaluated last, after the ownership and group
        // checks.
        boolean isBlocked = this.isEnabled() && this.isOwnershipRestricted("locDevOwnershipNew", "locDevOwnership") && this.isGroupRestricted("locDevGroup") && (Boolean.parseBoolean((String)this.settings.get("locRestrictAdmin")) || Boolean.parseBoolean((String)this.settings.get("locRestrictUser")));
        FileLogger.logInfoMessages(TAG, "Location blocked via PII Settings : " + isBlocked);
        return isBlocked;
    }

    public boolean isNetworkBlocked() {
        if (this.settings.get("networkRestrict") == null) {
            FileLogger.logInfoMessages(TAG, "Network PII Info not available. Fall back to location settings");
            return this.isLocationBlocked();
        } else {
            // The same key is passed as both the new and the old ownership key, so network has no
            // second key to fall back on.
            boolean isBlocked = this.isEnabled() && Boolean.parseBoolean(this.settings.getOrDefault("networkRestrict", Boolean.FALSE.toString())) && this.isOwnershipRestricted("networkDevOwnership", "networkDevOwnership") && this.isGroupRestricted("networkDevGroup");
            FileLogger.logInfoMessages(TAG, "Network blocked via PII Settings : " + isBlocked);
            return isBlocked;
        }
    }

    public boolean isEnabled() {
        return this.loaded;
    }
}
