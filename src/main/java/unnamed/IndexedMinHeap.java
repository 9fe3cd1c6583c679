/*
 * Array-backed binary min-heap in which each item records its own slot through setIndex and its
 * owning heap through setNode, so an item can be removed from the middle. add appends and sifts
 * up. removeAt swaps the target with the last item, shrinks the heap and sifts in one direction,
 * while swap keeps the recorded slots in step with the array. The size is a volatile field
 * accessed through an atomic updater. peekSync, remove and poll hold the heap's monitor, and the
 * other public methods take no lock.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class IndexedMinHeap<T extends TreeNodeAccess & Comparable<? super T>> {
    /**
     * Heap order: each item compares no greater than its children at 2i+1 and 2i+2. Slots from
     * size() onward are null.
     */
    private T[] items;
    // Field name is looked up reflectively by SIZE_UPDATER
    private volatile int _size$volatile;
    private static final AtomicIntegerFieldUpdater SIZE_UPDATER;

    static {
        SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(IndexedMinHeap.class, "_size$volatile");
    }

    /**
     * Allocates 4 slots on first use and doubles when full: a size of 4 in a length of 4 grows to
     * length 8.
     */
    private final void ensureCapacity() {
        T[] items = this.items;
        if (items == null) {
            T[] array = (T[]) new TreeNodeAccess[4];
            this.items = array;
            return;
        } else {
            if (this.size() >= items.length) {
                Object copyOf = Arrays.copyOf(items, this.size() * 2);
                NullChecks.checkNotNullWithMessage(copyOf, "copyOf(...)");
                items = (T[]) copyOf;
                this.items = items;
            }
            return;
        }
    }

    private final void setSize(int newSize) {
        SIZE_UPDATER.set(this, newSize);
    }

    private final void siftDown(int index) {
        while (true) {
            // A node with no left child inside the current size is a leaf, and sifting ends.
            int leftChildIndex = (index * 2) + 1;
            if (leftChildIndex >= size()) {
                break;
            }

            T[] items = this.items;
            NullChecks.checkNotNull(items);
            int smallestChildIndex = leftChildIndex;
            if (leftChildIndex + 1 < size()) {
                Comparable comparable = (Comparable)items[leftChildIndex + 1];
                NullChecks.checkNotNull(comparable);
                T leftChild = items[leftChildIndex];
                NullChecks.checkNotNull(leftChild);
                if (comparable.compareTo(leftChild) < 0) {
                    smallestChildIndex = leftChildIndex + 1;
                }
            }


            Comparable smallestChild = items[index];
            NullChecks.checkNotNull(smallestChild);
            T smallestNode = items[smallestChildIndex];
            NullChecks.checkNotNull(smallestNode);
            if (smallestChild.compareTo(smallestNode) <= 0) {
                break;
            }

            this.swap(index, smallestChildIndex);
            index = smallestChildIndex;
        }
    }

    private final void siftUp(int index) {
        while (true) {
            if (index > 0) {
                T[] items = this.items;
                NullChecks.checkNotNull(items);
                // Integer division maps both children to one parent: indexes 5 and 6 both give
                // parent 2.
                int parentIndex = (index - 1) / 2;
                Comparable comparableParent = (Comparable)items[parentIndex];
                NullChecks.checkNotNull(comparableParent);
                T nodeAtIndex = items[index];
                NullChecks.checkNotNull(nodeAtIndex);
                if (comparableParent.compareTo(nodeAtIndex) > 0) {
                    this.swap(index, parentIndex);
                    index = parentIndex;
                    continue;
                }
            }
            break;
        }
    }

    private final void swap(int index, int otherIndex) {
        T[] items = this.items;
        NullChecks.checkNotNull(items);
        T otherItem = items[otherIndex];
        NullChecks.checkNotNull(otherItem);
        T item = items[index];
        NullChecks.checkNotNull(item);
        items[index] = otherItem;
        items[otherIndex] = item;
        // Both stored indexes are updated, so removeAt(item.getIndex()) keeps finding the right
        // slot.
        otherItem.setIndex(index);
        item.setIndex(otherIndex);
    }

    public final void add(T item) {
        // The owner is set first so that remove can later tell the item is held by a heap.
        item.setNode(this);
        this.ensureCapacity();
        int newIndex = this.size();
        this.setSize(newIndex + 1);

        T[] array = this.items;
        array[newIndex] = item;
        item.setIndex(newIndex);
        this.siftUp(newIndex);
    }

    public final T peek() {
        T[] items = this.items;
        // Gives the smallest item, or null before any add or once the heap is empty, because
        // removed slots are nulled.
        return items != null ? items[0] : null;
    }

    public final int size() {
        return SIZE_UPDATER.get(this);
    }

    public final boolean isEmpty() {
        return this.size() == 0;
    }

    public final T peekSync() {
        synchronized (this) {
            return this.peek();
        }
    }

    public final boolean remove(T item) {
        synchronized (this) {
            // Removed items carry a null node, so removing the same item twice returns false the
            // second time.
            return item.getNode() != null && (this.removeAt(item.getIndex()) != null);
        }
    }

    public final T removeAt(int index) {
        T[] items = this.items;
        NullChecks.checkNotNull(items);
        // After the decrement, size() is the index of the last item, which is the slot to vacate.
        this.setSize(this.size() - 1);
        if (index < this.size()) {
            // The last item fills the gap. It may be smaller than its new parent or larger than
            // its children, so only one direction of sifting is needed.
            this.swap(index, this.size());
            int parentIndex = (index - 1) / 2;
            if (index <= 0) {
                this.siftDown(index);
            } else {
                Comparable current = (Comparable)items[index];
                NullChecks.checkNotNull(current);
                Comparable parent = (Comparable)items[parentIndex];
                NullChecks.checkNotNull(parent);
                if (current.compareTo(parent) < 0) {
                    this.swap(index, parentIndex);
                    this.siftUp(parentIndex);
                } else {
                    this.siftDown(index);
                }
            }

            // Sifting only touches slots below size(), so the removed item still sits in the
            // vacated slot. It is detached, given index -1, and the slot is nulled.
            TreeNodeAccess removed = items[this.size()];
            NullChecks.checkNotNull(removed);
            removed.setNode(null);
            removed.setIndex(-1);
            items[this.size()] = null;
            return (T) removed;
        } else {
            TreeNodeAccess removed = items[this.size()];
            NullChecks.checkNotNull(removed);
            removed.setNode(null);
            removed.setIndex(-1);
            items[this.size()] = null;
            return (T) removed;
        }
    }

    public final T poll() {
        synchronized (this) {
            return this.size() > 0 ? this.removeAt(0) : null;
        }
    }
}
