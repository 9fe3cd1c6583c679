/*
 * Keeps a size-bounded, thread-safe map that evicts least recently used entries once their total
 * size passes the limit. Each entry stores its size at insert time, so the running total stays
 * consistent even if sizeOf would later give a different answer. Subclasses may override sizeOf to
 * weigh entries and entryRemoved to react to evictions and rejected puts.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruMemoryCache<T, Y> {
    /**
     * Access order (the true argument) makes each get or put move the key to the end, so iteration
     * starts at the least recently used entry.
     */
    private final Map<T, CacheEntry<Y>> map = new LinkedHashMap<>(100, 0.75F, true);
    private final long initialSizeLimit;
    private long size;
    private long sizeLimit;

    public LruMemoryCache(long sizeLimit) {
        this.initialSizeLimit = sizeLimit;
        this.sizeLimit = sizeLimit;
    }

    private void trimToLimit() {
        this.trimTo(this.sizeLimit);
    }

    public void evictAll() {
        this.trimTo(0L);
    }

    public synchronized Y get(T key) {
        CacheEntry<Y> existing = this.map.get(key);
        return existing != null ? existing.value : null;
    }

    public synchronized long getSizeLimit() {
        return this.sizeLimit;
    }

    /**
     * The default weight of 1 makes the limit a maximum entry count.
     */
    protected int sizeOf(Y value) {
        return 1;
    }

    protected void entryRemoved(T key, Y value) {
    }

    public synchronized Y put(T newKey, Y newValue) {
        int newItemSize = this.sizeOf(newValue);
        CacheEntry<Y> newCacheEntry = null;
        // A value whose size is at least the whole limit is never stored. With limit 10, a value
        // of size 10 is rejected and reported through entryRemoved.
        if ((long)newItemSize >= this.sizeLimit) {
            this.entryRemoved(newKey, newValue);
            return null;
        } else {
            if (newValue != null) {
                this.size += (long)newItemSize;
                newCacheEntry = new CacheEntry<>(newValue, newItemSize);
            }

            // A null value is stored as a null entry that adds no size, so get then returns null
            // for that key.
            CacheEntry<Y> previous = this.map.put(newKey, newCacheEntry);
            if (previous != null) {
                this.size -= (long)previous.size;
                if (!previous.value.equals(newValue)) {
                    this.entryRemoved(newKey, previous.value);
                }
            }

            this.trimToLimit();
            return previous != null ? previous.value : null;
        }
    }

    public synchronized Y remove(T key) {
        CacheEntry<Y> removed = this.map.remove(key);
        if (removed == null) {
            return null;
        } else {
            this.size -= (long)removed.size;
            return removed.value;
        }
    }

    /**
     * Evicts from the head of the access-ordered map until the total is at most targetSize, for
     * example calling entryRemoved on the oldest entries. evictAll passes 0 to empty the cache.
     */
    protected synchronized void trimTo(long targetSize) {
        while(this.size > targetSize) {
            Iterator<Map.Entry<T, CacheEntry<Y>>> i = this.map.entrySet().iterator();
            Map.Entry<T, CacheEntry<Y>> toEvict = i.next();
            CacheEntry<Y> entry = toEvict.getValue();
            this.size -= (long)entry.size;
            T key = toEvict.getKey();
            i.remove();
            this.entryRemoved(key, entry.value);
        }

    }

    static final class CacheEntry<Y> {
        final Y value;
        final int size;

        CacheEntry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
