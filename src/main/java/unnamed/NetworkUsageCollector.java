/*
 * Gathers per-app network byte counts over a time range into grids of days by hours. collectUsage
 * runs two queries on the NetworkStatsSource, for network type 0 and type 1, and turns each result
 * into a map from package name to AppUsage with buildUsageMap. It then folds the type 1 map into
 * the type 0 map with AppUsage.merge. Type 1 samples land in the primary grids and all other types
 * in the secondary grids, and an hour with no sample stays at -1 rather than 0.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class  NetworkUsageCollector extends AppUsageBase {

    private static final  String  TAG = "en4";

    private final NetworkStatsSource statsProvider;

    public NetworkUsageCollector( Context  context, NetworkStatsSource statsProvider ) {
        super( context );
        this.statsProvider = statsProvider;
    }

    /**
     * Returns an empty map when the provider is disabled. Any exception inside the try is logged
     * and swallowed, so the caller may get a map that holds only the type 0 results, or one that
     * is partly merged, instead of an error.
     */
    public Map<String, AppUsage> collectUsage( long startTime, long endTime ) {
        if ( !this.statsProvider.isEnabled() ) {
            FileLogger.logInfoMessages(TAG, "NetworkStatsManager not available");
            return new HashMap();
        }
        Map<String, AppUsage> networkUsage = new HashMap();
        try {
             long startEpochDay = DateUtils2.toDayEpoch(startTime);
             long endEpochDay = DateUtils2.toDayEpoch(endTime);
             // dayCount sets the size of every AppUsage grid. A negative value makes the first
             // grid allocation throw, and the catch below logs that exception.
             int dayCount = daysBetween(startEpochDay, endEpochDay) ;
             NetworkStats wifiStats = this.statsProvider.queryNetworkStats(0, null, startTime, endTime);
            if ( wifiStats != null) {
                networkUsage = buildUsageMap(wifiStats, startEpochDay, dayCount, 0);
            }
             NetworkStats mobileStats = this.statsProvider.queryNetworkStats(1, null, startTime, endTime);
            if ( mobileStats != null) {
                 Map<String, AppUsage> mobileAppUsage = buildUsageMap(mobileStats, startEpochDay, dayCount, 1);
                // Packages seen only in the type 1 data are added as they are. For shared
                // packages, merge copies the primary grids, which is exactly where sourceType 1
                // put these samples, and it leaves the existing entry's type 0 secondary data
                // untouched.
                for ( Map.Entry<String, AppUsage> entry : mobileAppUsage.entrySet()) {
                    String  packageName = entry.getKey();
                     AppUsage usage = entry.getValue();
                     AppUsage existing = networkUsage.get(packageName);
                    if (existing == null) {
                        networkUsage.put(packageName, usage);
                    } else {
                        existing.merge(usage);
                    }
                }
            }
            FileLogger.logInfoMessages(TAG, "Collected network stats for " + networkUsage.size() + " apps across " + dayCount + " days");
        } catch ( Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error collecting network stats");
        }
        return networkUsage;
    }

    /**
     * Reads every bucket and keys it by the package name resolved from its uid, so several uids
     * that resolve to one name add into the same AppUsage. An entry is created before the range
     * check, so a package whose buckets all fall outside the range still appears, with a grid of
     * -1 only. stats is closed after its last bucket is read and cannot be read again.
     */
    public Map<String, AppUsage> buildUsageMap( NetworkStats stats, long  startEpochDay,  int dayCount, int  sourceType) {
        Map<String, AppUsage> usageMap = new HashMap();
         // One Bucket object is reused, because getNextBucket overwrites its fields on each pass.
         NetworkStats.Bucket bucket = new NetworkStats.Bucket();

        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);

             int  uid = bucket.getUid();
             long  rxBytes = bucket.getRxBytes();
             long  txBytes = bucket.getTxBytes();
             long  bucketStartTime = bucket.getStartTimeStamp();

             String  packageName = getPackageNameForUid(uid);
             AppUsage usage = usageMap.get(packageName);
            if (usage == null) {
                usage = new AppUsage(packageName, dayCount);
                usageMap.put(packageName, usage);
            }

             // The day offset is divided by 86400000 milliseconds, so a difference of 172800000
             // gives dayIndex 2, and integer division drops any remainder.
             int dayIndex = (int) ((DateUtils2.toDayEpoch(bucketStartTime) - startEpochDay) / 86400000L);

             int hourOfDay = AppUsageBase.getHourOfDay(bucketStartTime);

            // Samples outside the grid are dropped silently rather than clamped.
            if (dayIndex >= 0 && dayIndex < dayCount && hourOfDay >= 0 && hourOfDay < 24) {
                usage.recordSample(dayIndex, hourOfDay, rxBytes, txBytes, sourceType);
            }
        }
        stats.close();
        return usageMap;
    }

    /**
     * Holds four grids of dayCount by 24 for one package, with received and sent bytes each split
     * into primary and secondary sources.
     */
    public static class AppUsage {
        private final int dayCount;
        private final long[][] primaryRxBytes;
        private final long[][] primaryTxBytes;
        private final long[][] secondaryRxBytes;
        private final long[][] secondaryTxBytes;
        private final String packageName;

        public AppUsage(String packageName, int dayCount) {
            this.packageName = packageName;
            this.dayCount = dayCount;
            this.primaryRxBytes = new long[dayCount][24];
            this.primaryTxBytes = new long[dayCount][24];
            this.secondaryRxBytes = new long[dayCount][24];
            this.secondaryTxBytes = new long[dayCount][24];
            // -1 marks an hour without any recorded sample
            for (int d = 0; d < dayCount; d++) {
                Arrays.fill(this.primaryRxBytes[d], -1);
                Arrays.fill(this.primaryTxBytes[d], -1);
                Arrays.fill(this.secondaryRxBytes[d], -1);
                Arrays.fill(this.secondaryTxBytes[d], -1);
            }
        }

        /**
         * sourceType 1 selects the primary grids and any other value selects the secondary ones. A
         * -1 cell is replaced by the first sample and later samples add to it, so recording 500
         * and then 300 received bytes in one hour leaves 800. Out-of-range indices are ignored.
         */
        public void recordSample(int dayIndex, int hour, long rxBytes, long txBytes, int sourceType) {
            if ((dayIndex >= 0) && (dayIndex < this.dayCount) && (hour >= 0) && (hour < 24)) {
                long[][] rxArray;
                long[][] txArray;
                if (sourceType == 1) {
                    rxArray = this.primaryRxBytes;
                    txArray = this.primaryTxBytes;
                } else {
                    rxArray = this.secondaryRxBytes;
                    txArray = this.secondaryTxBytes;
                }
                if (rxArray[dayIndex][hour] == -1L) {
                    rxArray[dayIndex][hour] = rxBytes;
                } else {
                    rxArray[dayIndex][hour] += rxBytes;
                }
                if (txArray[dayIndex][hour] == -1L) {
                    txArray[dayIndex][hour] = txBytes;
                } else {
                    txArray[dayIndex][hour] += txBytes;
                }
            }
        }

        public int getDayCount() {
            return this.dayCount;
        }

        /**
         * These getters return the live arrays, so writes through them change this AppUsage.
         */
        public long[][] getSecondaryRxBytes() {
            return this.secondaryRxBytes;
        }

        public long[][] getSecondaryTxBytes() {
            return this.secondaryTxBytes;
        }

        public long[][] getPrimaryRxBytes() {
            return this.primaryRxBytes;
        }

        public long[][] getPrimaryTxBytes() {
            return this.primaryTxBytes;
        }

        /**
         * Adds the other object's primary received and sent cells into this one, over the shorter
         * of the two day ranges. Cells the other object never sampled (-1) are skipped, and a -1
         * cell here takes the other value outright, so -1 merged with 40 gives 40, not 39. The
         * other object's secondary grids are not read.
         */
        public void merge(AppUsage other) {
             int maxDays = Math.min(this.dayCount, other.dayCount);
            for (int d = 0; d < maxDays; d++) {
                for (int h = 0; h < 24; h++) {
                    if (other.primaryRxBytes[d][h] != -1L) {
                        if (this.primaryRxBytes[d][h] == -1L) {
                            this.primaryRxBytes[d][h] = other.primaryRxBytes[d][h];
                        } else {
                            this.primaryRxBytes[d][h] += other.primaryRxBytes[d][h];
                        }
                    }
                    if (other.primaryTxBytes[d][h] != -1L) {
                        if (this.primaryTxBytes[d][h] == -1L) {
                            this.primaryTxBytes[d][h] = other.primaryTxBytes[d][h];
                        } else {
                            this.primaryTxBytes[d][h] += other.primaryTxBytes[d][h];
                        }
                    }
                }
            }
        }
    }
}
