/*
 * Maps a data, resource and transcode class triple to a LoadPath, locking on the map for each read
 * and write. A null path is stored as the EMPTY_PATH marker. So get returning null means no entry,
 * while isEmptyPath spots a triple already recorded as having no path.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {

    private static final LoadPath<?, ?, ?> EMPTY_PATH = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new UnitTranscoder<>(), null)), null);
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();


    private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives this call sole use of the spare key, so concurrent lookups never
        // reinitialise the same key. A caller that finds it taken allocates a new one.
        MultiClassKey key = this.keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.initialize(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = this.obtainKey(dataClass, resourceClass, transcodeClass);
        LoadPath loadPath;
        synchronized (this.cache) {
            loadPath = this.cache.get(key);
        }

        // Handing the key back works only because get never stores it in the map.
        this.keyHolder.set(key);
        return loadPath;
    }

    public boolean isEmptyPath(LoadPath<?, ?, ?> currentPath) {
        return EMPTY_PATH.equals(currentPath);
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> path) {
        synchronized (this.cache) {
            // Stored keys must be fresh: a reused key would later be reinitialised by obtainKey
            // while still inside the map.
            MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            if (path == null) {
                path = EMPTY_PATH;
            }

            this.cache.put(key, path);
        }
    }
}
