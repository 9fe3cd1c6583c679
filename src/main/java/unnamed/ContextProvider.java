/*
 * Holds the current Context together with a set of ContextInitializer listeners. setContext pushes
 * each new context to every registered listener. addListener initializes a listener at once if a
 * context is already set, so a listener receives the context whether it registers before or after
 * setContext.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextProvider {

    /**
     * The copy-on-write set lets setContext iterate while another thread adds listeners, and it
     * ignores duplicate registrations.
     */
    private final Set<ContextInitializer> listeners = new CopyOnWriteArraySet<>();

    private volatile Context context;

    public final void addListener(ContextInitializer listener) {
        Preconditions.checkNotNullParameter(listener, "listener");
        Context current = this.context;
        if (current != null) {
            listener.initialize(current);
        }

        this.listeners.add(listener);
    }

    public final void clearContext() {
        // Clearing does not notify any listener; a later addListener simply skips the immediate
        // initialize call.
        this.context = null;
    }

    public final void setContext(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;

        for (ContextInitializer listener : this.listeners) {
            listener.initialize(context);
        }

    }
}
