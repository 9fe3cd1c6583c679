/*
 * Holds one listener, an executor, and a ListenerKey built from the listener and an instance id.
 * notify hands a dispatch task to the executor, and dispatch reads the listener only when that
 * task runs. A clear() between the two therefore sends the notifier to onNoListener instead of
 * deliver.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerRegistry<L> {

    private final Executor executor;
    private volatile Object listener;
    private volatile ListenerKey<L> registration;

    public interface Notifier<L> {

        void deliver(L listener);

        void onNoListener();
    }

    ListenerRegistry(Executor executor, L listener, String instanceId) {
        this.executor = Preconditions4.requireNonNull(executor, "Executor must not be null");
        this.listener = Preconditions4.requireNonNull(listener, "Listener must not be null");
        this.registration = new ListenerKey<>(listener, Preconditions4.requireNonEmpty(instanceId));
    }

    public void clear() {
        listener = null;
        registration = null;
    }

    public ListenerKey<L> getRegistration() {
        return registration;
    }

    public void notify(Notifier<? super L> notifier) {
        Preconditions4.requireNonNull(notifier, "Notifier must not be null");
        Runnable dispatchTask = () -> dispatch(notifier);
        executor.execute(dispatchTask);
    }

    /**
     * If deliver throws a RuntimeException, onNoListener is called first and the exception is then
     * rethrown on the executor's thread.
     */
    final void dispatch(Notifier<? super L> notifier) {
        Object listenerObject = listener;
        if (listenerObject == null) {
            notifier.onNoListener();
        } else {
            try {
                notifier.deliver((L) listenerObject);
            } catch (RuntimeException e) {
                notifier.onNoListener();
                throw e;
            }
        }
    }

    /**
     * Equality needs the very same listener object, compared with ==, and an equal key string;
     * hashCode combines the listener's identity hash with the key's hash to match.
     */
    public static final class ListenerKey<L> {
        private final Object listener;
        private final String key;

        ListenerKey(L listener, String key) {
            this.listener = listener;
            this.key = key;
        }

        /**
         * Joins the key, an @ sign and the listener's identity hash, for example key tag with hash
         * 42 gives tag@42.
         */
        public String describe() {
            return key + "@" + System.identityHashCode(this.listener);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof ListenerKey)) {
                return false;
            } else {
                ListenerKey<?> listenerKey = (ListenerKey<?>) obj;
                return this.listener == listenerKey.listener && this.key.equals(listenerKey.key);
            }
        }

        @Override
        public int hashCode() {
            return 31 * System.identityHashCode(this.listener) + this.key.hashCode();
        }
    }
}
