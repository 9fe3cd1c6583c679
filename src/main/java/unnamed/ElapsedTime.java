/*
 * Converts SystemClock.elapsedRealtimeNanos readings to elapsed milliseconds; since must come from
 * elapsedRealtimeNanos, and a start 5,000,000 ns back gives 5.0.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class ElapsedTime {

  private static final double NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

  public static double elapsedMillisSince(long since) {
    return (elapsedRealtimeNanos() - since) * NANOS_TO_MILLIS;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static long elapsedRealtimeNanos() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
