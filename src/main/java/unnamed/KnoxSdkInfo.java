/*
 * Maps Knox API levels to display names and checks whether a Samsung SDK level counts as
 * legacy-supported. Levels 1 to 23 come from a fixed table of SAFE names, and levels 24 and above
 * are formatted as "Knox (level)". The current level is read from the shared account through
 * InstanceHolder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KnoxSdkInfo {
    public static final String CHAR_CODE_STRING = StringUtils.fromCharCodes(new Integer[]{
            99, 111, 109, 46, 102, 105, 98, 101, 114, 108, 105, 110, 107, 46, 109, 97,
            97, 115, 51, 54, 48, 46, 115, 97, 109, 115, 117, 110, 103, 46, 115, 117,
            112, 112, 111, 114, 116});

    private static final String TAG = "ry5";

    /**
     * Filled once by the static block below. Some levels share a name: 7 and 8 both give SAFE
     * (4.0.1), and 9 and 10 both give SAFE (4.1).
     */
    private static final Map<Integer, String> LEGACY_VERSIONS = new HashMap<>();

    /* Legacy SAFE version names by Knox API level */
    static {
        LEGACY_VERSIONS.put(1, "SAFE (1.0)");
        LEGACY_VERSIONS.put(2, "SAFE (2.0)");
        LEGACY_VERSIONS.put(3, "SAFE (2.1)");
        LEGACY_VERSIONS.put(4, "SAFE (2.2)");
        LEGACY_VERSIONS.put(5, "SAFE (3.0)");
        LEGACY_VERSIONS.put(6, "SAFE (4.0)");
        LEGACY_VERSIONS.put(7, "SAFE (4.0.1)");
        LEGACY_VERSIONS.put(8, "SAFE (4.0.1)");
        LEGACY_VERSIONS.put(9, "SAFE (4.1)");
        LEGACY_VERSIONS.put(10, "SAFE (4.1)");
        LEGACY_VERSIONS.put(11, "SAFE (5.0)");
        LEGACY_VERSIONS.put(12, "SAFE (5.1)");
        LEGACY_VERSIONS.put(13, "SAFE (5.2)");
        LEGACY_VERSIONS.put(14, "SAFE (5.3)");
        LEGACY_VERSIONS.put(15, "SAFE (5.4)");
        LEGACY_VERSIONS.put(16, "SAFE (5.4.1)");
        LEGACY_VERSIONS.put(17, "SAFE (5.5)");
        LEGACY_VERSIONS.put(18, "SAFE (5.5.1)");
        LEGACY_VERSIONS.put(19, "SAFE (5.6)");
        LEGACY_VERSIONS.put(20, "SAFE (5.7)");
        LEGACY_VERSIONS.put(21, "SAFE (5.7.1)");
        LEGACY_VERSIONS.put(22, "SAFE (5.8)");
        LEGACY_VERSIONS.put(23, "SAFE (5.9)");
    }

    public static int getKnoxApiLevel() {
        return InstanceHolder.getInstance().getManager().getAccount().getKnoxApiLevel();
    }

    public static String getKnoxVersionName(int apiLevel) {
        // For example, 24 gives "Knox (24)" and 9 gives "SAFE (4.1)". Zero or a negative level
        // gives null, because the table has no such key.
        if (apiLevel >= 24) {
            return "Knox (" + apiLevel + ")";
        } else {
            return LEGACY_VERSIONS.get(apiLevel);
        }
    }

    public static boolean isLegacySamsungSupported(int samsungSdkVersion) {
        // Accepts only 1 through 29; 0 and negative values count as unsupported. The range
        // includes levels 24 to 29, which getKnoxVersionName names as Knox rather than SAFE. Both
        // branches log their outcome.
        if (samsungSdkVersion > 0 && samsungSdkVersion < 30) {
            FileLogger.logInfoMessages(TAG, "Samsung legacy supported with Knox API Level " + samsungSdkVersion);
            return true;
        } else {
            FileLogger.logInfoMessages(TAG, "Samsung legacy not supported");
            return false;
        }
    }
}
