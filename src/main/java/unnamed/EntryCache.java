/*
 * Holds web service results keyed by Ticket in one shared cache of at most 100 entries; the put
 * that makes it 101 evicts the oldest inserted entry. lookup removes the result it returns, so
 * each registered result can be claimed only once, and both operations lock the map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntryCache implements ClientRegistry {

    private static EntryCache instance;

    private Map<Ticket, ResourceResult> cache = new LinkedHashMap<Ticket, ResourceResult>() {

        private static final long serialVersionUID = -6164639831941919570L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<Ticket, ResourceResult> eldest) {
            return size() > 100;
        }
    };

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static final synchronized EntryCache getInstance() {
        if (instance == null) {
            instance = new EntryCache();
        }

        return instance;
    }

    @Override
    public <T extends WebServiceRequest> void register(Ticket ticket, ResourceResult<T> result) {
        synchronized (cache) {
            cache.put(ticket, result);
        }
    }

    @Override
    public <T extends WebServiceRequest> ResourceResult<T> lookup(Ticket ticket) {
        synchronized (cache) {
            return cache.remove(ticket);
        }
    }
}
