/*
 * Acts as a property delegate that hands out one preferences data store per instance, created on
 * first access. transform reads the volatile cache without locking. If the cache is empty, it
 * takes the private lock, checks again, and builds the store from the serializer, the migrations
 * produced for the application context, the scope and a DataFileFactory that names the file after
 * this delegate. Later calls return the cached store without locking.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreDelegate implements Transformer5<Context, Producer<PreferencesBase>> {
    private final String name;
    private final FunctionalDataSource<PreferencesBase> serializer;
    private final ContextFunction<Context, List<MutableQueue<PreferencesBase>>> migrationsProducer;
    private final TimeZoneProvider scope;
    private final Object lock;
    private volatile Producer<PreferencesBase> cachedStore;

    public DataStoreDelegate(String name, FunctionalDataSource<PreferencesBase> serializer, ContextFunction<? super Context, ? extends List<? extends MutableQueue<PreferencesBase>>> produceMigrations, TimeZoneProvider scope) {
        Preconditions.checkParameterNotNull(name, "name");
        Preconditions.checkParameterNotNull(produceMigrations, "produceMigrations");
        Preconditions.checkParameterNotNull(scope, "scope");
        this.name = name;
        this.serializer = serializer;
        this.migrationsProducer = (ContextFunction) produceMigrations;
        this.scope = scope;
        this.lock = new Object();
    }

    /**
     * Static accessor that DataFileFactory uses to read the private store name when it resolves
     * the file.
     */
    public static final String getName(DataStoreDelegate delegate) {
        return delegate.name;
    }

    @Override
    public Producer<PreferencesBase> transform(Context context, ResultFuture2<?> property) {
        Producer<PreferencesBase> producer;
        Preconditions.checkParameterNotNull(context, "thisRef");
        Preconditions.checkParameterNotNull(property, "property");
        Producer<PreferencesBase> producer2 = this.cachedStore;
        if (producer2 == null) {
            synchronized (this.lock) {
                // The second check under the lock means only one store is created per delegate,
                // even when several threads saw a null cache at once. The volatile write publishes
                // the finished store to readers on the unlocked path.
                if (this.cachedStore == null) {
                    // The migrations producer and the file factory receive the application context
                    // rather than the context passed in as thisRef.
                    Context applicationContext = context.getApplicationContext();
                    DataStoreFactory2 dataStoreFactory2 = DataStoreFactory2.INSTANCE;
                    final FunctionalDataSource<PreferencesBase> functionalDataSource = this.serializer;
                    ContextFunction<Context, List<MutableQueue<PreferencesBase>>> function1 = this.migrationsProducer;
                    Preconditions.checkValueNotNull(applicationContext, "applicationContext");
                    this.cachedStore = dataStoreFactory2.create(functionalDataSource, function1.invoke(applicationContext), this.scope, new DataFileFactory(applicationContext, this));
                }
                producer = this.cachedStore;
                Preconditions.checkNotNull(producer);
            }
            return producer;
        }
        return producer2;
    }
}
