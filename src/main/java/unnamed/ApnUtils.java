/*
 * Helpers for APN policy data. One merges two policies' app entries into a map of only the new or
 * changed ones, one maps auth-type labels to integer codes, and one normalizes IP protocol labels.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ApnUtils {
    /**
     * Always returns a fresh map. When the new policy has no entries the result is empty even if
     * the old policy had some, so removed entries are never reported.
     */
    public static Map<String, ConfigPolicy.AppInfo> mergeApnCredentials(ConfigPolicy oldPolicy, ConfigPolicy newPolicy) {
        Map<String, ConfigPolicy.AppInfo> newEntries;
        Map<String, ConfigPolicy.AppInfo> oldEntries = null;
        if (newPolicy != null) {
            newEntries = newPolicy.getEntries();
        } else {
            newEntries = null;
        }
        if (oldPolicy != null) {
            oldEntries = oldPolicy.getEntries();
        }
        HashMap hashMap = new HashMap();
        boolean hasOld = true;
        boolean newEmpty = newEntries == null || newEntries.size() <= 0;
        if (oldEntries == null || oldEntries.size() <= 0) {
            hasOld = false;
        }
        if (!newEmpty && !hasOld) {
            hashMap.putAll(newEntries);
        } else if (!newEmpty && hasOld) {
            for (String next : newEntries.keySet()) {
                ConfigPolicy.AppInfo appInfo = oldEntries.get(next);
                ConfigPolicy.AppInfo appInfo2 = newEntries.get(next);
                // Keeps entries that are absent from the old map or differ under equals, keyed by
                // the new entry's package name rather than the iteration key. For example, old
                // {a:X} and new {a:X, b:Y} give a map holding only Y.
                if (appInfo == null || !appInfo.equals(appInfo2)) {
                    if (appInfo2 != null) {
                        hashMap.put(appInfo2.getPackageName(), appInfo2);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Matching is exact and case-sensitive. Any other label, null included, maps to -1.
     */
    public static int parseAuthType(String str) {
        if ("None".equals(str)) {
            return 0;
        }
        if ("PAP".equals(str)) {
            return 1;
        }
        if ("CHAP".equals(str)) {
            return 2;
        }
        return "PAP or CHAP".equals(str) ? 3 : -1;
    }

    /**
     * Any value other than exactly IPV6 or IPV4V6, null included, becomes IP.
     */
    public static String normalizeIpType(String str) {
        return "IPV6".equals(str) ? "IPV6" : "IPV4V6".equals(str) ? "IPV4V6" : "IP";
    }

    public static boolean hasApnCredentials(ConfigPolicy configPolicy) {
        // Calls getEntries on configPolicy directly, so a null policy throws NullPointerException
        // here, while mergeApnCredentials accepts null policies.
        return configPolicy.getEntries() != null && configPolicy.getEntries().size() > 0;
    }
}
