/*
 * Answers set queries about a map's entries by delegating membership, size and hash to the map
 * that subclasses return from backingMap, keeping no entries of its own.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * An entry set view backed by {@link ImmutableMapBase}.
 */
abstract class EntrySetView2 extends ImmutableObjectSet {

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean contains(@CheckForNull final Object object) {

        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        final Object k = entry.getKey();
        final Object v = backingMap().get(k);
        // An entry matches only when its key maps to a non-null value equal to its own, so an
        // absent key or an entry like (k, null) gives false.
        return null != v && v.equals(entry.getValue());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {

        return HashUtil.hashCodeOf(backingMap().getEntrySet());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final boolean isPartialView() {

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int size() {

        return backingMap().size();
    }

    abstract ImmutableMapBase backingMap();
}
