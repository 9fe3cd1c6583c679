/*
 * Holds a mutable index, timestamp and value for one fixed, non-null owner.
 */
package unnamed;

final class Slot {
	public final SlotOwner owner;

	public int index;

	public long timestamp;

	public Object value;

	Slot(SlotOwner slotOwner) {
		if (slotOwner == null) {
			throw new NullPointerException();
		}

		owner = slotOwner;
	}
}
