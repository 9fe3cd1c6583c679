/*
 * Builds the network data upload report, version 1.0, by adding each captured event's sum into the
 * hourly bucket for that event's epoch time.
 */
package unnamed;

import android.content.Context;

class NetworkUploadStats extends AnalyticsEventReport
{

    NetworkUploadStats(Context context, long startTime, long endTime, int interval, AppAnalyticsSdkDetail sdkDetail)
    {
        super(context, startTime, endTime, interval, sdkDetail, UploadType.NETWORK_DATA_UPLOAD.name(), "1.0");
    }

    @Override
    void publish()
    {

        // Processing all the events captured
        for (Event3 event : events)
        {
            int hour = hourIndex(event.getEpochTime());
            hourlyValues[hour] += event.getSum();
        }

    }

}
