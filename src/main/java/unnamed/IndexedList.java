/*
 * Turns a count/elementAt pair into a java.util.List. Subclasses supply those two methods, and the
 * final size and remove(int) delegate to count and elementAt.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList<E> extends AbstractList<E> implements List<E>, KMappedMarker {
    public abstract int count();

    public abstract E elementAt(int i);

    protected IndexedList() {
    }

    @Override // java.util.AbstractList, java.util.List
    public final int size() {
        return count();
    }

    @Override // java.util.AbstractList, java.util.List
    public final E remove(int i) {
        return elementAt(i);
    }
}
