/*
 * Stores two string lists, system apps and required apps, under fixed keys through
 * StringListPrefs.
 */
package unnamed;

import java.util.List;

public class AppListStore {
    public static List<String> getSystemApps() {
        return StringListPrefs.getStringList("AE_SYSTEM_APPS");
    }

    public static List<String> getRequiredApps() {
        return StringListPrefs.getStringList("AE_REQ_APPS");
    }

    /**
     * A null or empty list removes the key from the store rather than saving an empty list, so a
     * later get sees a missing key.
     */
    public static void setSystemApps(List<String> systemApps) {
        if (systemApps != null && systemApps.size() != 0) {
            StringListPrefs.setStringList(systemApps, "AE_SYSTEM_APPS");
        } else {
            InstanceHolder.getInstance().getManager().getStore().remove("AE_SYSTEM_APPS");
        }
    }

    public static void setRequiredApps(List<String> requiredApps) {
        if (requiredApps != null && requiredApps.size() != 0) {
            StringListPrefs.setStringList(requiredApps, "AE_REQ_APPS");
        } else {
            InstanceHolder.getInstance().getManager().getStore().remove("AE_REQ_APPS");
        }
    }
}
