package unnamed;

/**
 * Provides system time
 *
 */
public class SystemTimeProvider implements Clock2
{

    /**
     * Returns the system time
     *
     * @return the system time in milli seconds
     */
    @Override public long getTime()
    {
        // This is wall-clock time, so it jumps when the device clock is changed.
        return System.currentTimeMillis();
    }
}
