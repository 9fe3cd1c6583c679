/*
 * Describes a sync configuration read through getters, with four timing values given defaults in
 * milliseconds.
 */
package unnamed;

import java.util.List;

public interface SyncSettings {
    boolean isEnabled();

    List<String> getPackageNames();

    boolean isManaged();

    String getServerUrl();

    List<String> getHosts();

    String getToken();

    boolean isRegistered();

    boolean isLocked();

    default long getSessionTimeout() {
        // 30 * 60 * 1000L is 1,800,000 ms, or thirty minutes; the three defaults below are 300,000
        // ms, or five minutes each.
        return 30 * 60 * 1000L;
    }

    default long getPollInterval() {
        return 5 * 60 * 1000L;
    }

    default long getRefreshInterval() {
        return 5 * 60 * 1000L;
    }

    default long getSyncInterval() {
        return 5 * 60 * 1000L;
    }
}
