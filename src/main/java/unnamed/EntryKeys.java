/*
 * Returns the key of a map entry, or null when the entry itself is null.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

public final class EntryKeys {

	@CheckForNull
	static <K> K keyOrNull(@CheckForNull Map.Entry<K, ?> entry) {
		return (entry == null) ? null : entry.getKey();
	}
}
