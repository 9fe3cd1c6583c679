/*
 * EntryStore backed by a ConcurrentHashMap from String keys to SerializableData values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ConcurrentEntryStore implements EntryStore {
	private final ConcurrentMap<String, SerializableData> entries =
			new ConcurrentHashMap<String, SerializableData>();
}
