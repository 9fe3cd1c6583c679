/*
 * Lazily creates one process-wide Timer through double-checked locking on LOCK, and schedules
 * one-shot TimerTasks on it after a delay in milliseconds.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler {
    private static final Object LOCK = new Object();
    private static Timer timer;

    public static Timer getTimer() {
        if (timer == null) {
            synchronized (LOCK) {
                if (timer == null) {
                    // The true flag makes the timer thread a daemon, so it does not keep the JVM
                    // alive.
                    timer = new Timer("ExampleAgent Scheduler", true);
                }
            }
        }
        return timer;
    }

    public static void schedule(TimerTask timerTask, long delayMillis) {
        Timer currentTimer = getTimer();
        if (currentTimer != null) {
            currentTimer.schedule(timerTask, delayMillis);
        }
    }
}
