/*
 * Static reads from the TalratiaStateStore singleton, with one exception. The malware snapshot has
 * each of its added, deleted, updated and unchanged maps pruned to the entries whose keys the app
 * checker allows.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class PolicyAccessor {

    private static void filterByAppChecker(Map<String, StringPair> map) {
        AppChecker appChecker = AppComponent.getInstance().getAppChecker();
        // Removing through the iterator lets the map change during the walk without
        // ConcurrentModificationException; the caller's map is modified in place.
        Iterator<Map.Entry<String, StringPair>> it = map.entrySet().iterator();

        while (it.hasNext()) {
            if (!appChecker.isAllowed(it.next().getKey())) {
                it.remove();
            }
        }
    }

    public static StringTriple getConfigStatus() {
        return TalratiaStateStore.getInstance().getConfigStatus();
    }

    public static ContainerItemState getFilteredMalwareSnapshot() {
        ContainerItemState malwareSnapshot = TalratiaStateStore.getInstance().getMalwareSnapshot();
        // The four maps are pruned in place on whatever object the store returned before that
        // object is handed back.
        filterByAppChecker(malwareSnapshot.getAdded());
        filterByAppChecker(malwareSnapshot.getDeleted());
        filterByAppChecker(malwareSnapshot.getUpdated());
        filterByAppChecker(malwareSnapshot.getUnchanged());
        return malwareSnapshot;
    }

    public static CountedLabel getLicenseState() {
        return TalratiaStateStore.getInstance().getLicenseState();
    }

    public static long getLastRiskAssessmentTime() {
        return TalratiaStateStore.getInstance().getLastRiskAssessmentTime();
    }

    public static String getDeviceId() {
        return TalratiaStateStore.getInstance().getDeviceId();
    }

    public static NamePair getWifiState() {
        return TalratiaStateStore.getInstance().getWifiState();
    }
}
