/*
 * Builds the main coroutine dispatcher from a plugin task and turns any failure into a thrown
 * error instead of a returned value.
 */
package unnamed;

import java.util.List;

public final class MainDispatchersKt
{
    /**
     * A non-null cause is rethrown unchanged; with no cause, the missing-module
     * IllegalStateException is thrown, so this method never returns normally.
     */
    static final MissingDispatcher createMissingDispatcher(final Throwable cause, final String str) {
        if (cause != null) {
            throw MainDispatchersKt.<RuntimeException>sneakyThrow(cause);
        }
        missingMainDispatcherError();
        // Not reached, because missingMainDispatcherError always throws; this line only satisfies
        // the declared return type.
        throw new NothingValueException();
    }
    
    public static final boolean isMissingDispatcher(final MainDispatcher mainDispatcher) {
        // Detects the placeholder through the dispatcher's immediate variant.
        return mainDispatcher.immediate() instanceof MissingDispatcher;
    }
    
    public static final Void missingMainDispatcherError() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }
    
    public static final MainDispatcher tryCreateDispatcher(final PluginTask pluginTask, final List<? extends PluginTask> list) {
        try {
            // Any Throwable from create, errors included, is passed to createMissingDispatcher and
            // rethrown there.
            return pluginTask.create(list);
        }
        catch (final Throwable cause) {
            return createMissingDispatcher(cause, pluginTask.getName());
        }
    }
    
    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
