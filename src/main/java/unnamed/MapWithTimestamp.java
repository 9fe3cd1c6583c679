/*
 * Pairs a map of string keys to StringPair values with a long timestamp; the map is stored and
 * returned as given, without a copy.
 */
package unnamed;

import java.util.Map;

public class MapWithTimestamp {
    private final Map<String, StringPair> entries;
    private final long timestamp;

    public MapWithTimestamp(final Map<String, StringPair> entries, final long timestamp) {
        this.entries = entries;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Map<String, StringPair> getEntries() {
        return this.entries;
    }
}
