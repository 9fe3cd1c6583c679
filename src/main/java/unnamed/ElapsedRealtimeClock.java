/*
 * Eagerly created singleton Clock backed by SystemClock.elapsedRealtime, milliseconds since boot
 * including deep sleep, so wall-clock changes do not affect it.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
    private static final ElapsedRealtimeClock instance = new ElapsedRealtimeClock();

    private ElapsedRealtimeClock() {
    }

    public static Clock getInstance() {
        return instance;
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
