/*
 * Abstract nanosecond time source; getDefault returns one shared instance backed by
 * System.nanoTime, and subclasses can supply another reading.
 */
package unnamed;

public abstract class Clock {
    private static final Clock SYSTEM_CLOCK = new Clock() {
        @Override // unnamed.Clock
        public long nanoTime() {
            return System.nanoTime();
        }
    };

    protected Clock() {
    }

    public static Clock getDefault() {
        return SYSTEM_CLOCK;
    }

    public abstract long nanoTime();
}
