/*
 * Builds a StartupHook from four injected providers. get() asks each Provider for its value in the
 * order Executor, EntryStore2, HttpClientProvider, SchedulerProvider, then passes them to
 * newInstance, which calls the StartupHook constructor. A new StartupHook is created on every
 * get() call, and create does the same as the constructor.
 */
package unnamed;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ExecutorInjectionFactory implements TypedCallback<StartupHook> {
    private final Provider<Executor> executorProvider;
    private final Provider<EntryStore2> helperProvider;
    private final Provider<HttpClientProvider> stateProvider;
    private final Provider<SchedulerProvider> dependencyProvider;

    public ExecutorInjectionFactory(Provider<Executor> provider, Provider<EntryStore2> provider2, Provider<HttpClientProvider> provider3, Provider<SchedulerProvider> provider4) {
        this.executorProvider = provider;
        this.helperProvider = provider2;
        this.stateProvider = provider3;
        this.dependencyProvider = provider4;
    }

    public static ExecutorInjectionFactory create(Provider<Executor> provider, Provider<EntryStore2> provider2, Provider<HttpClientProvider> provider3, Provider<SchedulerProvider> provider4) {
        return new ExecutorInjectionFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets callers that already hold the four dependencies build a StartupHook without providers;
     * the argument order matches the constructor.
     */
    public static StartupHook newInstance(Executor executor, EntryStore2 entryStore2, HttpClientProvider httpClientProvider, SchedulerProvider schedulerProvider) {
        return new StartupHook(executor, entryStore2, httpClientProvider, schedulerProvider);
    }

    @Override
    public StartupHook get() {
        return newInstance(this.executorProvider.get(), this.helperProvider.get(), this.stateProvider.get(), this.dependencyProvider.get());
    }
}
