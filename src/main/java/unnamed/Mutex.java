package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Mutual exclusion lock with an optional owner token.
 */
public interface Mutex {

    boolean tryLock(Object owner);

    void unlock(Object owner);

    /**
     * Acquires the lock, suspending the caller until it is acquired.
     *
     * @param owner optional owner token
     */
    Object lock(Object owner, Continuation<? super UnitValue> $completion);

    final class DefaultImpls {
        /**
         * A non-null obj marks a super call with defaults, which is rejected. Bit 1 of bitMask
         * means owner was omitted, so null is used.
         */
        public static boolean tryLock(Mutex mutex, Object owner, int bitMask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }

            if ((bitMask & 1) != 0) owner = null;
            return mutex.tryLock(owner);
        }
        /**
         * Same rules as tryLock: non-null obj throws, and bit 1 replaces owner with null.
         */
        public static void unlock(Mutex mutex, Object owner, int bitMask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((bitMask & 1) != 0) {
                owner = null;
            }
            mutex.unlock(owner);
        }
    }
}
