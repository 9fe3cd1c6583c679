/*
 * Saves and restores per-key state for the handles of a lazily created view model, using one
 * pending Bundle that merges earlier state with what the registry holds under a fixed key.
 * restoreState merges only once until a() runs, consumeState hands out and removes one key's
 * bundle, and a() combines unconsumed state with each handle's current non-empty bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * This provider saves the states of the view model's handles into the saved state
 * registry and restores them from it.
 */

public final class ViewModelSavedStateProvider implements androidx.savedstate.a_2.c_2 {

    private final androidx.savedstate.a_2 registry;
    private final Lazy viewModelLazy;
    private Bundle savedState;
    /**
     * True once registry state has been merged; a() clears it so the next restoreState reads the
     * registry again.
     */
    private boolean restored;

    public ViewModelSavedStateProvider(final androidx.savedstate.a_2 registry, ViewModelStoreHolder viewModelStoreOwner) {
        RuntimeChecks.checkNotNullParameter(registry, "savedStateRegistry");
        RuntimeChecks.checkNotNullParameter(viewModelStoreOwner, "viewModelStoreOwner");
        this.registry = registry;
        viewModelLazy = LazyKt.lazy(new HandlesViewModelInitializer(viewModelStoreOwner));
    }

    private HandlesViewModel getViewModel() {
        return (HandlesViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public Bundle a() {
        Bundle bundle = new Bundle();
        Bundle currentState = this.savedState;
        if (currentState != null) {
            bundle.putAll(currentState);
        }

        // Each handle's bundle is put after the pending state, so it replaces a pending entry with
        // the same key.
        Iterator iterator = this.getViewModel().getHandles().entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            Bundle saved = ((androidx.lifecycle.l) entry.getValue()).c().a();
            if (!RuntimeChecks.areEqual(saved, Bundle.EMPTY)) {
                bundle.putBundle(key, saved);
            }
        }

        restored = false;
        return bundle;
    }

    /**
     * Restores first, then returns and removes the bundle for key, so a second call with the same
     * key returns null. The pending Bundle is dropped once emptied: e.g. pending {a} gives up a
     * and becomes null.
     */
    public final Bundle consumeState(String key) {
        RuntimeChecks.checkNotNullParameter(key, "key");
        this.restoreState();
        Bundle currentState = this.savedState;
        Bundle entryState;
        if (currentState != null) {
            entryState = currentState.getBundle(key);
        } else {
            entryState = null;
        }

        Bundle state;
        if (entryState != null) {
            state = this.savedState;
            if (state != null) {
                state.remove(key);
            }
        }

        state = this.savedState;
        if (state != null && state.isEmpty()) {
            this.savedState = null;
        }

        return entryState;
    }

    public final void restoreState() {
        if (!this.restored) {
            Bundle registrySavedState = this.registry.b("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = new Bundle();
            Bundle savedState = this.savedState;
            if (savedState != null) {
                merged.putAll(savedState);
            }

            // Registry values are put last, so they win over pending entries with the same key.
            if (registrySavedState != null) {
                merged.putAll(registrySavedState);
            }

            this.savedState = merged;
            this.restored = true;
            // Reads the lazy value so that the view model is created as part of restoring.
            this.getViewModel();
        }
    }
}
