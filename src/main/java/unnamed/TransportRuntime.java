/*
 * Runtime that stamps each EventRequest with uptime and wall-clock times and hands it to
 * EventDispatcher at the event's priority. It holds a process-wide component built once by
 * initialize(Context); getInstance() throws IllegalStateException until that call has run.
 * newTransport builds factories that report back to this runtime as their MessageListener, so
 * their sends arrive in onMessage.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class TransportRuntime implements MessageListener {
    private final EventDispatcher scheduler;

    private final EventStore stateStore;

    private final Clock2 uptimeClock;

    private final Clock2 wallClock;
    /**
     * volatile so that a thread seeing a non-null value in the unsynchronized check also sees the
     * fully built component.
     */
    private static volatile ManagedResource instance = null;

    TransportRuntime(
            Clock2 uptimeClock,
            Clock2 wallClock,
            EventDispatcher scheduler,
            EventStore stateStore,
            StartupHook startupHook) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.scheduler = scheduler;
        this.stateStore = stateStore;

        // Runs after every field is assigned, so the hook sees a fully set-up runtime.
        startupHook.ensureStarted();
    }


    private MapBackedValues buildEvent(EventRequest eventRequest) {
        // Both clocks are read when the event is built, at send time, not when the request was
        // created.
        return MapBackedValues.newBuilder()
                .setUptimeMillis(uptimeClock.getTime())
                .setEventMillis(wallClock.getTime())
                .setTransportName(eventRequest.getTransportName())
                .setEncodedPayload(
                        new EventPayload(
                                eventRequest.getEncoding(),
                                eventRequest.getPayload()
                        )
                )
                .setCode(eventRequest.getEvent().getCode())
                .build();

    }

    public static TransportRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }

        // The stored component supplies the runtime through getScope.
        return instance.getScope();
    }

    private static Set<Encoding> getEncodings(NamedExtras transportFactory) {
        // Factories implementing DeviceAppsProvider supply their own encodings. The set is wrapped
        // as an unmodifiable view, so later changes to it still show through.
        if (transportFactory instanceof DeviceAppsProvider) {
            Set<Encoding> provided = ((DeviceAppsProvider) transportFactory).getApps();
            return Collections.unmodifiableSet(provided);
        }

        // Every other factory supports only the "proto" encoding.
        return Collections.singleton(Encoding.of("proto"));
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                // The second check inside the lock stops two threads from both building the
                // component. Later calls, even with a different context, do nothing.
                if (instance == null) {
                    instance = AppComponent2.builder().setApplicationContext(context).build();
                }
            }
        }
    }

    @Override
    public void onMessage(EventRequest eventRequest, ErrorCallback callback) {
        // The context's priority is replaced by the event's own priority before scheduling.
        scheduler.schedule(
                eventRequest.getTransportContext().withPriority(eventRequest.getEvent().getPriority()),
                buildEvent(eventRequest),
                callback);
    }

    public EventStore getStateStore() {
        return stateStore;
    }

    public RequestFactory newTransport(NamedExtras transportSetup) {
        // The transport context copies the setup's name and extras, and passing this wires sends
        // back into onMessage.
        return new EncodingTransportFactory(
                getEncodings(transportSetup),
                TransportContext.builder()
                        .setName(transportSetup.getName())
                        .setExtras(transportSetup.getExtras())
                        .build(),
                this
        );
    }

}
