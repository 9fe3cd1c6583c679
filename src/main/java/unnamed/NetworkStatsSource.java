/*
 * Reports whether network stats can be used and queries them for a time range.
 */
package unnamed;

import android.app.usage.NetworkStats;

public interface NetworkStatsSource {

    boolean isEnabled();

    NetworkStats queryNetworkStats(int type, String subscriberId,long startTime,long endTime);

}
