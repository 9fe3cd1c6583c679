/*
 * Holds one network slice: an id, a set of app ids and two boolean flags. fromPolicy builds the
 * slices from four string maps in a PolicyBundle that share the same keys, one key per slice.
 * equals and hashCode cover all four fields, so the returned HashSet merges slices that come out
 * identical.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class NetworkSlice {

    private static final String TAG = "gm4";
    private final String sliceId;
    private final Set<String> appIds;
    private final boolean fallbackToDefaultNetworkAllowed;
    private final boolean shouldBlockNonMatchingNetworks;

    public NetworkSlice(String sliceId, Set<String> appIds, boolean fallbackToDefaultNetworkAllowed,
                        boolean shouldBlockNonMatchingNetworks) {
        this.sliceId = sliceId;
        this.appIds = appIds;
        this.fallbackToDefaultNetworkAllowed = fallbackToDefaultNetworkAllowed;
        this.shouldBlockNonMatchingNetworks = shouldBlockNonMatchingNetworks;
    }

    /**
     * Walks the slice-id map and looks up the same key in the other three maps; a key whose slice
     * id, app ids or either flag is empty is logged and skipped. The result may be empty but is
     * never null.
     */
    public static Set<NetworkSlice> fromPolicy(PolicyBundle policyBundle) {
        Set<NetworkSlice> networkSlices = new HashSet<>();
        Map<String, String> networkSliceIds = policyBundle.getMap("workNetworkSliceId");
        Map<String, String> appIdsMap = policyBundle.getMap("workNetworkSliceAppIds");
        Map<String, String> fallbackToDefaultNetworkAllowedMap = policyBundle
                .getMap("workNetworkSliceFallbackToDefaultNetworkAllowed");
        Map<String, String> shouldBlockNonMatchingNetworksMap = policyBundle
                .getMap("workNetworkSliceShouldBlockNonMatchingNetworks");

        // If any of the four maps is absent, no slice is built at all.
        if (networkSliceIds == null || appIdsMap == null || fallbackToDefaultNetworkAllowedMap == null
                || shouldBlockNonMatchingNetworksMap == null) {
            FileLogger.logErrorMessages(TAG, "A required map was empty in network slice policy, ignoring the policy");
            return networkSlices;
        }

        for (Map.Entry<String, String> entry : networkSliceIds.entrySet()) {
            String sliceId = entry.getValue();
            if (TextUtils.isEmpty(sliceId)) {
                FileLogger.logErrorMessages(TAG, "sliceId is empty in policy for key " + entry.getKey()
                        + ", skipping");
                continue;
            }

            String appIds = appIdsMap.get(entry.getKey());
            if (TextUtils.isEmpty(appIds)) {
                FileLogger.logErrorMessages(TAG, "appIds is empty in policy for key " + entry.getKey()
                        + ", skipping");
                continue;
            }

            // Splits on commas, drops empty pieces and trims the rest, so "com.a, com.b" gives
            // {"com.a", "com.b"}.
            Set<String> appIdSet = Arrays.stream(appIds.split(","))
                    .filter(appId -> !TextUtils.isEmpty(appId)).map(String::trim).collect(Collectors.toSet());

            String fallbackVal = fallbackToDefaultNetworkAllowedMap.get(entry.getKey());
            if (TextUtils.isEmpty(fallbackVal)) {
                FileLogger.logErrorMessages(TAG, "fallbackToDefaultNetworkAllowed is empty in policy for key " + entry.getKey()
                        + ", skipping");
                continue;
            }
            // Boolean.parseBoolean gives true only for "true" in any case, so a value such as
            // "yes" or "1" becomes false.
            boolean fallbackToDefaultNetworkAllowed = Boolean.parseBoolean(fallbackVal);

            String blockVal = shouldBlockNonMatchingNetworksMap.get(entry.getKey());
            if (TextUtils.isEmpty(blockVal)) {
                FileLogger.logErrorMessages(TAG, "shouldBlockNonMatchingNetworks is empty in policy for key " + entry.getKey()
                        + ", skipping");
                continue;
            }
            boolean shouldBlockNonMatchingNetworks = Boolean.parseBoolean(blockVal);

            // The constructor stores the app-id set as given, and getAppIds returns that same set.
            networkSlices.add(new NetworkSlice(sliceId, appIdSet, fallbackToDefaultNetworkAllowed,
                    shouldBlockNonMatchingNetworks));
        }

        return networkSlices;
    }

    public Set<String> getAppIds() {
        return appIds;
    }

    public String getSliceId() {
        return sliceId;
    }

    public boolean isFallbackToDefaultNetworkAllowed() {
        return fallbackToDefaultNetworkAllowed;
    }

    @Override
    public boolean equals(Object o) {
        // Compares classes exactly, so an instance of a subclass never equals a plain
        // NetworkSlice.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NetworkSlice other = (NetworkSlice) o;
        return fallbackToDefaultNetworkAllowed == other.fallbackToDefaultNetworkAllowed
                && shouldBlockNonMatchingNetworks == other.shouldBlockNonMatchingNetworks
                && Objects.equals(sliceId, other.sliceId) && Objects.equals(appIds, other.appIds);
    }

    public boolean isShouldBlockNonMatchingNetworks() {
        return shouldBlockNonMatchingNetworks;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sliceId, appIds, fallbackToDefaultNetworkAllowed,
                shouldBlockNonMatchingNetworks);
    }

    @Override
    public String toString() {
        return "NetworkSlice{sliceId=" + sliceId + ", appIds=" + appIds
                + ", fallbackToDefaultNetworkAllowed=" + fallbackToDefaultNetworkAllowed
                + ", shouldBlockNonMatchingNetworks=" + shouldBlockNonMatchingNetworks + '}';
    }
}
