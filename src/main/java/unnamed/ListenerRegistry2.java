/*
 * Process-wide registry that keeps at most one listener per type string, backed by a
 * ConcurrentHashMap so callers on different threads can register and look up. Registering a type
 * again replaces its listener. Null types or listeners are ignored, and get returns null for a
 * null or unknown type.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry2 {
    private static Object lock = new Object();
    private Map<String, Listener> listeners = new ConcurrentHashMap<>();
    private static ListenerRegistry2 instance;

    private ListenerRegistry2() {
        // hide constructor
    }

    public static ListenerRegistry2 getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if(instance == null){
            synchronized (lock){
                if(instance == null){
                    instance = new ListenerRegistry2();
                }
            }
        }
        return instance;
    }

    public void register(String type, Listener listener){
        if (type != null && listener != null) {
            listeners.put(type, listener);
        }
    }

    public Listener get(String type) {
        if(type != null) {
            return listeners.get(type);
        }
        return null;
    }

    public void unregister(String type){
        if(type != null) {
            listeners.remove(type);
        }
    }

    public interface Listener {
        void onAdded(String action);
        void onRemoved(String action);
    }
}
