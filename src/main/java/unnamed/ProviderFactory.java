/*
 * Builds a TransportRuntime from five injected providers: get pulls one value from each provider
 * and hands them to newInstance, which calls the constructor directly. create and newInstance are
 * static entry points, so a runtime can be built either from providers or from ready values.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory implements TypedCallback<TransportRuntime> {
    private final Provider<Clock2> clockProvider;
    /**
     * A second, separate Clock2 provider whose value fills the constructor's second slot; swapping
     * the two providers swaps the clocks the runtime receives.
     */
    private final Provider<Clock2> secondaryClockProvider;
    private final Provider<EventDispatcher> eventDispatcherProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<StartupHook> startupHookProvider;

    public ProviderFactory(Provider<Clock2> clockProvider, Provider<Clock2> secondaryClockProvider, Provider<EventDispatcher> eventDispatcherProvider, Provider<EventStore> eventStoreProvider, Provider<StartupHook> startupHookProvider) {
        this.clockProvider = clockProvider;
        this.secondaryClockProvider = secondaryClockProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.startupHookProvider = startupHookProvider;
    }

    public static ProviderFactory create(Provider<Clock2> clockProvider, Provider<Clock2> secondaryClockProvider, Provider<EventDispatcher> eventDispatcherProvider, Provider<EventStore> eventStoreProvider, Provider<StartupHook> startupHookProvider) {
        return new ProviderFactory(clockProvider, secondaryClockProvider, eventDispatcherProvider, eventStoreProvider, startupHookProvider);
    }

    public static TransportRuntime newInstance(Clock2 clock, Clock2 secondaryClock, EventDispatcher eventDispatcher, EventStore eventStore, StartupHook startupHook) {
        return new TransportRuntime(clock, secondaryClock, eventDispatcher, eventStore, startupHook);
    }

    @Override
    public TransportRuntime get() {
        // Each call asks every provider again and builds a new TransportRuntime, passing values in
        // constructor order: clock, secondary clock, dispatcher, store, startup hook.
        return newInstance(this.clockProvider.get(), this.secondaryClockProvider.get(), this.eventDispatcherProvider.get(), this.eventStoreProvider.get(), this.startupHookProvider.get());
    }
}
