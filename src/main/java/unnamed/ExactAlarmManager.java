/*
 * Keeps exact alarms scheduled when the permission to use them changes. getInstance lazily builds
 * one shared manager under a lock. checkExactAlarmState, run on permission change and on app
 * resume, compares the current permission (1 allowed, 2 not) with the state stored in the
 * scheduler. When the two differ, it recomputes trigger times and schedules every stored alarm
 * again, then stores the new state. On Android S and later, schedules are saved in the scheduler
 * before being scheduled and cancelled there by key when their alarm is handled.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;

import java.util.List;
import java.util.Map;

public class ExactAlarmManager {
    private final ExactAlarmScheduler2 intentHelper;
    private static final String TAG = "q12";
    private final ExactAlarmScheduler scheduler;
    private static ExactAlarmManager instance;
    private static final Object lock = new Object();
    public ExactAlarmManager(ExactAlarmScheduler scheduler, ExactAlarmScheduler2 intentHelper) {
        this.scheduler = scheduler;
        this.intentHelper = intentHelper;
    }

    /**
     * Only on S and later does it cancel the entry stored under alarmKey in the scheduler.
     */
    private void logState(String alarmKey) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            scheduler.cancelAlarm(alarmKey);
        }
    }

    public static ExactAlarmManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ExactAlarmScheduler scheduler = ExactAlarmScheduler.getInstance();
                    ExactAlarmScheduler2 intentHelper =
                        new ExactAlarmScheduler2(
                            AppComponent.getInstance().getAppContext());
                    instance = new ExactAlarmManager(scheduler, intentHelper);
                }
            }
        }
        return instance;
    }

    private void rescheduleAlarms() {
        List<ExactAlarmSchedule> alarmSchedules = scheduler.getAllAlarms();
        // With no stored alarms nothing is rescheduled; the caller still records the new
        // permission state.
        if (alarmSchedules == null || alarmSchedules.isEmpty()) {
            return;
        }
        FileLogger.logInfoMessages(TAG, "Re-Scheduling the exact alarms on permission state change");
        for (ExactAlarmSchedule alarm : alarmSchedules) {
            // The trigger time is recomputed before scheduling again, replacing the one saved with
            // the alarm.
            alarm.setTriggerTime(
                intentHelper.computeTriggerTime(alarm));
            intentHelper.scheduleAlarm(alarm);
        }
    }

    /**
     * synchronized so that overlapping calls compare and update the stored state one at a time.
     */
    private synchronized void checkExactAlarmState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int currentPermissionState;
            if (intentHelper.canScheduleExactAlarms()) {
                currentPermissionState = 1;
            } else {
                currentPermissionState = 2;
            }
            int storedPermissionState = scheduler.getPermissionState();
            // the sentinel value counts as state 0
            if (storedPermissionState == -1111111111) {
                storedPermissionState = 0;
            }
            if (storedPermissionState != currentPermissionState) {
                FileLogger.logInfoMessages(TAG,
                    "Exact alarm state changed from " + storedPermissionState + " to "
                        + currentPermissionState);
                rescheduleAlarms();
                // The new state is stored only after rescheduling, so it is saved whether or not
                // any alarms existed.
                scheduler.setPermissionState(currentPermissionState);
            }
        }
    }

    /**
     * Cancels the intent's pending alarm first, then removes the stored entry by key.
     */
    public void handleAlarmIntent(Intent intent, String alarmKey) {
        intentHelper.cancelPendingIntent(intent);
        logState(alarmKey);
    }

    public ExactAlarmSchedule createSchedule(long timeInMillis, String action, String alarmKey,
                                             Map<String, String> extras, String payload, int requestCode, boolean autoClear) {
        ExactAlarmSchedule exactAlarmSchedule = new ExactAlarmSchedule();
        exactAlarmSchedule.setTriggerTime(timeInMillis);
        exactAlarmSchedule.setAction(action);
        exactAlarmSchedule.setAlarmKey(alarmKey);
        exactAlarmSchedule.setExtras(extras);
        exactAlarmSchedule.setPayload(payload);
        exactAlarmSchedule.setRequestCode(requestCode);
        // autoClear is stored as 1 for true and 0 for false.
        exactAlarmSchedule.setEnabledFlag(autoClear? 1:0);
        return exactAlarmSchedule;
    }
    public void onPermissionChanged() {
        checkExactAlarmState();
    }

    public void onAppResumed() {
        checkExactAlarmState();
    }

    /**
     * On S and later the schedule is saved first so rescheduleAlarms can find it after a
     * permission change; the PendingIntent returned comes from scheduleAlarm.
     */
    public PendingIntent getPendingIntent(ExactAlarmSchedule schedule) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            scheduler.saveAlarm(schedule);
        }
        return intentHelper.scheduleAlarm(schedule);
    }
}
