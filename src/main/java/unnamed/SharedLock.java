/*
 * Exposes one static object for callers to share as a monitor.
 */
package unnamed;

public final class SharedLock {
    private static final Object lock = new Object();

    public static final Object getLock() {
        return lock;
    }
}
