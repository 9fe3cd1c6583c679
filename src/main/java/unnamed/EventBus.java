/*
 * Delivers published events to the callbacks registered for the event's exact class, running each
 * callback on the executor it was registered with. Until drainPending is first called, publish
 * only queues events. drainPending swaps the queue out under the lock, which switches the bus to
 * direct delivery, and then republishes the queued events in order. The instance lock guards
 * registration and the pending queue, while delivery walks the per-class concurrent maps outside
 * the lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements EventRegistry, EventPublisher {
    /**
     * The outer map is guarded by this. Each inner ConcurrentHashMap lets publish iterate a
     * class's callbacks while other threads subscribe or unsubscribe.
     */
    private final Map<Class<?>, ConcurrentHashMap<ResultCallback7<Object>, Executor>> subscribers = new HashMap<>();
    private final Executor callbackExecutor;
    /**
     * Non-null means delivery has not started yet, and events are held here. Null means live
     * delivery.
     */
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    EventBus(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * The lookup is by exact class, so a callback registered for a supertype does not receive
     * subtype events.
     */
    private synchronized Set<Map.Entry<ResultCallback7<Object>, Executor>> getSubscribers(Event<?> event) {
        Map<ResultCallback7<Object>, Executor> callbacks = subscribers.get(event.getEventClass());
        return callbacks == null ? Collections.emptySet() : callbacks.entrySet();
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> eventClass, ResultCallback7<? super T> callback) {
        Preconditions6.requireNonNull(eventClass);
        Preconditions6.requireNonNull(callback);
        if (!subscribers.containsKey(eventClass)) {
            return;
        }
        ConcurrentHashMap<ResultCallback7<Object>, Executor> callbacks = subscribers.get(eventClass);
        callbacks.remove(callback);
        // Removes the class entry once its last callback is gone, so the next subscribeOn creates
        // a fresh map.
        if (callbacks.isEmpty()) {
            subscribers.remove(eventClass);
        }
    }

    @Override
    public <T> void subscribe(Class<T> eventClass, ResultCallback7<? super T> callback) {
        subscribeOn(eventClass, callbackExecutor, callback);
    }

    /**
     * Only the first call finds a queue to replay. Later calls do nothing.
     */
    void drainPending() {
        Collection<Event<?>> events = null;
        synchronized (this) {
            if (pendingEvents != null) {
                events = pendingEvents;
                pendingEvents = null;
            }
        }
        if (events != null) {
            for (Event<?> event : events) {
                publish(event);
            }
        }
    }

    public void publish(Event<?> event) {
        Preconditions6.requireNonNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        for (Map.Entry<ResultCallback7<Object>, Executor> subscriber : getSubscribers(event)) {
            Runnable task = () -> subscriber.getKey().onResult(event);
            Executor executor = subscriber.getValue();
            executor.execute(task);
        }
    }

    public synchronized <T> void subscribeOn(Class<T> eventClass,
                                             Executor executor,
                                             ResultCallback7<? super T> callback) {
        Preconditions6.requireNonNull(eventClass);
        Preconditions6.requireNonNull(callback);
        Preconditions6.requireNonNull(executor);
        if (!subscribers.containsKey(eventClass)) {
            subscribers.put((Class<?>) eventClass, new ConcurrentHashMap<>());
        }
        // Subscribing the same callback again for a class replaces its executor rather than adding
        // a second delivery.
        subscribers.get(eventClass).put((ResultCallback7<Object>) callback, executor);
    }
}
