/*
 * Shared one-argument function that returns an empty migration list for a non-null Context, used
 * as the default migrations supplier.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.Context;

import java.util.List;

final class EmptyMigrationsProvider extends Lambda<List<? extends MutableQueue<PreferencesBase>>> implements ContextFunction<Context, List<? extends MutableQueue<PreferencesBase>>> {
    public static final EmptyMigrationsProvider INSTANCE = new EmptyMigrationsProvider();

    EmptyMigrationsProvider() {
        // Arity one matches the single Context argument of invoke.
        super(1);
    }

    @Override
    public final List<MutableQueue<PreferencesBase>> invoke(Context it) {
        Preconditions.checkNotNull(it, "it");
        return EmptyEnSubclass.emptyList();
    }
}
