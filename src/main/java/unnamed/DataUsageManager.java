/*
 * Tracks mobile network traffic by keeping one running counter record in the mobile data store and
 * turning its growth since the start into usage records. Scheduled broadcasts and a daily GMT
 * alarm call the event methods, which all funnel into updateMobileDataUsageStats. That method
 * compares live counters with the stored record and then refreshes it, closes it as a usage record
 * and starts a new one, or handles a counter reset. onTemInitialize creates the first record, and
 * the pending intents kept by the base class are cancelled on disable or shutdown.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.Calendar;
import java.util.TimeZone;

public class DataUsageManager extends RetryScheduler3 implements TemService {
    private static final String TAG = "bo6";

    private static class SingletonHolder {
        static final DataUsageManager INSTANCE = new DataUsageManager();
    }

    /**
     * Asks the network profile provider to send the collected usage; called after a large jump and
     * after each collection event.
     */
    private void requestUploadMessage() {
        NetworkProfileProvider.getInstance().sendUsageData();
    }

    /**
     * Clears the whole mobile data store; called after the day change has been recorded.
     */
    private void scheduleGmtDayChange() {
        this.controlApplication.getSettingsManager().getMobileDataStore().clear();
    }

    public static DataUsageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DataUsageManager() {
    }

    /**
     * Queries only network type 0 (mobile), so Wi-Fi does not count; any exception is logged and
     * reported as not connected.
     */
    private boolean isNetworkConnected() {
        try {
            NetworkInfo netInfo = ((ConnectivityManager) this.controlApplication.getSystemService("connectivity")).getNetworkInfo(0);
            if (netInfo != null) {
                return netInfo.isConnected();
            }
            return false;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    private boolean isCounterSet() {
        return this.controlApplication.getSettingsManager().getMobileDataStore().hasItem();
    }

    /**
     * Starts a new counter record with start and current values; with setManualRxTx false the
     * start values come from the live counters, otherwise from manualRx and manualTx.
     */
    private void resetMobileDataCounter(boolean setManualRxTx, long manualRx, long manualTx) {
        Long rxCounter;
        Long txCounter;
        ItemStore6 mobileStore = this.controlApplication.getSettingsManager().getMobileDataStore();
        String timeStamp = TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
        // Without a mobile connection the live counters are not read and both default to 0.
        if (isNetworkConnected()) {
            Entry<Long> counters = DataUsageTracker.getInstance().getDataUsage();
            rxCounter = counters.first();
            txCounter = counters.second();
        } else {
            txCounter = Long.valueOf(0);
            rxCounter = txCounter;
        }
        FileLogger.logInfoMessages(TAG, " resetMobileDataCounter Rx :" + rxCounter + " Tx :" + txCounter);
        if (!setManualRxTx) {
            manualRx = rxCounter.longValue();
        }
        if (!setManualRxTx) {
            manualTx = txCounter.longValue();
        }
        DeviceNetworkInfo networkInfo = new DeviceNetworkInfo(this.controlApplication);
        String mccMnc = networkInfo.getMccMnc();
        String carrier = networkInfo.getCarrier();
        // Only the exact string "yes" from the roaming state marks the record as roaming.
        String networkType = "yes".equals(networkInfo.getRoamingState()) ? "ROAMING" : "IN_NETWORK";
        if (isNetworkConnected()) {
            mobileStore.setItem(new MobileDataCounter(timeStamp, Long.valueOf(manualRx), Long.valueOf(manualTx), rxCounter, txCounter, networkType, mccMnc, carrier, timeStamp));
            return;
        }
        FileLogger.logInfoMessages(TAG, "Mobile Network Not Connected. Resetting only Rx/Tx values of the counter");
        MobileDataCounter counter = new MobileDataCounter(timeStamp, Long.valueOf(manualRx), Long.valueOf(manualTx), rxCounter, txCounter, networkType, mccMnc, carrier, timeStamp);
        // When offline, the zeroed record replaces the stored one only if the store's indexOf
        // returns 0 for it.
        if (mobileStore.indexOf(counter) == 0) {
            mobileStore.setItem(counter);
        }
    }

    private void scheduleDataUsageCollection() {
        long refreshIntervalSec;
        ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
        if (complianceSettings != null) {
            refreshIntervalSec = complianceSettings.getTemDataMessageInterval();
        } else {
            refreshIntervalSec = -1;
        }
        // Example: a configured interval of 3600 becomes 3240 after the 0.9 factor; when no
        // compliance settings exist, the fixed default is used instead.
        if (refreshIntervalSec != -1) {
            refreshIntervalSec = (long) (((double) refreshIntervalSec) * 0.9d);
        } else {
            refreshIntervalSec = 12960000;
        }
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        // A custom policy interval overrides both the configured and default values after
        // multiplying by 1000; -1 means no custom value is set.
        if (accountConfig.getTemConfig().isCustomIntervalEnabled()) {
            int intervalSec = accountConfig.getPolicy().getTemUpdateIntervalSec();
            if (intervalSec != -1) {
                refreshIntervalSec = (long) (intervalSec * 1000);
            }
        }
        FileLogger.logInfoMessages(TAG, "Updating TEM Data Message Creation Timer to :" + refreshIntervalSec);
        // Fires first at the current elapsed realtime and then repeats; the pending intent is kept
        // so cancelAll can stop it later.
        PendingIntent pending = IntentScheduler.scheduleRepeatingBroadcast(this.controlApplication, SystemClock.elapsedRealtime(), refreshIntervalSec, "TEM_COLLECT_DATA_USAGE_INTENT", ScheduledEventReceiver.class);
        if (pending != null) {
            addPendingIntent("TEM_COLLECT_DATA_USAGE_INTENT", pending);
        }
    }

    private void scheduleDataCounterRefresh() {
        long refreshInt;
        ComplianceSettings complianceSettings = ComplianceProvider.getSettings();
        if (complianceSettings != null) {
            refreshInt = complianceSettings.getTemCounterRefreshInterval();
        } else {
            refreshInt = -1;
        }
        // Same selection as scheduleDataUsageCollection but without the 0.9 factor, falling back
        // to 900000 when no value is set.
        if (refreshInt == -1) {
            refreshInt = 900000;
        }
        long refreshInterval = refreshInt;
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        if (accountConfig.getTemConfig().isCustomIntervalEnabled()) {
            int temUpdateIntervalSec = accountConfig.getPolicy().getTemUpdateIntervalSec();
            if (temUpdateIntervalSec != -1) {
                refreshInterval = (long) (temUpdateIntervalSec * 1000);
            }
        }
        FileLogger.logInfoMessages(TAG, "Updating TEM Data Counter Refresh Timer to :" + refreshInterval);
        PendingIntent pending = IntentScheduler.scheduleRepeatingBroadcast(this.controlApplication, SystemClock.elapsedRealtime(), refreshInterval, "TEM_UPDATE_DATA_USAGE_INTENT", ScheduledEventReceiver.class);
        if (pending != null) {
            addPendingIntent("TEM_UPDATE_DATA_USAGE_INTENT", pending);
        }
    }

    /**
     * Records the rx and tx growth since the counter started; a negative delta, or a record whose
     * start rx and tx are both 0, is dropped. Example: start rx 1000 and current rx 5000 give an
     * rx delta of 4000.
     */
    private void saveUsageRecord(MobileDataCounter oldRecord) {
        long rxDelta = oldRecord.getCurrentRx().longValue() - oldRecord.getStartRx().longValue();
        long txDelta = oldRecord.getCurrentTx().longValue() - oldRecord.getStartTx().longValue();
        if (rxDelta >= 0 && txDelta >= 0 && (oldRecord.getStartTx().longValue() != 0 || oldRecord.getStartRx().longValue() != 0)) {
            this.controlApplication.getSettingsManager().getMobileDataStore().addItem(new DataUsageModel(oldRecord.getStartTime(), TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"), oldRecord.getNetworkState(), Long.valueOf(rxDelta), Long.valueOf(txDelta), oldRecord.getMccMnc(), oldRecord.getCarrier(), "MOBILE", null));
        }
    }

    /**
     * Synchronized so that overlapping events do not read and replace the counter record at the
     * same time.
     */
    private synchronized void updateMobileDataUsageStats(String eventName) {
        if (!isNetworkConnected()) {
            FileLogger.logInfoMessages(TAG, "Mobile network not enabled, returning");
            return;
        }
        ItemStore6 mobileStore = this.controlApplication.getSettingsManager().getMobileDataStore();
        MobileDataCounter oldRecord = mobileStore.getItem();
        Long currentRx;
        Long currentTx;
        long rx;
        long tx;
        // A RuntimeException while reading traffic stats ends this cycle without touching the
        // stored record.
        try {
            Entry<Long> stats = DataUsageTracker.getInstance().getDataUsage();
            currentRx = stats.first();
            rx = currentRx;
            currentTx = stats.second();
            tx = currentTx;
            FileLogger.logInfoMessages(TAG, "updateMobileDataUsageStats Rx :" + rx + " Tx :" + tx);
        } catch (RuntimeException e) {
            FileLogger.logErrorWithDetails(TAG, e, "RuntimeException while trying to collect traffic stats. Will retry in next cycle.");
            return;
        }
        // Both live counters at 0 are treated as no data, and nothing is updated.
        if (rx == 0 && tx == 0) {
            FileLogger.logInfoMessages(TAG, "currentRx and currenttx is zero");
            return;
        }
        if (oldRecord == null) {
            FileLogger.logInfoMessages(TAG, "mobileDataCounter is null");
            return;
        }
        // Example: start rx 1000 and tx 500 with live rx 800000 and tx 300000 give 799000 + 299500
        // = 1098500, which is above the 1048576 threshold below.
        long diff = rx - oldRecord.getStartRx() + tx - oldRecord.getStartTx();
        SettingsStore7 settingsStorage = this.controlApplication.getSettingsManager().getKeyValueStore();
        long rxCounterBeforeReset = settingsStorage.getLong("tem.dataUsage.rxBeforeReset");
        long txCounterBeforeReset = settingsStorage.getLong("tem.dataUsage.txBeforeReset");
        // Counters have passed the values saved at the last reset while the record still starts below them
        if (rx >= rxCounterBeforeReset && oldRecord.getStartRx() < rxCounterBeforeReset && tx >= txCounterBeforeReset && oldRecord.getStartTx() < txCounterBeforeReset) {
            // Saves the record's last current values as the new reset marks before starting a
            // fresh record from the live counters.
            settingsStorage.putLong("tem.dataUsage.txBeforeReset", oldRecord.getCurrentTx());
            settingsStorage.putLong("tem.dataUsage.rxBeforeReset", oldRecord.getCurrentRx());
            resetMobileDataCounter(true, rx, tx);
            return;
        }
        // Live counters at or above the record's last values mean normal growth; anything lower
        // falls through to the reset branch.
        if (rx >= oldRecord.getCurrentRx() && tx >= oldRecord.getCurrentTx()) {
            // Over the threshold, the record is closed as a usage entry, a new one starts at the
            // live values, and an upload is requested at once.
            if (diff > 1048576L) {
                FileLogger.logInfoMessages(TAG, "Usage exceeded 1MB. Uploading high priority Device Usage Data message");
                oldRecord.setCurrentRx(currentRx);
                oldRecord.setCurrentTx(currentTx);
                saveUsageRecord(oldRecord);
                resetMobileDataCounter(true, rx, tx);
                requestUploadMessage();
            } else {
                oldRecord.setCurrentRx(currentRx);
                oldRecord.setCurrentTx(currentTx);
                oldRecord.setLastUpdated(TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                // The refreshed record is handed to the store's indexOf, and its result is not
                // used.
                mobileStore.indexOf(oldRecord);
                // Collection, day change and connectivity events also close the record and start a
                // new one, so each such event yields a usage entry even below the threshold; the
                // update intent does not.
                if (eventName != null && (eventName.equals("GMT_DAY_CHANGE_EVENT") || eventName.equals("TEM_COLLECT_DATA_USAGE_INTENT") || eventName.equals("android.net.conn.CONNECTIVITY_CHANGE"))) {
                    saveUsageRecord(oldRecord);
                    resetMobileDataCounter(true, rx, tx);
                }
            }
        } else {
            // A live counter below the record's last value is treated as a counter reset: the last
            // values are kept as reset marks, the record is closed and a fresh one starts.
            settingsStorage.putLong("tem.dataUsage.txBeforeReset", oldRecord.getCurrentTx());
            settingsStorage.putLong("tem.dataUsage.rxBeforeReset", oldRecord.getCurrentRx());
            FileLogger.logInfoMessages(TAG, "Traffic Stats Mobile Counter got reset");
            saveUsageRecord(oldRecord);
            resetMobileDataCounter(true, rx, tx);
        }
    }

    @Override
    public void updateTemTimers() {
        FileLogger.logDebugMessages(TAG, "Updating TEM Timers");
        scheduleDataCounterRefresh();
        scheduleDataUsageCollection();
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.ON_TEM_UPLOAD_TIMER_UPDATE);
        // Setting hour 24 on a lenient calendar rolls over to midnight GMT of the next day, and
        // the alarm then repeats every 86400000 ms, which is one day.
        Calendar gmtTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        gmtTime.set(11, 24);
        gmtTime.set(12, 0);
        gmtTime.set(13, 0);
        gmtTime.set(14, 0);
        PendingIntent pending = IntentScheduler.scheduleRepeatingAlarm(this.controlApplication, gmtTime.getTimeInMillis(), 86400000L, "GMT_DAY_CHANGE_EVENT", ScheduledEventReceiver.class);
        if (pending != null) {
            addPendingIntent("GMT_DAY_CHANGE_EVENT", pending);
        }
    }

    @Override
    public void onTemInitialize() {
        FileLogger.logDebugMessages(TAG, "Received TEM Initialize event");
        // Creates a counter record only when the store has none, so a restart keeps the running
        // record.
        if (!isCounterSet()) {
            resetMobileDataCounter(false, 0, 0);
        }
        updateTemTimers();
    }

    @Override
    public void onCollectDataUsage() {
        updateMobileDataUsageStats("TEM_COLLECT_DATA_USAGE_INTENT");
        requestUploadMessage();
    }

    @Override
    public void onGmtDayChange() {
        updateMobileDataUsageStats("GMT_DAY_CHANGE_EVENT");
        // Runs after the stats update, so the final counts are recorded before the store is
        // cleared.
        scheduleGmtDayChange();
    }

    @Override
    public void onUpdateDataUsage() {
        updateMobileDataUsageStats("TEM_UPDATE_DATA_USAGE_INTENT");
    }

    @Override
    public void onTemDisabled() {
        cancelAll();
    }

    @Override
    public void shutdown() {
        cancelAll();
    }
}
