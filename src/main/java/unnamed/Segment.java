package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Segment of the linked list of arrays that is used by concurrent data structures.
 * The upper bits of the state count the pointers to this segment, the lower
 * 16 bits count the cleaned slots.
 */
public abstract class Segment<S extends Segment<S>> extends LinkedListNode<S> implements Cancellable {
    /**
     * State is pointers << 16 plus the cleaned count; e.g. 2 pointers and 3 cleaned slots is
     * 131075. Cleaned counts must stay below 65536 or they carry into the pointer bits.
     */
    private static final int POINTERS_SHIFT = 16;

    private static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class,
            "cleanedAndPointers$volatile");

    /** Unique identifier of this segment, used for its location inside the linked list. */
    public final long id;
    private volatile int cleanedAndPointers$volatile;

    /**
     * @param id unique identifier of this segment.
     * @param prev previous node.
     * @param pointers the number of pointers to this segment.
     */
    public Segment(long id, S prev, int pointers) {
        super(prev);
        this.id = id;
        // Starts with the given pointer count and zero cleaned slots.
        cleanedAndPointers$volatile = pointers << POINTERS_SHIFT;
    }

    private static final AtomicIntegerFieldUpdater getCleanedAndPointersUpdater() {
        return cleanedAndPointersUpdater;
    }

    /** Returns {@code true} if this segment is logically removed from the list. */
    @Override
    public boolean isRemoved() {
        // Equals getMaxSlots() only when the pointer bits are zero and every slot is cleaned. The
        // tail never counts as removed.
        return getCleanedAndPointersUpdater().get(this) == getMaxSlots() && !isTail();
    }

    /** Decrements the number of pointers, returns {@code true} if there are no more pointers. */
    public final boolean decPointers() {
        // Subtracts one from the pointer bits, leaving the cleaned count unchanged.
        return getCleanedAndPointersUpdater().addAndGet(this, -(1 << POINTERS_SHIFT)) == getMaxSlots() && !isTail();
    }

    /** Needs to be invoked when slot is cleaned. */
    public final void onSlotCleaned() {
        // Removal happens only when the last slot is cleaned while no pointers remain.
        if (getCleanedAndPointersUpdater().incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }

    /** Tries to increment the number of pointers unless this segment is logically removed. */
    public final boolean tryIncPointers() {
        AtomicIntegerFieldUpdater updater = getCleanedAndPointersUpdater();
        int cur;
        do {
            cur = updater.get(this);
            // Refuses once the segment is logically removed, so a removed segment never gains a
            // pointer. A concurrent change makes compareAndSet fail, and the loop retries.
            if (cur == getMaxSlots() && !isTail()) {
                return false;
            }
        } while (!updater.compareAndSet(this, cur, (1 << POINTERS_SHIFT) + cur));
        return true;
    }

    /** The number of slots in this segment. */
    public abstract int getMaxSlots();

    public abstract void onCancellation(int index, Throwable cause, CoroutineContext context);
}
