/*
 * Looks up a policy state string in a map keyed by the prefix followed by the policy name, and
 * decides whether that state allows the policy. A null map or a missing key gives an empty string,
 * and an empty string counts as allowed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class PolicyStateUtil {

    private static final String LOG_TAG = "rh4";

    public static boolean isPolicyAllowedFor(String prefix, String policyName, Map<String, String> multiOemStateMap) {
        String policyValue = getPolicyValue(prefix, policyName, multiOemStateMap);
        return isPolicyAllowed(policyValue);
    }

    public static String getPolicyValue(String prefix, String policyName, Map<String, String> multiOemStateMap) {
        String value = "";
        if (multiOemStateMap == null) {
            FileLogger.logDebugMessages(LOG_TAG, "Multi-OEM policy map is null");
            return value;
        }
        // The key is plain concatenation; for example, prefix "oem." and name "camera" give
        // "oem.camera".
        String key = prefix + policyName;
        String val = multiOemStateMap.get(key);
        if (val != null) {
            value = val;
        }
        FileLogger.logDebugMessages(LOG_TAG, "Policy state received for " + policyName + " : " + value);
        return value;
    }

    public static boolean isPolicyAllowed(String policyValue) {
        // Only an empty value or exactly "1", "2" or "5" is allowed; for example, "3" or " 1"
        // returns false.
        return TextUtils.isEmpty(policyValue) || policyValue.equals("1") || policyValue.equals("2") || policyValue.equals("5");
    }
}
