/*
 * Supplies an HttpClientProvider on demand. The four Provider fields are stored unresolved and are
 * only read when get() runs. get() then passes their current values to the static provideService,
 * which builds the client through LoaderFactory and null-checks the result. create() is a static
 * route to the same constructor.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

/**
 * Factory that supplies the {@link HttpClientProvider} built from its dependencies.
 */
public final class AppServiceProviderFactory
        implements TypedCallback<HttpClientProvider> {

    /**
     * None of these providers is queried at construction, so a dependency that is not ready yet
     * only matters once get() is called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<EntryStore2> settingsProvider;
    private final Provider<DataRepository> repositoryProvider;
    private final Provider<Clock2> clockProvider;

    public AppServiceProviderFactory(final Provider<Context> contextProvider,
                                     final Provider<EntryStore2> settingsProvider,
                                     final Provider<DataRepository> repositoryProvider,
                                     final Provider<Clock2> clockProvider)
    {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
    }

    public static AppServiceProviderFactory create(final Provider<Context> contextProvider,
                                                   final Provider<EntryStore2> settingsProvider,
                                                   final Provider<DataRepository> repositoryProvider,
                                                   final Provider<Clock2> clockProvider){
        return new AppServiceProviderFactory(contextProvider, settingsProvider, repositoryProvider, clockProvider);
    }

    public static HttpClientProvider provideService(final Context context,
                                                    final EntryStore2 settingsHelper,
                                                    final DataRepository repository,
                                                    final Clock2 clock)
    {
        // The LoaderFactory result is wrapped in Preconditions3.checkNotNull with the message
        // below, so a null client is rejected here rather than returned.
        return Preconditions3.checkNotNull(LoaderFactory.provideHttpClientProvider(context,
                settingsHelper, repository, clock),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpClientProvider get()
    {
        // Each get() asks every provider again and builds through provideService, so whether
        // instances are shared depends on the providers, not on this class.
        return provideService(contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), clockProvider.get());
    }
}
