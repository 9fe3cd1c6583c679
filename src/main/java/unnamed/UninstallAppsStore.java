package unnamed;

import java.util.List;

/**
 * Apps marked for removal whose data is cleared later, keyed by package id.
 */
public interface UninstallAppsStore {

    void addMarkedApps(List<MarkedApp> markedApps);

    List<MarkedApp> getMarkedApps();

    String removeMarkedApp(String packageId);
}
