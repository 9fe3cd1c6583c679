/*
 * Builds a data store delegate from a name, serializer, migrations supplier and scope,
 * null-checking all of them except the serializer.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class DataStoreKt {
    public static final Transformer5<Context, Producer<PreferencesBase>> createDataStore(final String name, final FunctionalDataSource<PreferencesBase> serializer, final ContextFunction<? super Context, ? extends List<? extends MutableQueue<PreferencesBase>>> produceMigrations, final TimeZoneProvider scope) {
        Preconditions.checkNotNull(name, "name");
        Preconditions.checkNotNull(produceMigrations, "produceMigrations");
        Preconditions.checkNotNull(scope, "scope");
        return new DataStoreDelegate(name, serializer,produceMigrations,scope);
    }

    /**
     * Each set bit of default_mask replaces one argument with its default: 2 sets the serializer
     * to null, 4 uses the empty migrations supplier, and 8 creates a scope on the default
     * dispatcher. For example, mask 12 keeps only name and serializer.
     */
    public static Transformer5 createDataStoreWithDefaults(String name, FunctionalDataSource serializer, ContextFunction produceMigrations, TimeZoneProvider scope, int default_mask, Object ignored) {
        if ((default_mask & 2) != 0) {
            serializer = null;
        }
        if ((default_mask & 4) != 0) {
            produceMigrations = EmptyMigrationsProvider.INSTANCE;
        }

        if ((default_mask & 8) != 0) {
            scope = CoroutineScopeUtils.createScope(CoroutineDispatchers.getDefaultDispatcher().plus(DelegateFactory.wrapWithDefaults(null, 1, null)));
        }

        return DataStoreKt.createDataStore(name, serializer, produceMigrations, scope);
    }
}
