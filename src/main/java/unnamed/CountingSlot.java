/*
 * Identifier subclass that links a slot to its owning Priority2 and keeps an int counter raised by
 * increment.
 */
package unnamed;

final class CountingSlot extends Identifier {
    private final Priority2 owner;
    /**
     * Starts at 0 and only grows, by one per increment call.
     */
    private int count;

    CountingSlot(int slotId, int numWorkBeforeSlot, Priority2 priority) {
        super(slotId, numWorkBeforeSlot);
        this.owner = priority;
    }


    int getCount() {
        return count;
    }


    Priority2 getOwner() {
        return owner;
    }

    void increment() {
        count++;
    }
}
