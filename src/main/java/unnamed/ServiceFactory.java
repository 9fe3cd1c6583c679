/*
 * Builds EventScheduler instances from five injected providers. get asks each provider for its
 * value, in constructor-argument order, and passes the values to newInstance, so every get call
 * constructs a new EventScheduler. create is a static shortcut for the constructor.
 */
package unnamed;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class ServiceFactory implements TypedCallback<EventScheduler>
{
  private final Provider<Executor> executorProvider;

  private final Provider<ProviderLookup> configProvider;

  private final Provider<HttpClientProvider> clientProvider;

  private final Provider<EntryStore2> storeProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ServiceFactory(Provider<Executor> executorProvider, Provider<ProviderLookup> configProvider, Provider<HttpClientProvider> clientProvider, Provider<EntryStore2> storeProvider, Provider<SchedulerProvider> schedulerProvider)
  {
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventScheduler get()
  {
    // The providers are resolved on each call rather than at construction, so their values are
    // fetched only when a scheduler is built.
    return newInstance(executorProvider.get(), configProvider.get(), clientProvider.get(), storeProvider.get(), schedulerProvider.get());
  }

  public static ServiceFactory create(Provider<Executor> executorProvider, Provider<ProviderLookup> configProvider, Provider<HttpClientProvider> clientProvider, Provider<EntryStore2> storeProvider, Provider<SchedulerProvider> schedulerProvider)
  {

    return new ServiceFactory(executorProvider, configProvider, clientProvider, storeProvider, schedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the five dependencies, with no provider
   * involved.
   */
  public static EventScheduler newInstance(Executor executor, ProviderLookup configProvider, HttpClientProvider clientProvider, EntryStore2 storeProvider, SchedulerProvider schedulerProvider)
  {
    return new EventScheduler(executor, configProvider, clientProvider, storeProvider, schedulerProvider);
  }
}
