/*
 * Holds an immutable-by-copy list of rule keys together with a revision number and a visibility
 * flag. Two snapshots are equal when their item lists are equal and their visibility matches. The
 * revision is carried along but takes no part in equality or hashing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ItemSnapshot {

    private final List<RuleKey> items;
    private final int revision;
    private final boolean visible;

    ItemSnapshot(List<RuleKey> items, int revision, boolean visible) {
        // Copying keeps later changes to the caller's list out of this snapshot.
        this.items = new ArrayList<RuleKey>(items);
        this.revision = revision;
        this.visible = visible;
    }

    List<RuleKey> getItems() {
        return items;
    }

    int getRevision() {
        return revision;
    }

    boolean hasItems(List<RuleKey> other) {
        return this.items.equals(other);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemSnapshot)) {
            return false;
        }
        final ItemSnapshot other = (ItemSnapshot) obj;
        // Revision is left out, so snapshots differing only in revision compare equal.
        return this.items.equals(other.getItems()) && visible == other.visible;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping hashCode consistent with it.
        int hash = this.items.hashCode();
        hash ^= Boolean.valueOf(visible).hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "{ " + this.items + " }";
    }

}
