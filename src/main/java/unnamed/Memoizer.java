/*
 * Wraps a Provider so the delegate runs on the first get and the cached value is returned on every
 * later call.
 */
package unnamed;

public final class Memoizer {

    public static <T> Provider<T> memoize(final Provider<T> delegate) {
        return new Provider<T>() {
            // Must be volatile!
            private volatile T value;

            @Override
            public T get() {
                // The unlocked read skips the lock once a value exists, and null marks a value not
                // yet computed.
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = Checks.checkNotNull(delegate.get());
                        }
                    }
                }
                return value;
            }
        };
    }

    public interface Provider<T> {
        T get();
    }
}
