/*
 * Wraps the system NetworkStatsManager to fetch per-UID usage details for a network type, a
 * subscriber and a time window. isEnabled reports whether the service was obtained.
 * queryNetworkStats returns null, without throwing, when the service is missing or the query
 * fails.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.os.RemoteException;

public class NetworkStatsQuery implements NetworkStatsSource {
    private static final String LOG_TAG = "dn4";

    private final NetworkStatsManager statsManager;

    public NetworkStatsQuery(final Context context) {
        // getSystemService can return null. Every query checks isEnabled first.
        statsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    @Override
    public boolean isEnabled() {
        return statsManager != null;
    }

    @Override
    public NetworkStats queryNetworkStats(final int networkType,
                                          final String subscriberId, final long startTime, final long endTime) {
        if (!isEnabled()) {
            FileLogger.logInfoMessages(LOG_TAG, "NetworkStatsManager is null");
            return null;
        }
        // A SecurityException, which arises for example without usage-access permission, a
        // RemoteException and any other exception are each logged with their message and turned
        // into null, so callers must check for null.
        try {
            return statsManager.queryDetails(networkType, subscriberId, startTime, endTime);
        } catch (SecurityException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "SecurityException during queryDetails: " + e.getMessage());
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "RemoteException during queryDetails: " + e.getMessage());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception during queryDetails: " + e.getMessage());
        }
        return null;
    }
}
