/*
 * Converts preferential network service settings between three forms: slice definitions, platform
 * PreferentialNetworkServiceConfig objects and a JSON list for storage. buildConfigs turns slices
 * into enabled configs by resolving each slice's package names to installed UIDs, drops slices
 * with no installed app or with a build error, and sorts the rest by network id. toJson and
 * parseConfigs round-trip configs through the private ConfigJson shape with Gson, and the
 * block-non-matching flag is only written and read on API 34 and above. parseConfigs never throws:
 * empty input or any error gives an empty list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.app.admin.PreferentialNetworkServiceConfig;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class PreferentialNetworkConfigs {
    private static final String TAG = "an4";

    /**
     * Gson mirror of one config; the serialized names fix the JSON keys, so renaming them breaks
     * strings stored earlier.
     */
    private static class ConfigJson {
        @SerializedName("networkId")
        private int networkId;
        @SerializedName("includedUids")
        private int[] includedUids;
        @SerializedName("fallbackToDefaultConnectionAllowed")
        private boolean fallbackToDefaultConnectionAllowed;
        @SerializedName("shouldBlockNonMatchingNetworks")
        private boolean shouldBlockNonMatchingNetworks;

        /**
         * These static accessors let the outer class read and write the private fields.
         */
        static boolean getFallbackAllowed(ConfigJson configJson) {
            return configJson.fallbackToDefaultConnectionAllowed;
        }

        static int[] getIncludedUids(ConfigJson configJson) {
            return configJson.includedUids;
        }

        static int getNetworkId(ConfigJson configJson) {
            return configJson.networkId;
        }

        static boolean getShouldBlock(ConfigJson configJson) {
            return configJson.shouldBlockNonMatchingNetworks;
        }

        static void setFallbackAllowed(ConfigJson configJson, boolean z) {
            configJson.fallbackToDefaultConnectionAllowed = z;
        }

        static void setIncludedUids(ConfigJson configJson, int[] iArr) {
            configJson.includedUids = iArr;
        }

        static void setNetworkId(ConfigJson configJson, int i) {
            configJson.networkId = i;
        }

        static void setShouldBlock(ConfigJson configJson, boolean z) {
            configJson.shouldBlockNonMatchingNetworks = z;
        }
    }

    public static List<PreferentialNetworkServiceConfig> buildConfigs(Set<NetworkSlice> networkSlices, AppChecker appChecker) {
        // Nulls from skipped slices are filtered out and the rest are sorted by network id, so the
        // output order does not depend on the set's iteration order.
        return networkSlices.stream()
                .map(networkSlice -> {
                    try {
                        // Runs for every slice before its builder is created; an exception from
                        // this call or from the builder drops only that slice.
                        PreferentialNetworkCompat.prepare();
                        PreferentialNetworkServiceConfig.Builder builder = NetworkConfigBuilders.newBuilder();
                        builder.setEnabled(true);
                        // Slice names ENTERPRISE to ENTERPRISE5 map to ids 1 to 5; any other name
                        // throws, and the slice is logged and dropped.
                        builder.setNetworkId(sliceIdOf(networkSlice.getSliceId()));

                        int[] uids = getUidsForPackages(appChecker, networkSlice.getAppIds());
                        // Example: a slice listing two packages, neither of them installed, gets
                        // an empty UID array and is skipped instead of being built with no UIDs.
                        if (uids.length == 0) {
                            FileLogger.logErrorMessages(TAG, "None of the apps installed for slice, ignoring: " + networkSlice);
                            return null;
                        }

                        builder.setIncludedUids(uids);
                        builder.setFallbackToDefaultConnectionAllowed(networkSlice.isFallbackToDefaultNetworkAllowed());
                        // The block flag is set only when fallback is off and the API level is 34
                        // or higher; with fallback allowed, the builder keeps its default for that
                        // flag.
                        if (!networkSlice.isFallbackToDefaultNetworkAllowed() && Build.VERSION.SDK_INT >= 34) {
                            builder.setShouldBlockNonMatchingNetworks(networkSlice.isShouldBlockNonMatchingNetworks());
                        }

                        return builder.build();
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e, "Error building preferential network service config for slice: " + networkSlice);
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .sorted(Comparator.comparingInt(NetworkIdExtractor::getNetworkId))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public static List<PreferentialNetworkServiceConfig> parseConfigs(String jsonString) {
        try {
            // Null or empty input returns an empty list before Gson is used.
            if (TextUtils.isEmpty(jsonString)) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            Type type = TypeToken.getParameterized(List.class, ConfigJson.class).getType();
            // A literal JSON null makes jsonList null; the stream call then throws into the catch,
            // which returns an empty list.
            List<ConfigJson> jsonList = gson.fromJson(jsonString, type);
            return jsonList.stream()
                    .map(configJson -> {
                        PreferentialNetworkServiceConfig.Builder builder = NetworkConfigBuilders.newBuilder();
                        builder.setEnabled(true);
                        builder.setNetworkId(ConfigJson.getNetworkId(configJson));
                        builder.setIncludedUids(ConfigJson.getIncludedUids(configJson));
                        builder.setFallbackToDefaultConnectionAllowed(ConfigJson.getFallbackAllowed(configJson));
                        // Below API 34 the stored block flag is ignored.
                        if (Build.VERSION.SDK_INT >= 34) {
                            builder.setShouldBlockNonMatchingNetworks(ConfigJson.getShouldBlock(configJson));
                        }
                        return builder.build();
                    })
                    .collect(Collectors.toCollection(ArrayList::new));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error parsing preferential network service configs from json: " + jsonString);
            return new ArrayList<>();
        }
    }

    /**
     * There is no try block here, so an exception while reading a config goes to the caller.
     */
    public static String toJson(List<PreferentialNetworkServiceConfig> preferentialNetworkServiceConfig) {
        List<ConfigJson> jsonList = preferentialNetworkServiceConfig.stream()
                .map(config -> {
                    ConfigJson configJson = new ConfigJson();
                    ConfigJson.setNetworkId(configJson, NetworkIdExtractor.getNetworkId(config));
                    ConfigJson.setIncludedUids(configJson, config.getIncludedUids());
                    ConfigJson.setFallbackAllowed(configJson, config.isFallbackToDefaultConnectionAllowed());
                    // Below API 34 the block flag stays false in the JSON, and parseConfigs
                    // ignores it on such devices.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ConfigJson.setShouldBlock(configJson, config.shouldBlockNonMatchingNetworks());
                    }
                    return configJson;
                })
                .collect(Collectors.toCollection(ArrayList::new));
        Gson gson = new Gson();
        Type type = TypeToken.getParameterized(List.class, ConfigJson.class).getType();
        return gson.toJson(jsonList, type);
    }

    /**
     * Unknown names throw IllegalArgumentException, and a null name throws NullPointerException
     * from the string switch; buildConfigs catches both for each slice.
     */
    private static int sliceIdOf(String sliceName) {
        int sliceId;
        switch (sliceName) {
            case "ENTERPRISE":
                sliceId = 1;
                break;
            case "ENTERPRISE2":
                sliceId = 2;
                break;
            case "ENTERPRISE3":
                sliceId = 3;
                break;
            case "ENTERPRISE4":
                sliceId = 4;
                break;
            case "ENTERPRISE5":
                sliceId = 5;
                break;
            default:
                throw new IllegalArgumentException("Unexpected value for slice ID: " + sliceName);
        }

        return sliceId;
    }

    /**
     * Each package is looked up on its own. A missing or failing lookup becomes Integer.MIN_VALUE,
     * a marker that is filtered out right after, and the remaining UIDs are sorted in ascending
     * order.
     */
    private static int[] getUidsForPackages(AppChecker appChecker, Set<String> packageNames) {
        return packageNames.stream()
                .mapToInt(packageName -> {
                    try {
                        PackageInfo packageInfo = appChecker.getPackageInfo(packageName);
                        return packageInfo.applicationInfo.uid;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // Not installed; filtered out below
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e, "Unexpected error getting package info for app: " + packageName);
                    }
                    return Integer.MIN_VALUE;
                })
                .filter(uid -> uid != Integer.MIN_VALUE)
                .sorted()
                .toArray();
    }
}
