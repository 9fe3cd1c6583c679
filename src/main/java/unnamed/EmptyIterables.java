/*
 * Hands out one shared Iterable and one shared Iterator, both created once when the class loads,
 * so every caller receives the same instances.
 */
package unnamed;

import java.util.Iterator;

final class EmptyIterables {
    private static final Iterable EMPTY_ITERABLE = new DelegatingIterable();
    private static final Iterator EMPTY_ITERATOR = new EmptyIterator();

    static Iterable getEmptyIterable() {
        return EMPTY_ITERABLE;
    }

    static Iterator getEmptyIterator() {
        return EMPTY_ITERATOR;
    }
}
