/*
 * Schedules delayed broadcast retries through IntentScheduler and keeps each resulting
 * PendingIntent by id, so it can later be fetched or cancelled. retryWithCallback holds the logic:
 * it reads an attempt counter, optionally scales the delay, refuses once the counter passes the
 * limit, schedules the broadcast and then advances the counter. The scheduleRetry variants keep
 * that counter as an int in the settings store, under a key the caller gives.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RetryScheduler3 implements BaseListener {

    private static final String TAG = "v40";

    /**
     * Abstracts where the attempt count lives; retryWithCallback reads the not-set sentinel from
     * getRetryAttempt as zero.
     */
    public interface RetryCounter {
        void setRetryAttempt(int i);

        int getRetryAttempt();
    }

    /**
     * A concurrent map, so cancelAll can iterate its keys while other threads add or remove
     * intents without a ConcurrentModificationException.
     */
    protected Map<String, PendingIntent> pendingIntents = new ConcurrentHashMap();
    /**
     * Taken from the singleton once, when the scheduler is constructed.
     */
    protected ControlApplication controlApplication = ControlApplication.getInstance();

    @Override
    public void cancelIntent(String str) {
        PendingIntent pendingIntent = this.pendingIntents.get(str);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(this.controlApplication.getApplicationContext(), pendingIntent);
        }
        // The id is removed even when no intent was stored, so cancelling an unknown id just does
        // nothing.
        this.pendingIntents.remove(str);
    }

    @Override
    public PendingIntent getIntent(String str) {
        return this.pendingIntents.get(str);
    }

    @Override
    public void putIntent(String str, PendingIntent pendingIntent) {
        this.pendingIntents.put(str, pendingIntent);
    }

    public void cancelAll() {
        for (String str : this.pendingIntents.keySet()) {
            IntentScheduler.cancelAlarm(this.controlApplication.getApplicationContext(), this.pendingIntents.get(str));
        }
        this.pendingIntents.clear();
    }

    public ControlApplication getControlApplication() {
        return this.controlApplication;
    }

    // -1111111111 marks an interval, retry limit or counter that is not set
    public boolean retryWithCallback(int interval, int numRetries, String pendingIntentId, RetryCounter retryCount, Class<? extends BroadcastReceiver> broadcastReceiver, Map<String, String> extras, boolean scaleWithAttempt) {
        // Returns true on failure, meaning the limit was passed or scheduling failed. It returns
        // false when a retry was scheduled or none is configured, so an exception thrown before
        // scheduling also yields false.
        boolean failed = false;
        int mMaxAttempts = -1111111111;

        try {
            if (interval == -1111111111) {
                FileLogger.logDebugMessages(TAG, "No retry configured in policy ", pendingIntentId);
                return false;
            }

            // When numRetries is not set, the counter is neither read nor advanced and the
            // interval never scales, so every call schedules a retry.
            if (numRetries != -1111111111) {
                int mCurrentRetry = retryCount.getRetryAttempt();
                if (mCurrentRetry == -1111111111) {
                    mCurrentRetry = 0;
                }

                if (scaleWithAttempt) {
                    // With interval 30 and a stored count of 2, the delay becomes 30 × 3 = 90
                    // seconds.
                    interval = interval * (mCurrentRetry + 1);
                }

                FileLogger.logInfoMessages(TAG, "Max retries: " + mCurrentRetry, " " + numRetries);

                mMaxAttempts = mCurrentRetry;
                // The check is strictly greater. With numRetries 3 and a fresh counter, the calls
                // at counts 0 to 3 each schedule a retry, and the fifth call, seeing 4, fails.
                if (mCurrentRetry > numRetries) {
                    failed = true;
                    FileLogger.logDebugMessages(TAG, "Cannot retry since max attempts expired ", pendingIntentId);
                }
            }

            if (failed) {
                return failed;
            }

            // Converts seconds to milliseconds, so 90 becomes 90000.
            final long interval2 = interval * 1000;
            // The same id keys both the scheduled broadcast and the entry in pendingIntents, and
            // putIntent replaces any intent already stored under it.
            PendingIntent mPendingIntent = IntentScheduler.scheduleDelayedBroadcast(this.controlApplication, interval2, pendingIntentId, broadcastReceiver, extras);
            if (mPendingIntent != null) {
                putIntent(pendingIntentId, mPendingIntent);
                FileLogger.logInfoMessages(TAG, "Created a retry attempt for ", pendingIntentId + " elapsed time " + interval2);
                failed = false;
            } else {
                failed = true;
                FileLogger.logErrorMessages(TAG, "Unable to create retry timer ", pendingIntentId);
            }

            // The counter advances even when scheduling failed, so a failed attempt still uses up
            // one retry.
            if (!(mMaxAttempts == -1111111111)) {
                mMaxAttempts++;
                retryCount.setRetryAttempt(mMaxAttempts);
                FileLogger.logDebugMessages(TAG, "Incremented retry attempt " + mMaxAttempts);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        return failed;
    }

    public boolean scheduleRetry(int interval, int numRefresh, String pendingIntentId, String retryCounterPref, Class<? extends BroadcastReceiver> broadcastReceiver) {
        // Collections.EMPTY_MAP is immutable, so no extras are sent, and the delay is not scaled.
        return scheduleRetryWithCounter(interval, numRefresh, pendingIntentId, retryCounterPref, broadcastReceiver, Collections.EMPTY_MAP, false);
    }

    public boolean scheduleRetryWithExtras(int interval, int numRefresh, String pendingIntentId, String retryCounterPref, Class<? extends BroadcastReceiver> broadcastReceiver, Map<String, String> extras) {
        return scheduleRetryWithCounter(interval, numRefresh, pendingIntentId, retryCounterPref, broadcastReceiver, extras, false);
    }

    public boolean scheduleRetryWithCounter(int interval, int numRefresh, String pendingIntentId, String retryCounterPref, Class<? extends BroadcastReceiver> broadcastReceiver, Map<String, String> extras, boolean scaleWithAttempt) {
        // The settings store is looked up on every call rather than cached.
        final SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

        // Each get and set goes straight to the int stored under retryCounterPref, so every
        // scheduler that uses the same key shares the same count.
        RetryScheduler3.RetryCounter retryCounter = new RetryScheduler3.RetryCounter() {
            @Override
            public void setRetryAttempt(int counter) {
                settingsStore.setInt(retryCounterPref, counter);
            }

            @Override
            public int getRetryAttempt() {
                return settingsStore.getInt(retryCounterPref);
            }
        };

        return retryWithCallback(interval, numRefresh, pendingIntentId, retryCounter, broadcastReceiver, extras, scaleWithAttempt);
    }

    public boolean scheduleRetryWithFlag(int interval, int numRefresh, String pendingIntentId, String retryCounterPref, Class<? extends BroadcastReceiver> broadcastReceiver, boolean scaleWithAttempt) {
        return scheduleRetryWithCounter(interval, numRefresh, pendingIntentId, retryCounterPref, broadcastReceiver, Collections.EMPTY_MAP, scaleWithAttempt);
    }
}
