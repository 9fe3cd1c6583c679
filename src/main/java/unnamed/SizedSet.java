package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.AbstractSet;
import java.util.Set;

// A set whose size is given by computeSize()
public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, KMappedMarker {
    protected SizedSet() {}

    public abstract int computeSize();

    /**
     * size is final and recomputed through computeSize on every call, never cached.
     */
    @Override
    public final int size() {
        return computeSize();
    }
}
