/*
 * Computes the PendingIntent flags once, at class load. It uses FLAG_MUTABLE on Android 12 (API S)
 * and later, and no flags on earlier releases.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags2 {

    public static final int PENDING_INTENT_FLAGS;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PENDING_INTENT_FLAGS = PendingIntent.FLAG_MUTABLE;
        } else {
            PENDING_INTENT_FLAGS = 0;
        }
    }
}
