/*
 * Wraps AlarmManager scheduling in static helpers. Each helper logs the caller's name, fetches the
 * AlarmManager from the application context, and cancels any alarm held by the given PendingIntent
 * before registering a new one. The Async variants hand the cancel and set to one shared
 * single-thread executor, so queued requests run one at a time in submission order, while the log
 * line is written at once on the calling thread. The exact variants ask
 * AlarmScheduler3.canScheduleExact first and fall back to an inexact alarm when that check fails
 * or the exact call throws SecurityException.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlarmScheduler2 {
    private static final String TAG = "sz3";
    /**
     * One worker thread backs every Async method, so a cancelAlarmAsync submitted after a
     * cancelAndSetAlarmAsync for the same intent always runs after it.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Removes the alarm registered for pendingIntent without cancelling the PendingIntent itself,
     * so the intent can still be reused; a null intent is only logged.
     */
    public static void cancelAlarm(String usedBy, Context ctx,
                                    final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method: cancel");
        AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            am.cancel(pendingIntent);
        }
    }

    public static void cancelAndSetAlarm(String usedBy, Context ctx,
                                          int type, long atTime, final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method cancelAndSet");
        AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            // Cancelling first clears whatever alarm this intent currently holds, so the caller
            // ends up with just the alarm at atTime.
            am.cancel(pendingIntent);
            am.set(type, atTime, pendingIntent);
        }
    }

    /**
     * Returns before the alarm changes: the AlarmManager is resolved on the caller's thread, and
     * only cancel and set run later on the executor, so callers must not assume the alarm exists
     * on return.
     */
    public static void cancelAndSetAlarmAsync(String usedBy, Context ctx, final int type,
                                               final long atTime, final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method cancelAndSetAsync");
        final AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the task, so a null intent still queues a task that
                // does nothing.
                if (pendingIntent != null) {
                    am.cancel(pendingIntent);
                    am.set(type, atTime, pendingIntent);
                }
            }
        });
    }

    public static void cancelAndSetExactAlarm(String usedBy, Context ctx,
                                               int type, long atTime, final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method: cancelAndSetExact");
        AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            am.cancel(pendingIntent);
            setExactCompat(am, type, atTime, pendingIntent);
        }
    }

    public static void cancelAndSetExactAlarmAsync(String usedBy, Context ctx, final int type,
                                                    final long atTime, final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method: cancelAndSetExactAsync");
        final AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pendingIntent != null) {
                    am.cancel(pendingIntent);
                    setExactCompat(am, type, atTime, pendingIntent);
                }
            }
        });
    }

    /**
     * Replaces the alarm with a repeating one that first fires at triggerAtMillis and then every
     * intervalMillis, in the same queued cancel-then-set order as the other Async methods.
     */
    public static void cancelAndSetRepeatingAlarmAsync(String usedBy, Context ctx, final int type,
                                                       final long triggerAtMillis, final long intervalMillis,
                                                       final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method: cancelAndSetRepeatingAsync");
        final AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pendingIntent != null) {
                    am.cancel(pendingIntent);
                    am.setRepeating(type, triggerAtMillis, intervalMillis, pendingIntent);
                }
            }
        });
    }

    public static void cancelAlarmAsync(String usedBy, Context ctx,
                                         final PendingIntent pendingIntent) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy, " for method cancelAsync");
        final AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pendingIntent != null) {
                    am.cancel(pendingIntent);
                    // Unlike cancelAlarm, this also cancels the PendingIntent itself, so it cannot
                    // be sent again once the task has run.
                    pendingIntent.cancel();
                }
            }
        });
    }

    /**
     * Unlike the other helpers, this has no null check on operation and runs synchronously on the
     * caller's thread.
     */
    public static void setExactAlarmWhileIdle(String usedBy, Context ctx,
                                               int type, long atTime, PendingIntent operation) {
        FileLogger.logDebugMessages(TAG, "Alarm requested by:", usedBy,
                " for method setExactAndAllowWhileIdle");
        AlarmManager am = (AlarmManager) ctx.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        setExactWhileIdleCompat(am, type, atTime, operation);
    }

    /**
     * Uses setExactAndAllowWhileIdle when canScheduleExact reports permission and
     * setAndAllowWhileIdle otherwise. A SecurityException from the exact call, even after the
     * check passed, is logged and also ends in the inexact while-idle call, so an alarm is still
     * set.
     */
    private static void setExactWhileIdleCompat(AlarmManager am, int type, long triggerAtMillis,
                                                 PendingIntent operation) {
        boolean exactAlarmPermissionSet = AlarmScheduler3.canScheduleExact(am);
        if (exactAlarmPermissionSet) {
            try {
                am.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
            } catch (SecurityException se) {
                FileLogger.logErrorWithDetails(TAG, se, "Cannot set exact alarm. Scheduling " +
                        "inexact alarm");
                am.setAndAllowWhileIdle(type, triggerAtMillis, operation);
            }
        } else {
            FileLogger.logDebugMessages(TAG, "Cannot set exact alarm as permission is not " +
                    "granted. Scheduling inexact alarm");
            am.setAndAllowWhileIdle(type, triggerAtMillis, operation);
        }
    }

    /**
     * Mirrors setExactWhileIdleCompat with setExact and set, so the fallback alarm carries no
     * while-idle allowance.
     */
    private static void setExactCompat(AlarmManager am, int type, long triggerAtMillis,
                                        PendingIntent operation) {
        boolean exactAlarmPermissionSet = AlarmScheduler3.canScheduleExact(am);
        if (exactAlarmPermissionSet) {
            try {
                am.setExact(type, triggerAtMillis, operation);
            } catch (SecurityException se) {
                FileLogger.logErrorWithDetails(TAG, se, "Cannot set exact alarm. Scheduling " +
                        "inexact alarm");
                am.set(type, triggerAtMillis, operation);
            }
        } else {
            FileLogger.logDebugMessages(TAG, "Cannot set exact alarm as permission is not " +
                    "granted. Scheduling inexact alarm");
            am.set(type, triggerAtMillis, operation);
        }
    }
}
