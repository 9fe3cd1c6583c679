package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

/**
 * Handles scheduling and cancelling of grace period expiry alarms, as well as the calculation of
 * remaining grace period time.
 */
public class GracePeriodScheduler {
    private static final String TAG = GracePeriodScheduler.class.getSimpleName();

    private final ControlApplication application;
    private final UsagePolicyRepository gracePeriodStore;

    GracePeriodScheduler(ControlApplication application, UsagePolicyRepository gracePeriodStore) {
        this.application = application;
        this.gracePeriodStore = gracePeriodStore;
    }

    /**
     * Cancels any pending grace period expiry alarms.
     */
    void cancelExpiry() {
        FileLogger.logInfoMessages(TAG, "Cancelling grace period expiry");
        // Uses the same action string as scheduleExpiry.
        final Intent intent = new Intent(application, ScheduledEventReceiver.class);
        intent.setAction("USAGE_POLICY_GRACE_PERIOD_EXPIRED");
        ExactAlarmManager.getInstance().handleAlarmIntent(intent, "USAGE_POLICY_GRACE_PERIOD_EXPIRED");
    }

    /**
     * Gets the number of days remaining in the grace period, rounded up.
     */
    int remainingDays() {
        // Rounds up. 1.2 days left (103,680,000 ms) gives 2, anything under a day gives 1, and a
        // past expiry gives 0 or a negative count.
        final long now = TimeUtils.now();
        // The difference is held as a float, so it is only accurate to about seven significant
        // digits.
        final float difference = gracePeriodStore.getGracePeriodExpiryTime() - now;
        // milliseconds per day
        return (int) Math.ceil(difference / 8.64E07F);
    }

    /**
     * Whether we are still in a grace period or not.
     */
    boolean isInGracePeriod() {
        // Any positive stored grace period counts, and zero or negative means none.
        return gracePeriodStore.getLastGracePeriod() > 0;
    }

    /**
     * Schedules an alarm for when the current grace period will end.
     */
    void scheduleExpiry(long gracePeriodExpiryTime) {
        FileLogger.logInfoMessages(TAG, "Scheduling grace period expiry at " + gracePeriodExpiryTime);

        // The alarm fires at gracePeriodExpiryTime through ScheduledEventReceiver with the
        // grace-period action.
        final ExactAlarmSchedule schedule = ExactAlarmManager.getInstance().createSchedule(
                gracePeriodExpiryTime,
                "USAGE_POLICY_GRACE_PERIOD_EXPIRED",
                ScheduledEventReceiver.class.getCanonicalName(),
                null,
                null,
                0,
                true);

        ExactAlarmManager.getInstance().getPendingIntent(schedule);
    }
}
