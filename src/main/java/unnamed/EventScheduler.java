/*
 * Hands events to a named transport backend asynchronously: send returns at once and the executor
 * does the work. The backend transforms the event. The transformed event is then stored and
 * scheduled as one unit inside runner.runSynchronized. The outcome reaches the callback through
 * onError, with null meaning success.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventScheduler implements EventDispatcher {
    private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    private final HttpClientProvider limiter;
    private final EntryStore2 persister;
    private final ProviderLookup backends;
    private final SchedulerProvider runner;
    private final Executor executor;

    public EventScheduler(
            Executor executor,
            ProviderLookup backendRegistry,
            HttpClientProvider eventStore,
            EntryStore2 workScheduler,
            SchedulerProvider executor2) {

        this.executor = executor;
        this.backends = backendRegistry;
        this.limiter = eventStore;
        this.persister = workScheduler;
        this.runner = executor2;
    }

    @Override
    public void send(final TransportContext transportContext, final MapBackedValues event, final ErrorCallback callback) {
        executor.execute(
                () -> {
                    try {
                        MessageTransformer transport = backends.get(transportContext.getBackendName());
                        // An unknown backend name fails before any transform, so nothing is stored
                        // or scheduled for that event.
                        if (transport == null) {
                            String errorMsg =
                                    String.format(
                                            "Transport backend '%s' is not registered", transportContext.getBackendName());
                            LOGGER.warning(errorMsg);
                            callback.onError(new IllegalArgumentException(errorMsg));
                            return;
                        }

                        final MapBackedValues transformedEvent = transport.transformRequest(event);

                        // The store call comes before the schedule call, and both run inside the
                        // same runSynchronized unit; the lambda returns null because its result is
                        // not used.
                        runner.runSynchronized(
                                        () -> {
                                            persister.getOrCreate(transportContext, transformedEvent);
                                            limiter.schedule(transportContext, 1);
                                            return null;
                                        });

                        // Reached only when the lookup, the transform and both synchronized calls
                        // finished without throwing; the null error signals success.
                        callback.onError(null);
                    } catch (Exception e) {
                        // Any exception from the backend lookup, the transform or runSynchronized
                        // is logged and then handed to the callback, not rethrown on the executor
                        // thread.
                        LOGGER.warning("Error scheduling event " + e.getMessage());
                        callback.onError(e);
                    }
                });
    }
}
