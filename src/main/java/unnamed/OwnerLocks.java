/*
 * Creates mutexes with an optional initial locked state and holds named marker objects, one of
 * them exposed as the no-owner marker.
 */
package unnamed;

public final class OwnerLocks
{
    private static final AngleWrapper NO_OWNER;
    private static final AngleWrapper ALREADY_LOCKED_BY_OWNER;
    
    public static final Mutex createLock(final boolean locked) {
        return new MutexImpl(locked);
    }
    
    // bit 0 of the mask set means "locked" was not given and defaults to false
    public static Mutex createLock$default(boolean locked, int n, final Object o) {
        // Only bit 0 of n is read and the final Object is ignored; for n = 1, any passed value is
        // replaced and an unlocked mutex is created.
        if ((n & 0x1) != 0x0) {
            locked = false;
        }
        return createLock(locked);
    }
    
    public static final AngleWrapper getNoOwner() {
        return OwnerLocks.NO_OWNER;
    }
    
    static {
        NO_OWNER = new AngleWrapper("NO_OWNER");
        ALREADY_LOCKED_BY_OWNER = new AngleWrapper("ALREADY_LOCKED_BY_OWNER");
    }
}
