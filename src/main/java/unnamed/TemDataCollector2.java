/*
 * Collects TEM usage records in windows that end one hour before now, saving each record to the
 * TEM store and passing its usage data to the session manager. Lifecycle callbacks drive it.
 * onInitialize performs a one-time setup that seeds the window start at the current GMT day start,
 * queries immediately, and then arms a repeating broadcast. Timer ticks, restores and period ends
 * query again, subject to a one-hour gate. The stored LAST_QUERY_TIME_TEM value links the runs,
 * since each successful query starts where the previous one ended.
 */
package unnamed;

import android.Manifest;
import android.app.PendingIntent;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.Calendar;
import java.util.List;

public class TemDataCollector2 extends RetryScheduler3 implements TemService {

    private static final String TAG = "zn6";
    /**
     * Runs the actual record query for a start and end time in milliseconds.
     */
    private TemDataCollector dataQuery = new TemDataCollector();
    
    /**
     * Both usage access and READ_PHONE_STATE must be granted; if either is missing, no query runs.
     */
    private boolean hasPhoneStatePermission() {
        return UsageAccessChecker.hasUsageAccess(controlApplication) 
            && PermissionHelper.checkPermissionGranted(controlApplication, Manifest.permission.READ_PHONE_STATE);
    }
    
    public static TemDataCollector2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class loads only on the first getInstance call, so the single instance is created
     * then.
     */
    private static class InstanceHolder {
        static final TemDataCollector2 INSTANCE = new TemDataCollector2();
    }

    /**
     * Queries TEM data and saves it to DB.
     *
     * @param justQueryData if true, then it won't check the last query time,
     * just collects data and save it to DB.
     */
    private void queryTemData(boolean justQueryData) {
        try {
            // Data is queried up to one hour before now.
            SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
            long currentTimeMillis = System.currentTimeMillis() - 3600000L;
            long startTimeMillis = settingsStore.getLong("LAST_QUERY_TIME_TEM");
            
            long timeDiff = currentTimeMillis - startTimeMillis;
            // Without justQueryData the window must span at least an hour. With a start of 10:00
            // and now at 11:30, the end is 10:30 and the gap is 30 minutes, so nothing runs; at
            // 12:00 it queries 10:00 to 11:00.
            if (timeDiff < 3600000L && !justQueryData) {
                FileLogger.logInfoMessages(TAG, "Not Collecting Data since last collected period is less than 1 hour");
                FileLogger.logInfoMessages(TAG, "Time Diff: " + TelephonyUtils.formatGmtTime(timeDiff));
                return;
            }
            final TelephonyInfo mTelephonyInfo = controlApplication.getLocationService();
            // A missing permission or unavailable telephony info returns early and leaves the
            // stored start as it is.
            if (!hasPhoneStatePermission() || !mTelephonyInfo.isAvailable()){
                FileLogger.logWarningMessages(TAG, "Missing Permissions, not able to query data");
                return;
            }

            final List<DataUsageModel> temUsageModelList = dataQuery.queryRecords(startTimeMillis, currentTimeMillis);
            // Store each queried usage record
            for (DataUsageModel usageModel : temUsageModelList) {
                // Null entries are skipped; every other record is both stored and handed to the
                // session manager.
                if (usageModel != null) {
                    controlApplication.getSettingsManager()
                            .getTemStore().saveUsage(usageModel);
                    ControlApplication.getInstance().getSessionManager().processUsage(usageModel.getUsageData());
                }
            }
            // The window end is stored only after every record is handled, so an exception earlier
            // leaves the old start and the next run queries the same window again.
            settingsStore.putLong("LAST_QUERY_TIME_TEM", currentTimeMillis);
            FileLogger.logInfoMessages(TAG, "Saved TEM Last Query Time as: " + TelephonyUtils.formatGmtTime(currentTimeMillis));
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while querying TEM data");
        }
    }
   
    @Override
    public void onInitialize() {
        FileLogger.logDebugMessages(TAG, "Received TEM Initialize event");
        SettingsStore7 settings = ControlApplication
                .getInstance().getSettingsManager().getSettingsStore();
        // This flag is set on every initialize, even when setup has already happened.
        settings.putBoolean("tem_need_usage_permission", true);
        if (settings.getBoolean("IS_TEM_NEW_API_INITIALIZED", false)) {
            FileLogger.logWarningMessages(TAG, "TEM api Already initialized");
        } else {
            // First initialization: store the period start and query data from it.
            long lastPeriodTimeMillis = System.currentTimeMillis();
            Calendar lastPeriodStart = TelephonyUtils.toGmtDayStart(lastPeriodTimeMillis);
            controlApplication.getSettingsManager()
                    .getTemStore().initPeriodStart(lastPeriodStart);
            FileLogger.logWarningMessages(TAG, "Querying TEM Data for the First Time using New API.");
            long mayPeriodTimeMillis = lastPeriodStart.getTimeInMillis();
            settings.putLong("LAST_QUERY_TIME_TEM", mayPeriodTimeMillis);
            FileLogger.logWarningMessages(TAG, "Updated Last TEM Query Time as " + mayPeriodTimeMillis);
            // Passing true bypasses the one-hour gate, which this first window, starting at
            // today's GMT day start, may not meet.
            queryTemData(true);
            UsageMapProvider.getInstance().refresh();
            // The done flag is set last, after the first query and the map refresh.
            settings.putBoolean("IS_TEM_NEW_API_INITIALIZED", true);
        }
        // Scheduling runs on every initialize, whether or not the setup was new.
        scheduleDataCollection();
    }

    @Override
    public void onTimerTick() {
        // just query the data
        queryTemData(false);
    }

    @Override
    public void onStop() {
        cancelAll();
    }

    @Override
    public void onPeriodEnd() {
        // Collect remaining data, then store the new period start.
        queryTemData(false);
        // The query above runs with the old stored window before the new period start, taken as
        // today's GMT day start, is recorded.
        Calendar lastPeriodStart = TelephonyUtils.toGmtDayStart(System.currentTimeMillis());
        controlApplication.getSettingsManager()
                .getTemStore().updatePeriodStart(lastPeriodStart);
    }

    @Override
    public void onRestore() {
        queryTemData(false);
        UsageMapProvider.getInstance().refresh();
    }


    @Override
    public void onDestroy() {
        cancelAll();
    }

    @Override
    public void scheduleDataCollection() {
        ComplianceSettings settings = ComplianceProvider.getSettings();
        long frequencyMillis = settings != null ? settings.getGracePeriod() : -1L;
        // A missing settings object or a grace period of -1 falls back to the default. Otherwise
        // the grace period is scaled by 0.90 and truncated back to long, so 3,600,000 ms becomes
        // 3,240,000 ms.
        if (frequencyMillis != -1L) {
            // Update only 90 percent of grace period in milli sec.
            frequencyMillis *= 0.90;
        } else {
            // Default interval of 3.6 hours.
            frequencyMillis = 12960000L;
        }
        AccountConfig policySettings = AppComponent.getInstance().getAccountConfig();

        // A configured interval in seconds overrides the default
        if(policySettings.getCollectionSettings().isEnabled()){
            int acquisitionInterval = policySettings.getPolicy().getAcquisitionInterval();
            // The interval is in seconds, so 600 becomes 600,000 ms. A value of -1 keeps the value
            // computed above, so an enabled policy interval takes precedence over the grace-period
            // value.
            frequencyMillis = acquisitionInterval != -1 ? acquisitionInterval*1000 : frequencyMillis ;
        }

        FileLogger.logInfoMessages(TAG,"Updating TEM Data Message Creation Timer to :"+frequencyMillis);

        // The start time passed is the current elapsed realtime rather than one interval later,
        // and frequencyMillis sets the repeat interval.
        PendingIntent pi = IntentScheduler.scheduleRepeatingBroadcast(controlApplication,
                SystemClock.elapsedRealtime(), frequencyMillis,
                "TEM_COLLECT_DATA_USAGE_INTENT", ScheduledEventReceiver.class);
        // The pending intent is saved under the same action name only when scheduling returned
        // one.
        if(pi!=null){
            savePendingIntent("TEM_COLLECT_DATA_USAGE_INTENT",pi);
        }
    }

    private TemDataCollector2() {}

}
