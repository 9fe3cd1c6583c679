/*
 * Builds an object graph from one application Context. initialize fills a chain of
 * InstanceProvider fields, each made by a factory that receives fields assigned earlier. The two
 * overridden accessors then hand out objects from the client and settings providers.
 * settingsProvider, executorProvider, workerProvider and repositoryProvider are passed to several
 * factories, so those consumers are wired to the same provider instances. Instances can only be
 * created through the nested Builder, whose context must be set before build is called.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

final class AppComponent2 extends ManagedResource {
    /**
     * Holds the Context passed to the constructor; almost every factory below that needs the
     * Context receives this provider.
     */
    private InstanceProvider<Context> contextProvider;

    /**
     * Passed to the factories behind jobProvider, syncProvider, requestProvider and
     * workerProvider, several of them more than once, and also returned through getCloseable.
     */
    private InstanceProvider<EntryStoreImpl> settingsProvider;

    private InstanceProvider<StoreSettings> storeProvider;

    private InstanceProvider<EventScheduler> jobProvider;

    private InstanceProvider<EventSyncer> syncProvider;

    private InstanceProvider<StartupHook> requestProvider;

    private InstanceProvider<TransportController> clientProvider;

    private InstanceProvider<Executor> executorProvider;

    private InstanceProvider<HttpClientProvider> workerProvider;

    /**
     * Raw-typed providers are only passed on to other factories inside initialize and are never
     * read directly.
     */
    private InstanceProvider dispatcherFactory;

    private InstanceProvider repositoryProvider;

    private InstanceProvider<String> nameProvider;

    private InstanceProvider clockProvider;

    public static ManagedResource.Builder builder() {
        return new Builder();
    }

    @Override
    TransportController getScope() {
        // Each call asks clientProvider for its instance; whether that is a new object depends on
        // the wrapping provider.
        return clientProvider.get();
    }

    @Override
    EntryStore2 getCloseable() {
        return settingsProvider.get();
    }


    /**
     * The order of these assignments matters: each factory call reads fields at the moment it
     * runs, so moving a line above the one that assigns its inputs would pass a null provider.
     */
    private void initialize(final Context applicationContextParam) {
        this.contextProvider = ConstantProvider.of(applicationContextParam);
        this.nameProvider = CachedProvider.wrap(ContextStringFactory.create(contextProvider));
        this.clockProvider = ContextStringIntFactory.create(contextProvider, NonNullStringProvider.getInstance(), IntegerSupplier.getInstance());
        this.settingsProvider = CachedProvider.wrap(ProviderFactory3.create(MlProviderFactory.getInstance(), SingletonProviderFactory.getInstance(), NonNullProviderFactory.getInstance(), clockProvider, nameProvider));
        this.storeProvider = ComponentProvider_Factory.create(MlProviderFactory.getInstance());
        this.executorProvider = CachedProvider.wrap(ExecutorModuleFactory.create());
        this.dispatcherFactory = ServiceProviderFactory.create(contextProvider, MlProviderFactory.getInstance(), SingletonProviderFactory.getInstance());
        this.repositoryProvider = CachedProvider.wrap(ServiceFactory2.create(contextProvider, dispatcherFactory));
        this.workerProvider = AppServiceProviderFactory.create(contextProvider, settingsProvider, storeProvider, SingletonProviderFactory.getInstance());
        this.jobProvider = ServiceFactory.create(executorProvider, repositoryProvider, workerProvider, settingsProvider, settingsProvider);
        this.syncProvider = CacheStoreFactory.create(contextProvider, repositoryProvider, settingsProvider, workerProvider, executorProvider, settingsProvider, MlProviderFactory.getInstance(), SingletonProviderFactory.getInstance(), settingsProvider);
        this.requestProvider = ExecutorInjectionFactory.create(executorProvider, settingsProvider, workerProvider, settingsProvider);
        this.clientProvider = CachedProvider.wrap(ProviderFactory.create(MlProviderFactory.getInstance(), SingletonProviderFactory.getInstance(), jobProvider, syncProvider, requestProvider));
    }

    private AppComponent2(final Context applicationContextParam) {
        initialize(applicationContextParam);
    }

    private static final class Builder implements ManagedResource.Builder {
        private Context context;

        @Override
        public Builder context(final Context applicationContextParam) {
            // Stores the context only after passing it through
            // Preconditions3.requireNonNullObject, and returns this for chaining.
            this.context = Preconditions3.requireNonNullObject(applicationContextParam);
            return this;
        }

        public ManagedResource build() {
            // build refuses to construct the component until context has been set, checked by
            // Preconditions3.checkSet against Context.class.
            Preconditions3.checkSet(context, Context.class);
            return new AppComponent2(context);
        }

    }
}
