package unnamed;

import android.os.Build;

/**
 * Holds one flag constant; 33554432 is 0x02000000.
 */
public final class PendingIntentFlags {

    // PendingIntent.FLAG_MUTABLE on API 31 and later, no flag before
    public static final int FLAG_MUTABLE_COMPAT = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
}
