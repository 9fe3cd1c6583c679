/*
 * An Iterable whose iterator always comes from EmptyIterables.getEmptyIterator.
 */
package unnamed;

import java.util.Iterator;

final class DelegatingIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return EmptyIterables.getEmptyIterator();
    }
}
