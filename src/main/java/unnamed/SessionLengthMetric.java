/*
 * Session-length report: publish adds each event's sum into the hourly slot for its epoch time. It
 * then calls scale(1000.0) when there are events.
 */
package unnamed;

import android.content.Context;

class SessionLengthMetric extends AnalyticsEventReport {

    SessionLengthMetric(Context context, long from, long to, int batchMinutes, AppAnalyticsSdkDetail appSdk) {
        super(context, from, to, batchMinutes, appSdk, UploadType.SESSION_LENGTH.name(), "1.0");
    }


    @Override
    void publish() {
        for (Event3 evt : events) {
            int index = hourIndex(evt.getEpochTime());
            hourlyValues[index] += evt.getSum();
        }
        // Scaling is skipped for an empty batch.
        if (hasEvents())
            scale(1000.0);
    }
}
