/*
 * Thin wrapper over an access-ordered LinkedHashMap: get and put move an entry to the end, so
 * getEntries iterates from least to most recently used. Keys and values pass Preconditions null
 * checks first, and no entry is evicted here.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LruCache2<K, V> {
    private final LinkedHashMap<K, V> map;

    public LruCache2(int i, float f) {
        this.map = new LinkedHashMap<>(i, f, true);
    }

    public final V get(K k) {
        Preconditions.checkNotNullParameter(k, "key");
        return this.map.get(k);
    }

    public final V put(K k, V v) {
        Preconditions.checkNotNullParameter(k, "key");
        Preconditions.checkNotNullParameter(v, "value");
        return this.map.put(k, v);
    }

    public final V remove(K k) {
        Preconditions.checkNotNullParameter(k, "key");
        return this.map.remove(k);
    }

    /**
     * Returns the map's live entry view, so removing through it changes the cache.
     */
    public final Set<Map.Entry<K, V>> getEntries() {
        Set<Map.Entry<K, V>> entrySet = this.map.entrySet();
        Preconditions.checkNotNullExpressionValue(entrySet, "map.entries");
        return entrySet;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
}
