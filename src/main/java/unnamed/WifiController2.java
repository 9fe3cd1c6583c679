/*
 * Drives Android's WifiManager to add, update, enable, disable and remove Wi-Fi configurations,
 * and keeps a local store (savedNetworks) of networks and their ids in step with it. startScan
 * registers a nested BroadcastReceiver and seeds detailedState from the current supplicant state;
 * refresh unregisters it. Both clear the listener set, so listeners added before startScan are
 * dropped. The receiver reaches the controller's private state only through static package-private
 * helpers, which set detailedState and fan events out to listeners. Most operations find a
 * network's system id by matching its identifier against WifiManager's configured networks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WifiController2 implements WifiController {

    private static final String TAG = "nc7";
    private final Context context;
    /**
     * A HashSet, so adding the same listener twice registers it once, and notification order is
     * unspecified.
     */
    private final Set<WifiStateListener> listeners = new HashSet<>();
    private WifiScanReceiver receiver;
    private final ItemStore4 savedNetworks;
    private WifiManager wifiManager;
    /**
     * Stays null until startScan or a network-state broadcast sets it; notifyCurrentConnection
     * logs "null" in that case.
     */
    private DetailedState detailedState;

    WifiController2(Context context, ItemStore4 savedNetworks) {
        this.context = context;
        this.savedNetworks = savedNetworks;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void addConnectionListener(WifiStateListener listener) {
        listeners.add(listener);
    }

    //Saves the network configuration; returns true if success.
    @Override
    public boolean connect(SettingsEntry network, SecurityConfig password) {
        boolean isSuccess = false;
        int id = -1;

        WifiConfiguration wifiConfig = new WifiConfiguration();

        wifiConfig.SSID = "\"" + network.getIdentifier().getValue() + "\"";
        wifiConfig.priority = 4000;
        wifiConfig.hiddenSSID = network.isHidden();
        switch (network.getBounds()) {
            case WEP:
                wifiConfig.wepKeys[0] = "\"" + password.getPassword() + "\"";
                wifiConfig.wepTxKeyIndex = 0;
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                break;
            case WPA_WPA2_PSK:
                wifiConfig.preSharedKey = "\"" + password.getPassword() + "\"";
                break;
            case OPEN:
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }

        // A network already in the store is updated under the id the store holds for it. Otherwise
        // addNetwork returns a new id, or -1 on failure.
        if (this.savedNetworks.contains(network)) {
            wifiConfig.networkId = savedNetworks.indexOf(network);
            id = this.wifiManager.updateNetwork(wifiConfig);
        } else {
            id = this.wifiManager.addNetwork(wifiConfig);
        }
        wifiConfig.networkId = id;

        if (id != -1) {
            isSuccess = true;
        }
        // Below API 26 the result comes from saveConfiguration alone, replacing the id check
        // above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isSuccess = this.wifiManager.saveConfiguration();
        }

        // The store entry is written with the id WifiManager returned, so later indexOf calls use
        // that id.
        if (isSuccess) {
            //Don't get to save these to local store unless they've worked
            this.savedNetworks.setState(network, password, id);
        }

        logResult("save", network.getIdentifier().getValue(), isSuccess);
        return isSuccess;
    }

    @Override
    public void startScan() {
        try {
            // Clearing first means any listener registered before this call receives no events. An
            // exception here is logged and swallowed.
            listeners.clear();

            //Get scan results
            receiver = new WifiScanReceiver(this);
            WifiScanReceiver.register(receiver, context);

            //get connection results
            WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
            // The supplicant state is mapped to a DetailedState; IDLE is used when there is no
            // connection info.
            this.detailedState = wifiInfo != null ? WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState()) : NetworkInfo.DetailedState.IDLE;
            // OBTAINING_IPADDR is reported as CONNECTED, so listeners see a connected state before
            // DHCP finishes.
            if (this.detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                this.detailedState = NetworkInfo.DetailedState.CONNECTED;
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error WifiController onCreate");
        }
    }

    @Override
    public boolean forget(SettingsEntry network) {
        boolean isSuccess = false;
        // Acts only when the network's configured id is the one currently connected. The three
        // calls are chained with &&, so a failed disable skips the save and the disconnect. The
        // store entry is kept.
        int id = lookupNetworkId(network);
        int connectionId = this.wifiManager.getConnectionInfo().getNetworkId();

        if (id != -1 && id == connectionId) {
            isSuccess = this.wifiManager.disableNetwork(id)
                    && this.wifiManager.saveConfiguration()
                    && this.wifiManager.disconnect();
        }
        logResult("disconnect", network.getIdentifier().getValue(), isSuccess);
        return isSuccess;
    }

    @Override
    public boolean isEnabled() {
        return this.wifiManager.isWifiEnabled();
    }

    @Override
    public boolean isSupported() {
        // True if the device reports the Wi-Fi feature or a WifiManager was obtained; either one
        // alone is enough.
        return this.context.getPackageManager().hasSystemFeature("android.hardware.wifi") || this.wifiManager != null;

    }

    @Override
    public boolean isScanning() {
        // Asks the system to turn Wi-Fi off and returns whether that request was accepted.
        return this.wifiManager.setWifiEnabled(false);
    }

    @Override
    public void enable() {
        // Only requests a scan. Results arrive later as SCAN_RESULTS_AVAILABLE_ACTION to the
        // receiver registered by startScan.
        this.wifiManager.startScan();
    }

    @Override
    public void disable() {


        // Reconciles the store with the system. Each stored entry is kept only if the system has a
        // configuration under the stored id with the same normalized SSID. For example, a stored
        // "Cafe" at id 7 is removed when id 7 is now "Office" or absent. Nothing happens if either
        // list is null.
        List<SettingsEntry> savedAndroidNetworks = this.savedNetworks.getItems();
        List<WifiConfiguration> configuredNetworks = this.wifiManager.getConfiguredNetworks();

        if (configuredNetworks != null && savedAndroidNetworks != null) {
            List<SettingsEntry> deltaNetworks = new ArrayList<>();
            Map<Integer, String> configuredMap = new HashMap<>();
            for (WifiConfiguration configuredNetwork : configuredNetworks) {
                configuredMap.put(configuredNetwork.networkId, WifiStrings.normalizeSsid(configuredNetwork.SSID));
            }
            for (SettingsEntry savedNetwork : savedAndroidNetworks) {
                int id = this.savedNetworks.indexOf(savedNetwork);
                String name = savedNetwork.getIdentifier().getValue();
                if (!(configuredMap.containsKey(id) && configuredMap.get(id).equals(name))) {
                    deltaNetworks.add(savedNetwork);
                }
            }
            //Remove garbage networks from the store
            for (SettingsEntry garbageNetworks : deltaNetworks) {
                // Removal goes through isKnownNetwork, which looks the id up again by SSID and
                // also drops the store entry.
                isKnownNetwork(garbageNetworks);
            }
        }
    }

    @Override
    public NetworkConnectionState getConnectionState() {
        return NetworkConnectionState.fromDetailedState(this.detailedState);
    }

    @Override
    public void refresh() {
        try {
            listeners.clear();
            // The receiver is nulled after unregistering, so a second refresh without a new
            // startScan skips the unregister.
            if (receiver != null) {
                WifiScanReceiver.unregister(receiver, context);
                receiver = null;
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Error WifiController onDestroy");
        }
    }

    @Override
    public boolean isConnected() {
        // Asks the system to turn Wi-Fi on and returns whether that request was accepted.
        return this.wifiManager.setWifiEnabled(true);
    }

    @Override
    public boolean isSaved(SettingsEntry network) {
        boolean isSuccess = false;
        // The id is found by SSID; enableNetwork's true argument disables other networks before
        // reconnect is called.
        int id = lookupNetworkId(network);
        if (id != -1) {
            isSuccess = this.wifiManager.enableNetwork(id, true) && this.wifiManager.reconnect();
        }
        logResult("connect", network.getIdentifier().getValue(), isSuccess);
        return isSuccess;
    }

    @Override
    public List<WifiConfiguration> getConfiguredNetworks() {
        return this.wifiManager.getConfiguredNetworks();
    }

    @Override
    public WifiNetworkInfo getConnectionInfo() {
        return fetchCurrentNetwork();
    }

    @Override
    public boolean isKnownNetwork(SettingsEntry network) {
        boolean isSuccess = false;
        try {
            // The system removal result is kept only from API 26 on; at API 25 and below it is
            // replaced by saveConfiguration's result. The disconnect and the store removal happen
            // whether or not the system removal succeeded. Any exception yields false.
            int id = lookupNetworkId(network);
            if (id != -1 && this.wifiManager.removeNetwork(id)) {
                isSuccess = true;
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                isSuccess = this.wifiManager.saveConfiguration();
            }
            this.wifiManager.disconnect();

            this.savedNetworks.removeItem(network);
            logResult("forget", network.getIdentifier().getValue(), isSuccess);
            return isSuccess;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in forgetting network");
            return false;
        }
    }

    @Override
    public boolean isTrustedNetwork(SettingsEntry network) {
        // Checks the local store only, not the system's configured networks.
        return this.savedNetworks.contains(network);
    }

    @Override
    public void removeListener(WifiStateListener listener) {
        listeners.remove(listener);
    }

    private static class WifiScanReceiver extends BroadcastReceiver {
        private final WifiController2 controller;

        private WifiScanReceiver(WifiController2 controller) {
            this.controller = controller;
        }

        static void register(WifiScanReceiver scanReceiver, Context context) {
            scanReceiver.registerReceiver(context);
        }

        static void unregister(WifiScanReceiver scanReceiver, Context context) {
            scanReceiver.unregisterReceiver(context);
        }

        private void processScanResults() {

            // Results are deduplicated on SSID plus capabilities. For example, two access points
            // named Cafe with the same "[WPA2-PSK-CCMP][ESS]" yield one entry carrying the first
            // one's signal level. With no results, an empty list is still dispatched.
            List<ScanResult> scanResultList = getWifiManager(this.controller).getScanResults();
            List<SettingsEntry> parcels = new ArrayList<>();
            SettingsEntry.Factory parcelFactory = new SettingsEntry.Factory();

            if (scanResultList != null && scanResultList.size() > 0) {
                parcels = new ArrayList<>();
                //Dedup results on name and capabilities
                Map<String, Integer> hashList = new HashMap<>();
                for (int i = 0; i < scanResultList.size(); i++) {
                    ScanResult result = scanResultList.get(i);

                    // Entries with an empty SSID are skipped before deduplication.
                    if (result.SSID.isEmpty()) {
                        continue;
                    }

                    String hashString = result.SSID + " " + result.capabilities;

                    if (!hashList.containsKey(hashString)) {
                        try {
                            WifiSecurity security = WifiSecurity.fromCapabilities(result.capabilities);
                            // A null security type leaves the key unrecorded, so a later result
                            // with the same SSID and capabilities is tried again.
                            if (security != null) {
                                SettingsEntry parcel = parcelFactory.create(result.SSID, result.level, security, false);
                                parcels.add(parcel);
                                hashList.put(hashString, i);
                            }
                        } catch (ParcelableValue3.NullValueException e) {
                            FileLogger.logErrorWithDetails(getTag(), e, "Unable to create scan result entity from network scan result");
                        }
                    }
                }
            }

            WifiController2.dispatchScanResults(this.controller, parcels);
        }

        private void registerReceiver(Context context) {
            //A wrapper for registerReceiver
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            DeviceCapabilities.registerReceiverCompat(context, this, intentFilter, true);
        }

        private void unregisterReceiver(Context context) {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                FileLogger.logInfoMessages(TAG, "Receiver intent/action is null, no need to proceed");
                return;
            }

            String action = intent.getAction();
            // Each action is checked with its own if rather than else-if, so one intent is tested
            // against all four.
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                processScanResults();
            }

            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

                // A missing extra is read as WIFI_STATE_DISABLED, which maps to
                // WifiState.DISABLED.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                WifiController2.dispatchWifiState(this.controller, WifiController2.convertWifiState(wifiState));
            }

            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A missing NetworkInfo extra sets the state to IDLE before listeners are told of
                // the change.
                DetailedState detailedState = info != null ? info.getDetailedState() : DetailedState.IDLE;
                WifiController2.setDetailedState(this.controller, detailedState);
                WifiController2.dispatchConnectionChanged(this.controller);
            }

            if (action.endsWith(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // Only a supplicant error code of 1 forces FAILED and notifies listeners; other
                // supplicant changes are ignored.
                int supplicationState = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                int invalidKeyError = 1;

                if (supplicationState == invalidKeyError) {
                    WifiController2.setDetailedState(this.controller, DetailedState.FAILED);
                    WifiController2.dispatchConnectionChanged(this.controller);
                }
            }
        }
    }

    //Notifies scan completed to all consumers
    private void notifyScanCompleted(List<SettingsEntry> devices) {
        // Scan results are dropped when Wi-Fi is off at delivery time, even if listeners exist.
        if (this.wifiManager.isWifiEnabled()
                && listeners.size() > 0) {
            for (WifiStateListener listener : listeners) {
                listener.onScanCompleted(devices);
            }
        }
    }

    /**
     * The current network is fetched again on each notification, and may be null when not
     * associated; listeners receive it with the state converted from detailedState.
     */
    private void notifyCurrentConnection() {
        WifiNetworkInfo currentWifiNetwork = fetchCurrentNetwork();

        String currentWifiSsid = currentWifiNetwork != null ? currentWifiNetwork.getSsid().getValue() : "null";
        String currentWifiDetailedState = this.detailedState != null ? this.detailedState.name() : "null";
        FileLogger.logDebugMessages(TAG, "Current network connection: " + currentWifiSsid + " with state: "
                + currentWifiDetailedState);

        NetworkConnectionState currentWifiNetworkState = NetworkConnectionState.fromDetailedState(this.detailedState);
        if (listeners.size() > 0) {
            for (WifiStateListener listener : listeners) {
                listener.onCurrentConnectionStateChanged(currentWifiNetwork, currentWifiNetworkState);
            }
        }
    }

    //Notifies state change to all consumers
    private void notifyWifiStateChanged(WifiState currentState) {
        if (listeners.size() > 0) {
            for (WifiStateListener listener : listeners) {
                listener.onWifiStateChanged(currentState);
            }
        }
    }

    /**
     * These static helpers let the nested receiver read the manager and set state or dispatch
     * events on a given controller.
     */
    static WifiManager getWifiManager(final WifiController2 controller) {
        return controller.wifiManager;
    }

    static void setDetailedState(WifiController2 controller, DetailedState detailedState) {
        controller.detailedState = detailedState;
    }

    static void dispatchConnectionChanged(WifiController2 controller) {
        controller.notifyCurrentConnection();
    }

    static void dispatchScanResults(WifiController2 controller, List<SettingsEntry> parcels) {
        controller.notifyScanCompleted(parcels);
    }

    static void dispatchWifiState(WifiController2 controller, WifiState wifiState) {
        controller.notifyWifiStateChanged(wifiState);
    }

    static String getTag() {
        return TAG;
    }

    static WifiState convertWifiState(int wifiState) {
        return toWifiState(wifiState);
    }

    private static WifiState toWifiState(int wifiState) {
        // WifiManager values outside the four cases, such as WIFI_STATE_UNKNOWN, fall through to
        // WifiState.UNKNOWN.
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                return WifiState.DISABLED;
            case WifiManager.WIFI_STATE_DISABLING:
                return WifiState.DISABLING;
            case WifiManager.WIFI_STATE_ENABLED:
                return WifiState.ENABLED;
            case WifiManager.WIFI_STATE_ENABLING:
                return WifiState.ENABLING;
        }
        return WifiState.UNKNOWN;
    }

    private void logResult(String action, String networkName, boolean isSuccess) {
        FileLogger.logDebugMessages(TAG, action + (isSuccess ? " successful for network: " : " failed for network: ") + networkName);
    }

    private WifiNetworkInfo fetchCurrentNetwork() {
        WifiNetworkInfo wifiModel = null;
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
        // A networkId of -1 means not associated, so null is returned. Null is also returned if
        // the parser throws NullValueException.
        if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
            try {
                WifiNetworkInfo.WifiInfoParser wifiAdapter = new WifiNetworkInfo.WifiInfoParser();
                wifiModel = wifiAdapter.fromWifiInfo(wifiInfo);
            } catch (ParcelableValue3.NullValueException e) {
                FileLogger.logErrorWithDetails(TAG, e, "Error while creating current network");
            }
        }
        return wifiModel;
    }

    private int findConfiguredNetworkId(SettingsEntry network) {
        int id = -1;
        List<WifiConfiguration> networks = this.wifiManager.getConfiguredNetworks();
        // Returns the networkId of the first configuration whose normalized SSID equals the
        // entry's identifier, or -1 if none matches. A hidden entry matches only configurations
        // marked hiddenSSID; a visible entry matches any configuration.
        if (!network.isHidden()) {
            for (WifiConfiguration configuredNetwork : networks) {
                if (network.getIdentifier().getValue().equals(WifiStrings.normalizeSsid(configuredNetwork.SSID))) {
                    return configuredNetwork.networkId;
                }
            }
        } else {
            //Hidden networks only match hidden configurations
            for (WifiConfiguration configuredNetwork : networks) {
                if (configuredNetwork.hiddenSSID) {
                    if (network.getIdentifier().getValue().equals(WifiStrings.normalizeSsid(configuredNetwork.SSID))) {
                        return configuredNetwork.networkId;
                    }
                }
            }
        }

        return id;
    }

    private int lookupNetworkId(SettingsEntry network) {
        return findConfiguredNetworkId(network);
    }

}
