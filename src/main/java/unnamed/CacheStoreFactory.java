/*
 * Dependency-injection factory for CacheStore that holds one Provider per constructor argument.
 * Each get call pulls a value from every provider and passes them, in the same order, to the
 * CacheStore constructor. The static create method just wraps the providers. newInstance builds a
 * CacheStore straight from ready values, so callers that already hold the dependencies can skip
 * the providers.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Create a {@link CacheStore} with newInstance.
 */
public final class CacheStoreFactory implements TypedCallback<CacheStore> {
  private final Provider<Context> contextProvider;

  private final Provider<ProviderLookup> providerLookupProvider;

  private final Provider<EntryStore2> entryStoreProvider;

  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * There are two separate Clock2 providers, and their order matters because they are passed by
   * position as the first and second clock.
   */
  private final Provider<Clock2> firstClockProvider;

  private final Provider<Clock2> secondClockProvider;

  private final Provider<TaskHandler> taskHandlerProvider;

  public CacheStoreFactory(
      Provider<Context> contextProvider,
      Provider<ProviderLookup> providerLookupProvider,
      Provider<EntryStore2> entryStoreProvider,
      Provider<HttpClientProvider> httpClientProvider,
      Provider<Executor> executorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Clock2> firstClockProvider,
      Provider<Clock2> secondClockProvider,
      Provider<TaskHandler> taskHandlerProvider) {
    this.contextProvider = contextProvider;
    this.providerLookupProvider = providerLookupProvider;
    this.entryStoreProvider = entryStoreProvider;
    this.httpClientProvider = httpClientProvider;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
    this.firstClockProvider = firstClockProvider;
    this.secondClockProvider = secondClockProvider;
    this.taskHandlerProvider = taskHandlerProvider;
  }

  /**
   * Static entry point equal to the constructor; it does no checks, so a null provider only fails
   * later, when get calls it.
   */
  public static CacheStoreFactory create(
      Provider<Context> contextProvider,
      Provider<ProviderLookup> providerLookupProvider,
      Provider<EntryStore2> entryStoreProvider,
      Provider<HttpClientProvider> httpClientProvider,
      Provider<Executor> executorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Clock2> firstClockProvider,
      Provider<Clock2> secondClockProvider,
      Provider<TaskHandler> taskHandlerProvider) {
    return new CacheStoreFactory(
        contextProvider,
        providerLookupProvider,
        entryStoreProvider,
        httpClientProvider,
        executorProvider,
        schedulerProvider,
        firstClockProvider,
        secondClockProvider,
        taskHandlerProvider);
  }

  /**
   * Argument order must match the CacheStore constructor exactly; the two Clock2 arguments share a
   * type, so swapping them would still compile.
   */
  public static CacheStore newInstance(
      Context context,
      ProviderLookup providerLookup,
      EntryStore2 entryStore,
      HttpClientProvider httpClient,
      Executor executor,
      SchedulerProvider scheduler,
      Clock2 firstClock,
      Clock2 secondClock,
      TaskHandler taskHandler) {
    return new CacheStore(
        context,
        providerLookup,
        entryStore,
        httpClient,
        executor,
        scheduler,
        firstClock,
        secondClock,
        taskHandler);
  }

  @Override
  public CacheStore get() {
    // Every get asks each provider again and caches nothing here, so whether CacheStore instances
    // share dependencies depends on the providers' own scoping.
    return newInstance(
        contextProvider.get(),
        providerLookupProvider.get(),
        entryStoreProvider.get(),
        httpClientProvider.get(),
        executorProvider.get(),
        schedulerProvider.get(),
        firstClockProvider.get(),
        secondClockProvider.get(),
        taskHandlerProvider.get());
  }
}
