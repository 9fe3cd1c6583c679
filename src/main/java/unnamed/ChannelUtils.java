/*
 * Shared marker objects and a millisecond-to-nanosecond delay conversion.
 */
package unnamed;

public final class ChannelUtils {
    private static final AngleWrapper REMOVED_TASK = new AngleWrapper("REMOVED_TASK");
    private static final AngleWrapper CLOSED_EMPTY = new AngleWrapper("CLOSED_EMPTY");

    public static final AngleWrapper getClosedEmpty() {
        return CLOSED_EMPTY;
    }

    public static final AngleWrapper getRemovedTask() {
        return REMOVED_TASK;
    }

    // Converts milliseconds to nanoseconds, saturating at Long.MAX_VALUE
    public static final long delayToNanos(long j) {
        if (j <= 0) {
            return 0;
        }
        // The bound is Long.MAX_VALUE divided by one million, truncated; inputs from it up return
        // Long.MAX_VALUE, so the multiplication below never overflows. For example, 5 gives
        // 5000000 and any value at or below 0 gives 0.
        if (j >= 9223372036854L) {
            return Long.MAX_VALUE;
        }
        return 1000000 * j;
    }
}
