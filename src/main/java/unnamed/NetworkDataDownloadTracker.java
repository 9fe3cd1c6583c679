/*
 * Analytics report of type NETWORK_DATA_DOWNLOAD, version 1.0, that sums each usage event's value
 * into the hourly bucket matching the event's epoch time.
 */
package unnamed;

import android.content.Context;

class NetworkDataDownloadTracker extends AnalyticsEventReport {
  NetworkDataDownloadTracker(
      Context context,
      long startTime,
      long endTime,
      int intervalHours,
      AppAnalyticsSdkDetail appDetail) {
    super(
        context,
        startTime,
        endTime,
        intervalHours,
        appDetail,
        UploadType.NETWORK_DATA_DOWNLOAD.name(),
        "1.0");
  }

  @Override
  void publish() {
    // hourIndex maps each timestamp to its slot, so several events in the same hour add up in one
    // bucket.
    for (UsageEvent event : events) {
      int hourIndex = hourIndex(event.getEpochTime());
      hourlyValues[hourIndex] += event.getSum();
    }
  }
}
