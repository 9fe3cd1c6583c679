/*
 * Keeps a map from SettingsEntry to WifiNetworkConfig and tells registered listeners about changes
 * to it. The map is rebuilt from the policy's certificate list when the store is constructed.
 * removeItem and setState ask the policy (isExpired, isRevoked, accepts) which listener callback
 * should fire. Listeners are kept in registration order and are called in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ScanResultStore  implements ItemStore4
{
    private static final String TAG;
    private CertificateFilter policy;
    private List<OperationListener2> listeners;
    private final Map<SettingsEntry, WifiNetworkConfig> scanResults;
    
    /**
     * Calls onStarted on every registered listener.
     */
    private void notifyAvailable(final SettingsEntry onStartedListener) {
        final Iterator<OperationListener2> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStarted(onStartedListener);
        }
    }
    
    /**
     * Calls onFailed on every registered listener.
     */
    private void notifyUpdated(final SettingsEntry onStartedListener) {
        final Iterator<OperationListener2> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onFailed(onStartedListener);
        }
    }
    
    /**
     * Calls onCompleted on every registered listener.
     */
    private void notifyRemoved(final SettingsEntry onCompletedListener) {
        final Iterator<OperationListener2> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCompleted(onCompletedListener);
        }
    }
    
    /**
     * Clears the map and rebuilds one entry per policy certificate; an item whose entry cannot be
     * created is logged and skipped, so the map can end up with fewer entries than the list. No
     * listener is notified.
     */
    private void loadScanResults() {
        this.scanResults.clear();
        final List<WifiNetworkConfig> certificates = this.policy.getCertificates();
        final SettingsEntry.Factory factory = new SettingsEntry.Factory();
        for (final WifiNetworkConfig item : certificates) {
            try {
                this.scanResults.put(factory.create(item.getSsid(), 0, item.getAuthType(), item.isHidden()), item);
            }
            catch (ScanResultData.NullValueException ex) {
                FileLogger.logErrorWithDetails(ScanResultStore.TAG, ex, "Unable to create scan result from data");
            }
        }
    }
    
    /**
     * The policy must be assigned before loadScanResults runs, since loading reads it; the
     * listener list starts empty.
     */
    ScanResultStore(final CertificateFilter policy) {
        this.listeners = new ArrayList<OperationListener2>();
        this.policy = policy;
        this.scanResults = new ConcurrentHashMap<SettingsEntry, WifiNetworkConfig>();
        this.loadScanResults();
    }
    
    @Override
    public boolean contains(final SettingsEntry o) {
        return this.scanResults.containsKey(o);
    }
    
    @Override
    public void addListener(final OperationListener2 o) {
        this.listeners.add(o);
    }
    
    @Override
    public void removeItem(final SettingsEntry settingsEntry) {
        // A present entry is always removed, but listeners hear onFailed only when the policy
        // reports the removed config as expired; an absent entry does nothing.
        if (this.scanResults.containsKey(settingsEntry) && this.policy.isExpired(this.scanResults.remove(settingsEntry))) {
            this.notifyUpdated(settingsEntry);
        }
    }
    
    @Override
    public void removeListener(final OperationListener2 o) {
        this.listeners.remove(o);
    }
    
    @Override
    public int indexOf(final SettingsEntry settingsEntry) {
        // Gives the stored config's net id, or -1 when the entry is not in the store.
        if (this.scanResults.containsKey(settingsEntry)) {
            return this.scanResults.get(settingsEntry).getNetId();
        }
        return -1;
    }
    
    @Override
    public List<SettingsEntry> getItems() {
        // Returns a copy of the keys, so changing the list does not change the store.
        return new ArrayList<SettingsEntry>(this.scanResults.keySet());
    }
    
    @Override
    public void setState(final SettingsEntry settingsEntry, final SecurityConfig securityConfig, final int netId) {
        // The new config always replaces any earlier one. For an entry that already existed, a
        // config the policy reports as revoked fires only onCompleted. Otherwise onStarted fires
        // whenever the policy accepts the config, for new and existing entries alike.
        final WifiNetworkConfig wifiNetworkConfig = new WifiNetworkConfig(netId, settingsEntry, securityConfig);
        final boolean containsKey = this.scanResults.containsKey(settingsEntry);
        this.scanResults.put(settingsEntry, wifiNetworkConfig);
        if (containsKey && this.policy.isRevoked(wifiNetworkConfig)) {
            this.notifyRemoved(settingsEntry);
            return;
        }
        if (this.policy.accepts(wifiNetworkConfig)) {
            this.notifyAvailable(settingsEntry);
        }
    }
    
    static {
        // Tag used for this class's log messages.
        TAG = "vc7";
    }
}
