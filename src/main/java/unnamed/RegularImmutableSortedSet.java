/*
 * Immutable sorted set backed by an ImmutableList held in this.comparator's order. Every lookup is
 * a binary search over that list, and every subset is built from subList with the same comparator.
 * lower, floor, ceiling, higher and the head, tail and sub set views all rest on the two index
 * helpers findIndex and findCeilingIndex. EMPTY is the shared empty instance under natural
 * ordering.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

final class RegularImmutableSortedSet extends ImmutableSortedSetBase {
    static final RegularImmutableSortedSet EMPTY = new RegularImmutableSortedSet(RegularImmutableList.EMPTY, NaturalOrdering.INSTANCE);
    final transient ImmutableList elements;

    RegularImmutableSortedSet(ImmutableList elements, Comparator comparator) {
        super(comparator);
        this.elements = elements;
    }

    @Override
    final ImmutableSortedSetBase createDescendingSet() {
        Comparator<Object> reversedOrder = Collections.reverseOrder(this.comparator);
        // Pairs the reversed list with the reversed comparator so binary searches on it still
        // match its order; an empty set goes to emptySet instead.
        return isEmpty() ? emptySet(reversedOrder) : new RegularImmutableSortedSet(this.elements.reverse(), reversedOrder);
    }

    @Override
    public final UnmodifiableListIterator descendingIterator() {
        return this.elements.reverse().listIterator(0);
    }

    // Index just past the last element below (or, if inclusive, equal to) the given one
    final int findIndex(Object anElement, boolean inclusive) {
        // For elements [10, 20, 30], an exact 20 gives 1, or 2 when inclusive. An absent 25 makes
        // binarySearch return -3, and ~(-3) gives its insertion point 2 either way.
        Objects.requireNonNull(anElement);
        int index = Collections.binarySearch(this.elements, anElement, this.comparator);
        return index >= 0 ? inclusive ? index + 1 : index : ~index;
    }

    // Index of the first element above (or, if inclusive, equal to) the given one
    final int findCeilingIndex(Object anElement, boolean inclusive) {
        // On the same list [10, 20, 30], 20 gives 1 when inclusive and 2 when not; 25 gives its
        // insertion point 2.
        Objects.requireNonNull(anElement);
        int index = Collections.binarySearch(this.elements, anElement, this.comparator);
        if (index < 0) {
            return ~index;
        }
        return inclusive ? index : index + 1;
    }

    @Override
    final ImmutableSortedSetBase headSetImpl(Object endElement, boolean inclusive) {
        return createSubset(0, findIndex(endElement, inclusive));
    }

    @Override
    final ImmutableSortedSetBase tailSetImpl(Object startElement, boolean inclusive) {
        return createSubset(findCeilingIndex(startElement, inclusive), this.elements.size());
    }

    @Override
    final ImmutableSortedSetBase subSetImpl(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        // Narrowing the tail first means the head bound is searched only within the narrowed list,
        // so its index is relative to that subset.
        return tailSetImpl(fromElement, fromInclusive).headSetImpl(toElement, toInclusive);
    }

    final RegularImmutableSortedSet createSubset(int newFromIndex, int newToIndex) {
        // The full range returns this set itself. An empty or inverted range, such as a tail from
        // 25 cut by a head up to 15, yields the empty set for the comparator.
        if (newFromIndex == 0 && newToIndex == this.elements.size()) {
            return this;
        }
        return newFromIndex < newToIndex ? new RegularImmutableSortedSet(this.elements.subList(newFromIndex, newToIndex), this.comparator) : emptySet(this.comparator);
    }

    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        return this.elements.copyIntoArray(dst, 0);
    }

    @Override
    @CheckForNull
    final Object[] internalArray() {
        return this.elements.internalArray();
    }

    @Override
    final int internalArrayStart() {
        return this.elements.internalArrayStart();
    }

    @Override
    final int internalArrayEnd() {
        return this.elements.internalArrayEnd();
    }

    @Override
    public final UnmodifiableListIterator unmodifiableIterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        // Null is never an element. An argument the comparator cannot compare, signalled by
        // ClassCastException, is reported as absent.
        if (o != null) {
            try {
                if (Collections.binarySearch(this.elements, o, this.comparator) >= 0) {
                    return true;
                }
            } catch (ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection targets) {
        if (targets instanceof ImmutableCollection) {
            targets = ((ImmutableCollection) targets).elementSet();
        }
        // The linear merge below needs both sides sorted by the same comparator. Other cases, and
        // targets of size 0 or 1, fall back to the superclass check element by element.
        if (!CollectionsHelper.hasSameComparator(this.comparator, targets) || targets.size() <= 1) {
            return super.containsAll(targets);
        }
        // Both sides are sorted by the same comparator, so walk them together
        UnmodifiableListIterator thisIterator = this.elements.listIterator(0);
        Iterator thatIterator = targets.iterator();
        // An empty set cannot hold the two or more targets that reach this point.
        if (!thisIterator.hasNext()) {
            return false;
        }
        // Take this [1, 3, 5] and targets [3, 5]. 1 < 3 moves this on; 3 = 3 moves the target to
        // 5; 3 < 5 moves this on; 5 = 5 exhausts the targets and gives true. An element above the
        // current target means that target is missing.
        Object effectiveTarget = thatIterator.next();
        Object effectiveElement = thisIterator.next();
        while (true) {
            try {
                int cmp = this.comparator.compare(effectiveElement, effectiveTarget);
                if (cmp < 0) {
                    if (!thisIterator.hasNext()) {
                        return false;
                    }
                    effectiveElement = thisIterator.next();
                } else if (cmp == 0) {
                    if (!thatIterator.hasNext()) {
                        return true;
                    }
                    effectiveTarget = thatIterator.next();
                } else {
                    return false;
                }
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set<?> that = (Set) object;
        // Sets of different sizes differ at once. For the same comparator, both iterators run in
        // the same order and are compared pair by pair. A null element, a mismatch, or a
        // ClassCastException or NoSuchElementException gives false. Other comparators fall back to
        // containsAll.
        if (this.elements.size() != that.size()) {
            return false;
        }
        if (isEmpty()) {
            return true;
        }
        if (!CollectionsHelper.hasSameComparator(this.comparator, that)) {
            return containsAll(that);
        }
        Iterator<?> otherElements = that.iterator();
        try {
            Iterator metaIterator = this.elements.listIterator(0);
            while (metaIterator.hasNext()) {
                Object currentTarget = metaIterator.next();
                Object currentElement = otherElements.next();
                if (currentElement == null || this.comparator.compare(currentTarget, currentElement) != 0) {
                    return false;
                }
            }
            return true;
        } catch (ClassCastException | NoSuchElementException e) {
            return false;
        }
    }

    @Override
    public final Object first() {
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return this.elements.get(0);
    }

    @Override
    public final Object last() {
        if (isEmpty()) {
            throw new NoSuchElementException();
        }
        return this.elements.get(this.elements.size() - 1);
    }

    @Override
    @CheckForNull
    public final Object lower(Object element) {
        // findIndex(element, false) counts the elements below element, so minus one is the
        // greatest of them. For [10, 20, 30], lower(20) reads index 0 and gives 10, while
        // lower(10) reaches -1 and gives null.
        int index = findIndex(element, false) - 1;
        if (index == -1) {
            return null;
        }
        return this.elements.get(index);
    }

    @Override
    @CheckForNull
    public final Object floor(Object element) {
        // Inclusive variant: floor(20) on [10, 20, 30] reads index 1 and returns 20.
        int index = findIndex(element, true) - 1;
        if (index == -1) {
            return null;
        }
        return this.elements.get(index);
    }

    @Override
    @CheckForNull
    public final Object ceiling(Object element) {
        int index = findCeilingIndex(element, true);
        // An index equal to size means no element is at or above the argument, for example
        // ceiling(35) on [10, 20, 30].
        return index == this.elements.size() ? null : this.elements.get(index);
    }

    @Override
    @CheckForNull
    public final Object higher(Object element) {
        int index = findCeilingIndex(element, false);
        return index == this.elements.size() ? null : this.elements.get(index);
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    @Override
    public final Iterator iterator() {
        return this.elements.listIterator(0);
    }

    @Override
    public final ImmutableList asList() {
        return this.elements;
    }
}
