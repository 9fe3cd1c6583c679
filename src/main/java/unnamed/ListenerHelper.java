/*
 * Static factories that validate their arguments before building either a ListenerRegistry holder
 * bound to an executor or a ListenerKey for a listener and type.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ListenerHelper {
    public static <L> ListenerRegistry<L> createListenerHolder(L listener, Executor executor, String listenerType) {
        // Each check runs before construction, so a null argument fails here rather than inside
        // the registry.
        Preconditions4.checkNotNull(listener, "Listener must not be null");
        Preconditions4.checkNotNull(executor, "Executor must not be null");
        Preconditions4.checkNotNull(listenerType, "Listener type must not be null");
        return new ListenerRegistry<>(executor, listener, listenerType);
    }

    public static <L> ListenerRegistry.ListenerKey<L> createRegistration(L listener, String listenerType) {
        Preconditions4.checkNotNull(listener, "Listener must not be null");
        Preconditions4.checkNotNull(listenerType, "Listener type must not be null");
        // Registration keys also reject an empty type, while createListenerHolder only rejects a
        // null one.
        Preconditions4.checkNotEmpty(listenerType, "Listener type must not be empty");
        return new ListenerRegistry.ListenerKey<>(listener, listenerType);
    }
}
