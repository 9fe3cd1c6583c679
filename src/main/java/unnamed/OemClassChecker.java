package unnamed;

import java.lang.reflect.Method;

/**
 * Probes OEM SDK classes by name, so the agent can tell which vendor extensions the device has.
 */
public class OemClassChecker {
    private static final String TAG = "OemClassChecker";

    /** True when {@code fullClassName} can be loaded on this device. */
    public boolean hasClass(String fullClassName) {
        try {
            Class.forName(fullClassName);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * Version reported by the BlueBird extended policy manager, or an empty string when the device
     * has none.
     */
    public String getBlueExtendedVersion() {
        try {
            Class<?> managerClass = Class.forName("com.bluebird.admin.BlueExtendedPolicyManager");
            Method getInstance = managerClass.getMethod("getInstance");
            Object manager = getInstance.invoke(null);
            Object version = managerClass.getMethod("getVersion").invoke(manager);
            return version != null ? version.toString() : "";
        } catch (Exception | LinkageError e) {
            FileLogger.logDebugMessages(TAG, "BlueBird extended policy manager not available");
            return "";
        }
    }
}
