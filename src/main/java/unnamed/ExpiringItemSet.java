package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Thread safe set of policy rules, kept in the order given by the comparator.
 */
public class ExpiringItemSet implements ExpiringSet, Serializable {

	private static final long serialVersionUID = -7581093305228232025L;

	/**
	 * Entries based on comparison using custom Comparator
	 */
	private final TreeSet<PolicyRule> entries;

	public ExpiringItemSet() {
		// Ordering and equality both come from CookieComparator, so remove and add match elements
		// by that comparator, not by equals.
		entries = new TreeSet<PolicyRule>(new CookieComparator());
	}

	/**
	 * Returns a copy of the underlying set that preserves the order implicitly
	 * by virtue of being a navigable set. Modification of the elements in
	 * this list should not result in the set itself being
	 * modified.
	 * @return A list of elements in this set.
	 */
	@Override
	public synchronized List<PolicyRule> getEntries() {
		return new ArrayList<PolicyRule>(entries);
	}

	/**
	 * Re-insert a policy rule into the set. The element is removed and inserted
	 * again only when it is not valid at the current time.
	 *
	 * @param element The element that needs to be refreshed.
	 */
	@Override
	public synchronized void refresh(PolicyRule element) {
		// Null is ignored. Removing first lets a changed element be re-sorted; an element valid at
		// the current time is dropped and not added back.
		if(element != null){
			//remove from the old location on the set
			entries.remove(element);
			// put it back only if it is not valid at the current time
			if(!element.isValidAt(new Date())){
				entries.add(element);
			}
		}
	}

	/**
	 * Returns the string representation of this set in the following form:
	 * <pre>[entry1, entry2, entry3]</pre>.
	 *
	 * @return String representation of this set.
	 */
	@Override
	public synchronized String toString() {
		return entries.toString();
	}
}
