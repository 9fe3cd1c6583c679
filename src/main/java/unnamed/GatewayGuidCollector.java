/*
 * Gathers gateway GUIDs from the primary and alternate gateway configs into one sorted set without
 * duplicates, and reduces that set to an int hash that it also logs.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GatewayGuidCollector {
    private static final String TAG = "mg2";

    public static Set<String> collectGatewayGuids(ControlApplication controlApplication) {
        // A TreeSet keeps the GUIDs sorted and drops duplicates, so a GUID found in both configs
        // is counted once.
        TreeSet<String> treeSet = new TreeSet<>();
        String guid = controlApplication.getSettings().getGatewayConfig().getGatewayGuid();
        // Null and empty single GUIDs are skipped; the maps contribute their values only, and
        // their keys are ignored.
        if (!TextUtils.isEmpty(guid)) {
            treeSet.add(guid);
        }
        Map<String, String> guidMap = controlApplication.getSettings().getGatewayConfig().getGatewayGuidMap();
        if (guidMap != null && !guidMap.isEmpty()) {
            treeSet.addAll(guidMap.values());
        }
        String alternateGuid = controlApplication.getSettings().getAlternateGatewayConfig().getGatewayGuid();
        if (!TextUtils.isEmpty(alternateGuid)) {
            treeSet.add(alternateGuid);
        }
        Map<String, String> alternateGuidMap = controlApplication.getSettings().getAlternateGatewayConfig().getGatewayGuidMap();
        if (alternateGuidMap != null && !alternateGuidMap.isEmpty()) {
            treeSet.addAll(alternateGuidMap.values());
        }
        return treeSet;
    }

    public static int hashGatewayGuids(Set<String> set) {
        // Set.hashCode is the sum of the element hashes, so order does not matter: {"a","b"} gives
        // 97 + 98 = 195.
        int hashCode = set.hashCode();
        String str = TAG;
        FileLogger.logDebugMessages(str, "Gateway GUIDs hash: " + hashCode + " for GUIDs: " + set);
        return hashCode;
    }
}
