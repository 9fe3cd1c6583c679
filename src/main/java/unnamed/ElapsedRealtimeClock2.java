/*
 * Clock2 backed by SystemClock.elapsedRealtime: milliseconds since boot, counting deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedRealtimeClock2 implements Clock2 {
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
