/*
 * A lazily created process-wide access point for stored exact-alarm schedules. Schedules are keyed
 * by action string and kept through ExactAlarmDao. It also reads and writes an integer permission
 * state in the app settings under a fixed key.
 */
package unnamed;

import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;

import java.util.List;

public class ExactAlarmScheduler {
    private static ExactAlarmScheduler exactAlarmScheduler = null;
    private static final Object object = new Object();

    /**
     * The lock is taken only while no instance exists. The second null check stops two threads
     * that both passed the first check from creating two instances.
     */
    public static ExactAlarmScheduler getInstance() {
        if (exactAlarmScheduler == null) {
            synchronized (object) {
                if (exactAlarmScheduler == null) {
                    exactAlarmScheduler = new ExactAlarmScheduler();
                }
            }
        }
        return exactAlarmScheduler;
    }

    public void cancelAlarm(String str) {
        ExactAlarmDao.getInstance().deleteByAction(str);
    }

    public void cancelAllAlarms() {
        ExactAlarmDao.getInstance().deleteAll();
    }

    public int getPermissionState() {
        return AppComponent.getInstance().getSettings().getInt("EXACT_ALARM_PERMISSION_STATE");
    }

    public ExactAlarmSchedule getAlarm(String str) {
        return ExactAlarmDao.getInstance().getByAction(str);
    }

    public List<ExactAlarmSchedule> getAllAlarms() {
        return ExactAlarmDao.getInstance().getAll();
    }

    public void setPermissionState(int i) {
        AppComponent.getInstance().getSettings().putInt("EXACT_ALARM_PERMISSION_STATE", i);
    }

    /**
     * Works as an upsert by action: an alarm whose action is already stored is updated, and
     * otherwise it is saved as a new record.
     */
    public void saveAlarm(ExactAlarmSchedule exactAlarmSchedule) {
        if (getAlarm(exactAlarmSchedule.getAction()) != null) {
            ExactAlarmDao.getInstance().update(exactAlarmSchedule);
        } else {
            ExactAlarmDao.getInstance().save(exactAlarmSchedule);
        }
    }
}
