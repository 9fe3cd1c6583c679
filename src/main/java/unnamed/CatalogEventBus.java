package unnamed;

/**
 * Hands catalog changes to the catalog screen in the foreground. One listener is registered at a
 * time, with the id of the screen that registered it; a later register replaces it.
 */
public final class CatalogEventBus {
    private static final String TAG = "CatalogEventBus";
    private static final CatalogEventBus INSTANCE = new CatalogEventBus();

    private int listenerId;
    private CatalogChangeListener listener;

    private CatalogEventBus() {
    }

    public static CatalogEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int id, CatalogChangeListener listener) {
        this.listenerId = id;
        this.listener = listener;
    }

    public synchronized void unregister() {
        this.listener = null;
    }

    /** Tells the registered listener, if any, on the calling thread. */
    public void post(String catalog) {
        final CatalogChangeListener current;
        final int id;
        synchronized (this) {
            current = listener;
            id = listenerId;
        }
        if (current != null) {
            FileLogger.logDebugMessages(TAG, "Catalog changed: " + catalog + ", telling listener " + id);
            current.onCatalogChanged(catalog);
        }
    }
}
