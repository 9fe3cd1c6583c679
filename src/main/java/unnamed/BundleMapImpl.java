package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Immutable value wrapper around an ImmutableMap of entries, whose equality, hash and text form
 * all come from that map.
 */
final class BundleMapImpl extends Headers2 {

	private final ImmutableMap entries;

	BundleMapImpl(ImmutableMap entries, EntriesMarker entriesMarker) {
		this.entries = entries;
	}

	@Override
	public final ImmutableMap getEntries() {
		return this.entries;
	}

	/**
	 * Equal to any Headers2, not only this class, whose getEntries map equals this one.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else {
			if (obj instanceof Headers2) {
				Headers2 other = (Headers2)obj;
				return this.entries.equals(other.getEntries());
			} else {
				return false;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Mixes the map hash with 1000003, so two instances with equal maps hash alike.
		return 1000003 ^ this.entries.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Bundle{entriesMap=");
		stringBuilder.append(this.entries.toString());
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

}
