/*
 * Holds provider handles and resolves them only on the first get, then keeps the resolved values.
 * Handles added before that wait in pending, and after it addDependency resolves each new one
 * straight into the same set. get uses double-checked locking on the volatile resolved field and
 * returns a read-only view.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class LazySetProvider<T> implements ProviderHandle<Set<T>> {
    /**
     * Set to null by resolveAll, so it is only touched while resolved is still null.
     */
    private volatile Set<ProviderHandle<T>> pending;
    private volatile Set<T> resolved = null;

    LazySetProvider(Collection<ProviderHandle<T>> handles) {
        this.pending = Collections.newSetFromMap(new ConcurrentHashMap
                <ProviderHandle<T>, Boolean>());
        this.pending.addAll(handles);
    }

    static LazySetProvider<?> fromCollection(
            Collection<ProviderHandle<?>> handles) {
        // The raw cast lets a wildcard collection reach the typed constructor.
        return new LazySetProvider<>((Set) handles);
    }

    private synchronized void resolveAll() {
        for (ProviderHandle<T> value : pending) {
            resolved.add(value.get());
        }
        pending = null;
    }

    synchronized void addDependency(ProviderHandle<T> handle) {
        if (resolved == null) {
            pending.add(handle);
        } else {
            resolved.add(handle.get());
        }
    }

    @Override
    public Set<T> get()
    {
        if (resolved == null) {
            synchronized (this) {
                if (resolved == null) {
                    resolved = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    resolveAll();
                }
            }
        }

        return Collections.unmodifiableSet(resolved);
    }
}
