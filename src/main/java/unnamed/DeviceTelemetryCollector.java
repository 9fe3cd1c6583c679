/*
 * Gathers device telemetry for an hour-aligned time window, builds one payload and uploads it,
 * remembering where the last successful upload ended. runCollection first checks the feature flag,
 * device-type support and the daily upload limit. collectPayload then works out the window from
 * the saved end time, gathers battery, network, usage and crash data for it and hands them to
 * TelemetryPayloadBuilder. Only a successful upload saves the window end and resets the limit
 * counter, so after a failed upload the next run covers the same start again. Recording a battery
 * sample is a separate entry point.
 */
package unnamed;

import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class DeviceTelemetryCollector {
   private static final String TAG = "hk1";
   private final ControlApplication app = ControlApplication.getInstance();
   /**
    * Per-type upload counter store. It is checked in isCollectionAllowed and reset after a
    * successful upload.
    */
   private final SettingsStore3 telemetryLimiter;
   /**
    * Refreshed just before each limit check.
    */
   private final UploadLimitMaintainer housekeeper;

   public DeviceTelemetryCollector() {
      this.telemetryLimiter = this.app.getSettingsManager().getUploadLimiter();
      this.housekeeper = new UploadLimitMaintainer(this.app);
   }

   /**
    * Reads the identity fields fresh on every call and leaves the JSON assembly to
    * TelemetryPayloadBuilder. A JSONException goes up to collectPayload's catch.
    */
   private String buildPayload(long startTime, long endTime, int[][] batteryLevels, Map<String, NetworkUsageCollector.AppUsage> networkStats, Map<String, UsageStatsCollector.PackageUsage> usageStats, Map<String, CrashInfoCollector.AppCrashStats> crashInfo) throws JSONException {
      String clientVersion = this.getClientVersion();
      String deviceId = this.getDeviceId();
      String billingId = this.getBillingId();
      String csn = this.getCsn();
      Set<String> enabledTypes = this.getEnabledTypes();
      TelemetryPayloadBuilder builder = new TelemetryPayloadBuilder(this.app, clientVersion, deviceId, billingId, csn, enabledTypes);
      return builder.buildPayload(startTime, endTime, batteryLevels, networkStats, usageStats, crashInfo);
   }

   /**
    * Failures are logged and swallowed, so runBatteryCollection never throws from here.
    */
   private void collectBatteryLevel() {
      if (!DateUtils2.isTelemetryEnabled()) {
         FileLogger.logInfoMessages(TAG, "DT: Device Telemetry feature is disabled. Skip collecting battery level");
      } else {
         try {
            new BatteryLevelTracker(this.app, new BatteryReader(this.app), this.app.getSettingsManager().getBatteryStore()).recordBatteryLevel();
         } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "DT: Error collecting battery level");
         }

      }
   }

   private DeviceTelemetryCollector.CollectedPayload collectPayload() {
      try {
         // Truncating to the hour means every run within the same hour gets the same end time.
         long endTime = this.roundToHour(System.currentTimeMillis());
         long startTime = this.getStartTime(endTime);
         // -1 means the saved end already reaches this hour, so there is nothing new to collect.
         if (startTime == -1L) {
            FileLogger.logInfoMessages(TAG, "DT: No new data to collect. Skipping telemetry collection.");
            return null;
         } else {
            // Never collect more than 30 days back
            long earliestStart = endTime - 2592000000L;
            long collectionStart = startTime;
            // With the 30-day limit of 2,592,000,000 ms (30 × 86,400,000), a saved end 40 days old
            // moves the start to 30 days before the end. The older 10 days are never collected,
            // because a successful upload saves only the new end.
            if (startTime < earliestStart) {
               FileLogger.logWarningMessages(TAG, "DT: Collection window exceeds 30 days. Limiting start time from " + startTime + " to " + earliestStart);
               collectionStart = earliestStart;
            }

            String tag = TAG;
            FileLogger.logInfoMessages(tag, "DT: Collecting telemetry data from " + collectionStart + " to " + endTime);
            // The four collectors run left to right over the same window after clamping. Each one
            // returns empty data when its flag or platform check rules it out.
            String payload = this.buildPayload(collectionStart, endTime, this.collectBatteryData(collectionStart, endTime), this.collectNetworkStats(collectionStart, endTime), this.collectUsageStats(collectionStart, endTime), this.collectCrashData(collectionStart, endTime));
            if (payload != null) {
               FileLogger.logInfoMessages(tag, "DT: Telemetry payload built successfully, size: " + payload.length() + " bytes");
            }

            // Carrying the end time with the payload means the upload saves exactly the window end
            // that was used, not a later clock reading. The payload may still be null, and
            // runCollection checks for that.
            return new DeviceTelemetryCollector.CollectedPayload(payload, endTime);
         }
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "DT: Error collecting telemetry payload");
         return null;
      }
   }

   private String getDeviceId() {
      return DeviceUtils2.getAppVersion();
   }

   private Set<String> getEnabledTypes() {
      return AppComponent.getInstance().getFeatureConfig().getEnabledTypes();
   }

   private String getBillingId() {
      return this.app.getSettingsManager().getSettingsStore().getValue("BILLING_ID");
   }

   private String getCsn() {
      return this.app.getSettingsManager().getSettingsStore().getValue("CSN");
   }

   private long getStartTime(long endTime) {
      return this.getLastCollectionEndTime(this.app.getSettingsManager().getSettingsStore(), endTime);
   }

   private String getClientVersion() {
      return AppComponent.getInstance().getDeviceInfo().getClientVersion();
   }

   private int[][] collectBatteryData(long startTime, long endTime) {
      int[][] levels;
      // Battery data is collected when either the all-collection flag or the battery flag is on.
      // Otherwise an array with zero days is returned.
      if (!DateUtils2.isAllCollectionEnabled() && !DateUtils2.isBatteryLevelEnabled()) {
         levels = new int[0][0];
      } else {
         FileLogger.logInfoMessages(TAG, "DT: Collecting battery level data");
         BatteryLevelTracker tracker = new BatteryLevelTracker(this.app, new BatteryReader(this.app), this.app.getSettingsManager().getBatteryStore());
         levels = tracker.getDailyLevels(startTime, endTime);
         FileLogger.logInfoMessages(TAG, "DT: Battery level data collected: " + levels.length + " days");
      }

      return levels;
   }

   private Map<String, CrashInfoCollector.AppCrashStats> collectCrashData(long startTime, long endTime) {
      // SDK level 30 is Android 11. Older devices get an empty map, so the payload builder always
      // receives a non-null map.
      if (Build.VERSION.SDK_INT < 30) {
         FileLogger.logInfoMessages(TAG, "DT: Crash info collection skipped (requires Android 11+)");
         return new HashMap<>();
      }

      FileLogger.logInfoMessages(TAG, "DT: Collecting crash info data");
      CrashInfoCollector collector = new CrashInfoCollector(this.app, new ApplicationCrashQuerier(this.app));
      Map crashInfo = collector.collectCrashInfo(startTime, endTime, 0);
      FileLogger.logInfoMessages(TAG, "DT: Crash info collected for " + crashInfo.size() + " apps");
      return crashInfo;
   }

   private Map<String, NetworkUsageCollector.AppUsage> collectNetworkStats(long startTime, long endTime) {
      // The same flag rule as battery data: either the all-collection flag or the network flag
      // enables it.
      if (!DateUtils2.isAllCollectionEnabled() && !DateUtils2.isNetworkStatsEnabled()) {
         return new HashMap<>();
      }

      FileLogger.logInfoMessages(TAG, "DT: Collecting network stats data");
      NetworkStatsQuery query = new NetworkStatsQuery(this.app);
      NetworkUsageCollector collector = new NetworkUsageCollector(this.app, query);
      Map networkStats = collector.collectUsage(startTime, endTime);
      FileLogger.logInfoMessages(TAG, "DT: Network stats collected for " + networkStats.size() + " apps");
      return networkStats;
   }

   private Map<String, UsageStatsCollector.PackageUsage> collectUsageStats(long startTime, long endTime) {
      // The same flag rule applies to usage stats.
      if (!DateUtils2.isAllCollectionEnabled() && !DateUtils2.isUsageStatsEnabled()) {
         return new HashMap<>();
      }

      FileLogger.logInfoMessages(TAG, "DT: Collecting usage stats data");
      UsageEventsProvider provider = new UsageEventsProvider(this.app);
      UsageStatsCollector collector = new UsageStatsCollector(this.app, provider);
      Map usageStats = collector.queryUsageStats(startTime, endTime);
      FileLogger.logInfoMessages(TAG, "DT: Usage stats collected for " + usageStats.size() + " apps");
      return usageStats;
   }

   private void resetLimit() {
      // Called only from uploadPayload after a successful upload.
      this.telemetryLimiter.setCounter(UploadDataType.ANDROID_DEVICE_TELEMETRY.getKey(), -1L);
   }

   /**
    * The checks run in order: feature flag, device-type support, daily limit. The first one that
    * fails returns false with a log line.
    */
   private boolean isCollectionAllowed() {
      if (!DateUtils2.isTelemetryEnabled()) {
         FileLogger.logInfoMessages(TAG, "DT: Device Telemetry feature is disabled. Skip collecting data");
         return false;
      } else if (!DeviceTypeSupport.isSupported(UploadDataType.ANDROID_DEVICE_TELEMETRY)) {
         FileLogger.logInfoMessages(TAG, "DT: Not collecting data as device telemetry not applicable for this device type");
         return false;
      } else {
         // Refreshing first means the limit check sees the maintainer's latest updates.
         this.housekeeper.refresh();
         if (this.telemetryLimiter.isLimitExceeded(UploadDataType.ANDROID_DEVICE_TELEMETRY.getKey())) {
            FileLogger.logInfoMessages(TAG, "DT: Device telemetry payload limit exceeded for the day");
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Stores the end as a decimal string, which getLastCollectionEndTime reads back with
    * Long.parseLong. A failure here is only logged, so the next run starts from the older saved
    * end.
    */
   private void saveCollectionEndTime(long endTime) {
      try {
         this.app.getSettingsManager().getSettingsStore().putValue("DEVICE_TELEMETRY_LAST_COLLECTION_END_TIME", String.valueOf(endTime));
         FileLogger.logInfoMessages(TAG, "DT: Saved last collection end time: " + endTime);
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "DT: Error saving last collection end time");
      }

   }

   private void uploadPayload(String payload, long endTime) {
      try {
         if (DeviceTelemetryUploader.upload(this.app, payload, false)) {
            FileLogger.logInfoMessages(TAG, "DT: Telemetry data uploaded successfully");
            // Saving happens only on success. A failed or throwing upload leaves the saved end
            // unchanged, so the next run collects from the same start again.
            this.saveCollectionEndTime(endTime);
            this.resetLimit();
         } else {
            FileLogger.logWarningMessages(TAG, "DT: Telemetry data upload failed, retry will be scheduled");
         }

      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "DT: Error uploading telemetry payload");
      }
   }

   /**
    * Returns the built payload whether or not the upload itself succeeded, because uploadPayload
    * swallows its failures. Returns null when collection is blocked or nothing was built.
    */
   public String runCollection() {
      if (!this.isCollectionAllowed()) {
         return null;
      } else {
         FileLogger.logInfoMessages(TAG, "DT: Initiating device telemetry collection and upload");

         String result;
         try {
            DeviceTelemetryCollector.CollectedPayload collected = this.collectPayload();
            if (collected != null && collected.payload != null) {
               this.uploadPayload(collected.payload, collected.endTime);
               FileLogger.logInfoMessages(TAG, "DT: Telemetry data collection and upload completed");
               String payload = collected.payload;
               return payload;
            }

            FileLogger.logInfoMessages(TAG, "DT: No telemetry data to upload");
            result = null;
         } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "DT: Error collecting telemetry data");
            result = null;
         }

         return result;
      }
   }

   /**
    * For example, with endTime at 10:00 and 07:00 saved, the start is 07:00. With 10:00 or later
    * saved, the result is -1. With nothing saved, an empty value or an unparseable value, the
    * start is 10:00 on the previous day (endTime minus 86,400,000 ms).
    */
   public long getLastCollectionEndTime(SettingsStore7 store, long endTime) {
      long startTime;
      try {
         String value = store.getValue("DEVICE_TELEMETRY_LAST_COLLECTION_END_TIME");
         if (value != null && !value.isEmpty()) {
            long savedEndTime = Long.parseLong(value);
            if (savedEndTime >= endTime) {
               FileLogger.logInfoMessages(TAG, "DT: Saved last collection end time (" + savedEndTime + ") is >= current end time (" + endTime + "). No new data to collect, skipping.");
               startTime = -1L;
               return startTime;
            }

            FileLogger.logInfoMessages(TAG, "DT: Using saved last collection end time as start: " + savedEndTime);
            return savedEndTime;
         }

         startTime = endTime - 86400000L;
         FileLogger.logInfoMessages(TAG, "DT: No saved collection time found, using default (24 hours ago): " + startTime);
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "DT: Error retrieving last collection time, using default (24 hours ago)");
         startTime = endTime - 86400000L;
      }

      return startTime;
   }

   public long roundToHour(long time) {
      // Integer division drops the partial hour on epoch-millisecond boundaries. For example,
      // 7,300,000 becomes 7,200,000.
      long rounded = time / 3600000L * 3600000L;
      FileLogger.logInfoMessages(TAG, "DT: Current time: " + time + ", collection End time (rounded to hour): " + rounded);
      return rounded;
   }

   public void runCollectionNow() {
      this.runCollection();
   }

   public void runBatteryCollection() {
      this.collectBatteryLevel();
   }

   /**
    * Calls the uploader with true instead of false and ignores its result. It neither saves an end
    * time nor resets the limit.
    */
   public void retryUpload(String payload) {
      FileLogger.logInfoMessages(TAG, "DT: Retrying device telemetry upload");
      DeviceTelemetryUploader.upload(this.app, payload, true);
   }

   /**
    * Pairs a payload with the window end it covers, so both reach uploadPayload together.
    */
   private static class CollectedPayload {
      public final String payload;
      public final long endTime;

      public CollectedPayload(String payload, long endTime) {
         this.payload = payload;
         this.endTime = endTime;
      }
   }
}
