/*
 * Process-wide registry mapping string keys to listeners that receive added and removed package
 * names. Null keys and null listeners are ignored, and adding under an existing key replaces the
 * earlier listener.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry3 {
    private static ListenerRegistry3 instance = null;
    /**
     * ConcurrentHashMap rejects null keys and values, so each method checks for null before
     * touching the map.
     */
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>( );

    public interface Listener {
        void onAdded(String pkgName);
        void onRemoved(String pkgName);
    }

    public static ListenerRegistry3 getInstance( ) {
        if (instance == null) { instance = new ListenerRegistry3(); }
        return instance;
    }

    public void addListener(String key, Listener listener) {
        if (key == null || listener == null) { return; }
        listeners.put(key, listener);
    }

    public Listener getListener(String key) {
        if (key != null) { return listeners.get(key); }
        return null;
    }

    public void removeListener(final String key) {
        if (key != null) { listeners.remove(key); }
    }
}
