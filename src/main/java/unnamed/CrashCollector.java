/*
 * Counts uncaught-exception crash events per hour: publish adds each event's count into the hourly
 * slot its epoch time falls in, under the crash upload type at report version 1.0.
 */
package unnamed;

import android.content.Context;

class CrashCollector extends AnalyticsEventReport {

    CrashCollector(Context c, long bucketStartTime, long endTime, int bucketCount, AppAnalyticsSdkDetail config) {
        super(c, bucketStartTime, endTime, bucketCount, config, UploadType.CRASH_UNCAUGHT_EXCEPTION.name(), "1.0");
    }

    @Override
    void publish() {
        for (Event3 crashEvent : events) {
            int hourIndex = hourIndex(crashEvent.getEpochTime());
            hourlyValues[hourIndex] += crashEvent.getCount();
        }
    }
}
