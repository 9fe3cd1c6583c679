/*
 * Contract for finding, listing, removing and limiting AppAnalyticsSdkDetail entries by name, plus
 * an enabled check and a bulk usage update.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface VpnProfileStore {
    boolean hasProfile(String name);

    boolean isEnabled();

    AppAnalyticsSdkDetail findProfile(String name);

    List<AppAnalyticsSdkDetail> getProfiles();

    boolean setLimit(String name, int limit);

    boolean removeProfile(AppAnalyticsSdkDetail detail);

    boolean updateUsage(Map<String, Long> usage);
}
