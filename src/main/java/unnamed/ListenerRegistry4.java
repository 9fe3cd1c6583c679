/*
 * Keeps listeners grouped by integer priority, holding each one only through a WeakReference so
 * that registering it does not keep it reachable.
 */
package unnamed;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class ListenerRegistry4 {
    private HashMap<Integer, HashSet<WeakReference<Listener4>>> listeners;
    private SparseIntArray counts;
    
    public void register(final int priority, final Listener4 listener) {
        HashSet<WeakReference<Listener4>> set;
        // The set for a priority is created lazily on its first registration.
        if ((set = this.listeners.get(priority)) == null) {
            set = new HashSet<WeakReference<Listener4>>();
            this.listeners.put(priority, set);
        }
        // WeakReference does not override equals, so registering the same listener twice adds two
        // entries.
        set.add(new WeakReference<Listener4>(listener));
    }
    public ListenerRegistry4() {
        this.counts = new SparseIntArray();
        this.listeners = new HashMap<Integer, HashSet<WeakReference<Listener4>>>();
    }
    
    public interface Listener4 {
    }
}
