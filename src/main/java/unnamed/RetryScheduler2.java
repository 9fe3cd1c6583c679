/*
 * Schedules one retry of a broadcast action and keeps a persistent attempt counter in the settings
 * store under the policy's key. Each retry() call reads the counter and stops at the policy's
 * maximum. Otherwise it asks the application for a delayed PendingIntent and advances the counter
 * only when one was created. The listener, which may be null, is told the outcome through exactly
 * one callback per call, and cancel() clears both the pending broadcast and the counter.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class RetryScheduler2 implements RetryAction {
    private static final String logTag = "ne6";

    private RetryPolicy retryConfig;

    private ControlApplication context;

    private RetryAction.RetryListener listener;
    
    public RetryScheduler2(RetryPolicy retryConfig, ControlApplication context, RetryAction.RetryListener listener) {
        this.retryConfig = retryConfig;
        this.context = context;
        this.listener = listener;
    }

    private int getRetryCount(SettingsStore7 settingsStore, String key) {
        // A stored value of -1111111111 is read as zero attempts.
        int int1 = settingsStore.getInt(key);
        if (int1 == -1111111111) {
            return 0;
        }
        return int1;
    }

    private int toMillis(int timeInSec) {
        return timeInSec * 1000;
    }

    private void incrementRetry(int currentRetryCount, SettingsStore7 settingsStore, String key) {
        int retryCount = currentRetryCount + 1;
        settingsStore.putInt(key, retryCount);
        FileLogger.logDebugMessages(logTag, "Incremented retry attempt " + retryCount + " for key ", key);
    }

    private void resetRetry(SettingsStore7 settingsStore, String key) {
        settingsStore.putInt(key, 0);
        FileLogger.logDebugMessages(logTag, "Reset retry attempt for key ", key);
    }

    @Override
    public void retry() {
        try {
            SettingsStore7 settingsStore = context.getSettingsManager().getSettingsStore();
            int baseInterval = retryConfig.getBaseInterval();
            int maxRetries = retryConfig.getMaxRetries();
            String action = retryConfig.getAction();
            Class<? extends BroadcastReceiver> receiver =
                    retryConfig.getReceiverClass().asSubclass(BroadcastReceiver.class);
            String key = retryConfig.getKey();
            Map<String, String> bundle = retryConfig.getExtras();

            // The same -1111111111 value in either policy setting aborts with onRetryFailed before
            // the counter is read or changed.
            if (-1111111111 == baseInterval || -1111111111 == maxRetries) {
                FileLogger.logDebugMessages(logTag, "Invalid retry interval for the action ", action);
                if (listener != null) {
                    listener.onRetryFailed();
                }
                return;
            }

            int retryCount = getRetryCount(settingsStore, key);

            FileLogger.logInfoMessages(logTag, new String[]{
                "Current Retries: " + (retryCount + 1),
                ", Max Retries: " + maxRetries
            });

            // When the limit is reached, the counter is reset before the listener is told, so a
            // later retry() starts again from attempt zero.
            if (maxRetries <= retryCount) {
                FileLogger.logDebugMessages(logTag, "Cannot retry since max attempts expired for the action: ", action);
                resetRetry(settingsStore, key);
                if (listener != null) {
                    listener.onMaxRetriesReached();
                }
                return;
            }

            int interval = baseInterval;
            if (retryConfig.isExponential()) {
                // With the exponential flag set, the delay is base × (count + 1). For example, a
                // base of 30 seconds with 2 earlier attempts gives 90 seconds, which becomes 90000
                // ms.
                interval = baseInterval * (retryCount + 1);
            }

            int millis = toMillis(interval);
            PendingIntent pendingIntent = context.createPendingIntent((long) millis, action, receiver, bundle);
            // The counter advances only after a PendingIntent was obtained, so a failed scheduling
            // attempt does not use up a retry.
            if (pendingIntent != null) {
                FileLogger.logDebugMessages(logTag, "Created a retry attempt for ", action);
                incrementRetry(retryCount, settingsStore, key);
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                FileLogger.logErrorMessages(logTag, "Unable to create retry timer ", action);
                if (listener != null) {
                    listener.onRetryFailed();
                }
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            if (listener != null) {
                listener.onRetryFailed();
            }
        }
    }

    public void cancel() {
        try {
            // Rebuilds an intent with the same receiver class and action as the scheduled one. No
            // extras are set, since PendingIntent matching ignores extras. The counter is reset
            // whether or not an existing intent was found.
            Intent intent = new Intent(context, retryConfig.getReceiverClass());
            intent.setAction(retryConfig.getAction());
            PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent, 134217728);
            if (pendingIntent != null) {
                AlarmScheduler2.cancelAlarm(logTag, context, pendingIntent);
            }
            resetRetry(context.getSettingsManager().getSettingsStore(), retryConfig.getKey());
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    public boolean isMaxRetriesReached() {
        // True only when the stored count equals one less than the maximum. With a maximum of 3, a
        // count of 2 gives true, while a count of 3 gives false.
        return (getRetryCount(context.getSettingsManager().getSettingsStore(), retryConfig.getKey())) == (retryConfig.getMaxRetries() - 1);
    }
}
