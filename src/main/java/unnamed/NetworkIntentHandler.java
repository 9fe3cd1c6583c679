/*
 * Tracks device connectivity. On each connectivity change it records the current Wi-Fi SSID and
 * connect time, refreshes the command runner's data-connected flag, checks roaming and reruns a
 * corporate-network probe. initialize registers the receivers and takes the first reading, and
 * stop undoes the three message-handler registrations. The probe runs as an AsyncTask against the
 * servers listed in policy and stores its verdict under LAST_KNOWN_CORP_NETWORK_STATE.
 * DEVICE_NETWORK_STATE_UPDATE is broadcast only when that stored value flips. When links are only
 * connecting, an asynchronous internet test is sent, and a synchronized flag stops a second one
 * from starting while the first is pending.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.DelayedEventReceiver;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.util.List;

public class NetworkIntentHandler implements NetworkHandler {
    /**
     * Tag passed to every FileLogger call in this class.
     */
    private static final String LOG_TAG = "dm4";
    private final Handler handler;
    /**
     * Last roaming state seen by checkRoamingStatus. It starts false, so a first reading of
     * roaming counts as a change and fires notifyRoamingChange.
     */
    private boolean roaming;
    /**
     * Kept so that startCorpNetworkDetect can cancel the previous probe before it starts a new
     * one.
     */
    private AsyncTask<String, Void, Boolean> corpDetectTask;
    private final ControlApplication app;
    /**
     * Set by runInternetTest and cleared by onInternetTestResult, both synchronized, so a request
     * made while a test is pending is dropped.
     */
    private boolean internetTestRunning;

    public NetworkIntentHandler(ControlApplication app) {
        this.app = app;
        // Bound to the Looper of the constructing thread, which must have one.
        // onNetworkChangeDelayed posts its delayed work here.
        handler = new Handler();
        FileLogger.logDebugMessages(LOG_TAG, "Network service created");
        internetTestRunning = false;
    }

    /**
     * Re-posts a mail server action that was left pending, looked up by its stored name. It does
     * nothing when that name is null or empty. onConnectivityChange calls it only once data is
     * connected.
     */
    private void retryPendingMailAction() {
        final SettingsStore7 store = app.getSettingsManager().getSettingsStore();
        final String actionName = store.getValue("pendingEnqueueMailServerAction.actionName");
        if (!TextUtils.isEmpty(actionName)) {
            FileLogger.logInfoMessages(LOG_TAG, "Retry pending mail server action: ", actionName);
            ThreadMessenger.post(actionName, ActionMessageHandler2.class.getSimpleName());
        }
    }

    private String ensureHttpPrefix(final String url) {
        if (url == null) {
            return null;
        }
        final String lowerCaseUrl = url.toLowerCase();
        return (lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://")) ? url : ("http://" + url);
    }

    /**
     * Background probe that decides whether the device is on the corporate network. doInBackground
     * tries each server URL in order and returns true on the first HTTP 200. onPostExecute runs on
     * the UI thread and stores the verdict.
     */
    private class CorpNetworkDetectTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(final String... params) {
            Boolean result = false;
            final SettingsStore7 store = app.getSettingsManager().getSettingsStore();
            final String wifiSsid = DeviceUtils2.getWifiSsid();
            // When the current SSID matches the one saved after the last successful probe, the
            // network counts as corporate without sending any request.
            if (!TextUtils.isEmpty(wifiSsid) && wifiSsid.equals(store.getValue("LAST_KNOWN_CORP_NETWORK_SSID"))) {
                FileLogger.logInfoMessages(LOG_TAG, "Not performing corp network detect check as connected to last known corporate network only");
                return true;
            }
            FileLogger.logInfoMessages(LOG_TAG, "Performing Corp Network Detect check");
            HttpURLConnection urlConnection = null;
            // Any exception, such as a bad URL, a timeout or an I/O failure, skips to the next
            // URL, and so does a non-200 response. The result stays false if no server answers
            // 200.
            for (final String trustedServerUrl : params) {
                try {
                    String trustedServerUrlWithPrefix = ensureHttpPrefix(trustedServerUrl);
                    URL url = new URL(trustedServerUrlWithPrefix);
                    // Redirects are followed, and each server gets at most 5 s to connect and 10 s
                    // to read, so one unreachable server can hold the probe for up to about 15 s.
                    urlConnection = (HttpURLConnection) HttpClientFactory.openSecureConnection(url, null);
                    urlConnection.setInstanceFollowRedirects(true);
                    urlConnection.setConnectTimeout(5 * 1000);
                    urlConnection.setReadTimeout(10 * 1000);
                    urlConnection.setUseCaches(false);
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        result = true;
                        // Saves the SSID of a proven corporate network so that the next probe on
                        // it takes the shortcut. This is skipped when no SSID is available.
                        if (!TextUtils.isEmpty(wifiSsid)) {
                            store.setValue("LAST_KNOWN_CORP_NETWORK_SSID", wifiSsid);
                        }
                        break;
                    }
                } catch (final Exception ex) {
                    // Ignore exception and retry on next URL as the URL might not be connected
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            FileLogger.logInfoMessages(LOG_TAG, "Corp Network Detect Test completed, status: " + result);
            // Compares against the stored state, so the setting is written and the update
            // broadcast only on a change. For example, stored false and probe true writes true and
            // broadcasts, while true and true does nothing.
            if (isLastKnownCorpNetwork() != result) {
                app.getSettingsManager().getSettingsStore().setBoolean("LAST_KNOWN_CORP_NETWORK_STATE", result);
                FileLogger.logInfoMessages(LOG_TAG, "Sending event broadcast for SDK : ", Event.DEVICE_NETWORK_STATE_UPDATE.toString());
                IntentScheduler.broadcastToSelf(app, EventFactory.createEventIntent(Event.DEVICE_NETWORK_STATE_UPDATE));
            }
        }
    }

    /**
     * Only the exact string "yes" from DeviceNetworkInfo means roaming; null or any other value
     * means not roaming. A change in either direction from the roaming field calls
     * notifyRoamingChange before the field is overwritten.
     */
    private void checkRoamingStatus() {
        final DeviceNetworkInfo networkInfo = new DeviceNetworkInfo(ControlApplication.getInstance());
        final String isRoaming = networkInfo.getNetworkRoaming();
        FileLogger.logInfoMessages(LOG_TAG, "isRoaming On Refresh: ", isRoaming);
        if (isRoaming != null && isRoaming.equals("yes")) {
            if (!roaming) {
                FileLogger.logInfoMessages(LOG_TAG, "Roaming status changed from no to yes");
                notifyRoamingChange();
            }
            roaming = true;
        } else {
            if (roaming) {
                FileLogger.logInfoMessages(LOG_TAG, "Roaming status changed from yes to no");
                notifyRoamingChange();
            }
            roaming = false;
        }
        FileLogger.logInfoMessages(LOG_TAG, "isRoaming=", isRoaming);
    }

    private void notifyRoamingChange() {
        // The payload event is sent only in MDM mode, but the caller updates the roaming field
        // either way.
        if (ControlUtils.isMdmMode()) {
            PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.ROAMING_STATUS_CHANGE);
        }
    }

    /**
     * Acts only on Wi-Fi network info. On connect it stores the current SSID under LastUsedSSID,
     * or a status string when the configured-network list cannot be read, and stores the time
     * under LastWifiDate. On disconnect it clears a true corporate-network state and broadcasts
     * the update.
     */
    private void handleWifiChange(final Intent intent) {
        final NetworkInfo wifiInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        // The type name is lowercased before the comparison, so "WIFI" and "wifi" both match.
        // Mobile and other types leave every setting untouched.
        if (wifiInfo != null && wifiInfo.getTypeName().toLowerCase().equals("wifi")) {
            if (wifiInfo.isConnected()) {
                final SettingsStore7 store = app.getSettingsManager().getSettingsStore();
                String activeWifiInfo;
                final String configuredNetworksStatus = WifiConfigs.getConfiguredNetworksAllowedStatus();
                if ("ALLOWED".equals(configuredNetworksStatus)) {
                    Context context = app.getApplicationContext();
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    final List<WifiConfiguration> networks = WifiConfigs.getConfiguredNetworks(wifiManager);
                    // Returns early, writing neither LastUsedSSID nor LastWifiDate, when the list
                    // cannot be fetched.
                    if (networks == null) {
                        return;
                    }
                    WifiConfiguration activeWifi = null;
                    for (final WifiConfiguration config : networks) {
                        // Takes the first configuration whose status is CURRENT, which is the one
                        // the device is attached to.
                        if (config != null && config.status == WifiConfiguration.Status.CURRENT) {
                            activeWifi = config;
                            break;
                        }
                    }
                    if (activeWifi != null) {
                        // Drops the first and last characters, which are the double quotes Android
                        // puts around a UTF-8 SSID, so "\"Office\"" becomes "Office". The
                        // getConnectionInfo fallback keeps whatever form WifiInfo reports.
                        activeWifiInfo = activeWifi.SSID.substring(1, activeWifi.SSID.length() - 1);
                    } else {
                        WifiInfo wifi = wifiManager.getConnectionInfo();
                        if (wifi != null) {
                            activeWifiInfo = wifi.getSSID();
                        } else {
                            activeWifiInfo = "";
                        }
                    }
                    store.setValue("LastUsedSSID", activeWifiInfo);
                    FileLogger.logDebugMessages(LOG_TAG, "active wifi configuration :",
                            activeWifiInfo);
                } else {
                    // When the list is not allowed, the status string itself is stored. It is
                    // replaced by NA_LOCATION_DISABLED_BY_POLICY when WifiConfigs judges the
                    // current policy hash to be unmanaged, and a missing policy passes a null
                    // hash.
                    activeWifiInfo = configuredNetworksStatus;
                    FileLogger.logInfoMessages(LOG_TAG, "Configured networks list can not be queried");
                    PolicyRegistry policyRegistry = MdmPolicyHub.getInstance().getCurrentPolicy();
                    if (WifiConfigs.isNotManagedNetwork(policyRegistry != null ? policyRegistry.getPolicyHash() : null)) {
                        activeWifiInfo = "NA_LOCATION_DISABLED_BY_POLICY";
                    }
                    store.setValue("LastUsedSSID", activeWifiInfo);
                    FileLogger.logDebugMessages(LOG_TAG, "Last wifi connected ssid status :",
                            activeWifiInfo);
                }
                // The connect time is taken now, formatted, and then converted to a GMT date
                // string before it is stored.
                final String lastWifiTime = DeviceUtils2.formatTimestamp(new Timestamp(System.currentTimeMillis()));
                store.setValue("LastWifiDate", DeviceUtils2.toGmtDateStringAlt(lastWifiTime));
                FileLogger.logDebugMessages(LOG_TAG, "Last wifi connected Time :",
                        lastWifiTime);
            } else {
                // A Wi-Fi disconnect ends any corporate-network state at once, without waiting for
                // the next probe.
                if (isLastKnownCorpNetwork()) {
                    app.getSettingsManager().getSettingsStore().setBoolean("LAST_KNOWN_CORP_NETWORK_STATE", false);
                    FileLogger.logInfoMessages(LOG_TAG,
                            "Sending event broadcast for SDK : ", Event.DEVICE_NETWORK_STATE_UPDATE.toString());
                    IntentScheduler.broadcastToSelf(app, EventFactory.createEventIntent(Event.DEVICE_NETWORK_STATE_UPDATE));
                }
            }
        }
    }

    @Override
    public void requestInitialize() {
        // Does not initialize here; it only posts ACTION_INITIALIZE_NETWORK_SERVICE to the service
        // message handler.
        ThreadMessenger.post("ACTION_INITIALIZE_NETWORK_SERVICE", ServiceMessageHandler2.class.getSimpleName());
    }

    @Override
    public void stop() {
        unregisterReceivers();
    }

    @Override
    public void unregisterReceivers() {
        FileLogger.logInfoMessages(LOG_TAG, "Uninitializing network intent handler");
        // Mirrors the three BaseActionReceiver registrations made in initialize.
        BaseActionReceiver.unregisterReceiver(ConnectivityManager.CONNECTIVITY_ACTION, ServiceMessageHandler2.class);
        BaseActionReceiver.unregisterReceiver("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE", ServiceMessageHandler2.class);
        BaseActionReceiver.unregisterReceiver(WifiManager.NETWORK_STATE_CHANGED_ACTION, ServiceMessageHandler2.class);
    }

    @Override
    public void initialize() {
        FileLogger.logDebugMessages(LOG_TAG, "Initializing Network intent handler");
        // Connectivity, new-policy and Wi-Fi state broadcasts are routed to the service message
        // handler. A separate DelayedEventReceiver also listens for connectivity changes.
        BaseActionReceiver.registerReceiver(ConnectivityManager.CONNECTIVITY_ACTION, ServiceMessageHandler2.class);
        BaseActionReceiver.registerReceiver("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE", ServiceMessageHandler2.class);
        BaseActionReceiver.registerReceiver(WifiManager.NETWORK_STATE_CHANGED_ACTION, ServiceMessageHandler2.class);
        DelayedEventReceiver receiver = new DelayedEventReceiver();
        DeviceCapabilities.registerReceiverCompat(app, receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), true);
        app.getCommandRunner();
        // Takes the first connectivity reading, allowing an internet test if a link is still
        // connecting, and then starts the corporate probe.
        refreshDataConnection(true);
        startCorpNetworkDetect();
    }

    @Override
    public boolean isLastKnownCorpNetwork() {
        // Defaults to false when the setting has never been written.
        return app.getSettingsManager().getSettingsStore().getBoolean("LAST_KNOWN_CORP_NETWORK_STATE", false);
    }

    @Override
    public void onConnectivityChange(final Intent intent) {
        FileLogger.logDebugMessages(LOG_TAG, "connectivity change event");
        // Any exception is logged and swallowed, so one bad broadcast does not stop the handling
        // of later ones.
        try {
            final NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            // The order matters here. Wi-Fi details are saved first, and refreshDataConnection
            // then updates the flag that isDataConnected reads, before a pending mail action is
            // retried.
            handleWifiChange(intent);

            if (networkInfo != null) {
                FileLogger.logDebugMessages(LOG_TAG, networkInfo.toString());
            }

            refreshDataConnection(true);
            startCorpNetworkDetect();

            if (app.getCommandRunner().isDataConnected()) {
                retryPendingMailAction();
            }

            // Geofence handling is notified only when the app is licensed.
            if (app.isLicensed()) {
                ThreadMessenger.post("ACTION_NETWORK_CHANGE", GeoFenceActionHandler.class.getSimpleName());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception on connectivity change");
        }
    }

    @Override
    public boolean hasActiveNetwork() {
        // Returns true as soon as any network from getAllNetworkInfo is connected; a null or empty
        // array gives false. Unlike refreshDataConnection, it ignores networks that are only
        // connecting and changes no state.
        final ConnectivityManager manager = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo[] networks = manager.getAllNetworkInfo();
        FileLogger.logDebugMessages(LOG_TAG, "Executing connectivity test");
        if (networks != null && networks.length > 0) {
            for (int i = 0; i < networks.length; i++) {
                final NetworkInfo networkInfo = networks[i];
                if (networkInfo.isConnected()) {
                    FileLogger.logDebugMessages(LOG_TAG, "Found active network ", networkInfo.getTypeName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the INTERNET_TEST response and passes its bundle to the object returned by
     * app.getCertificateStore().
     */
    private class InternetTestCallback extends BaseRequestListener {
        @Override
        public void notifyListener(String transactionId, Bundle bundle) {
            FileLogger.logInfoMessages(LOG_TAG, "onNetworkRequestCompleted - onInternetTestResponse");
            app.getCertificateStore().onInternetTestResult(bundle);
        }
    }

    @Override
    public synchronized void onInternetTestResult(final Bundle param) {
        // The running flag is cleared first, so a new test can start even if the bundle has no
        // DATA. Only a DATA value exactly equal to the expected string, trailing newline included,
        // sets data connected to true. Any other value re-reads the link state with false, so a
        // link that is still connecting does not start another test. Missing DATA changes nothing
        // more.
        internetTestRunning = false;
        boolean testSucceeded;
        String data = param.getString("DATA");
        if (data != null) {
            if (data.equals("1234567890\n")) {
                testSucceeded = true;
                app.getCommandRunner().setDataConnected(testSucceeded);
            } else {
                testSucceeded = false;
                FileLogger.logDebugMessages(LOG_TAG, "May be we missed some network events during test, just see if we have a good connection or not");
                refreshDataConnection(false);
            }
            FileLogger.logInfoMessages(LOG_TAG, "internet test ", testSucceeded ? "succeeded" : "failed");
        }
    }

    @Override
    public void refreshDataConnection(final boolean attemptInternetTestOnConnecting) {
        // Scans every network. A connected one ends the scan with isConnected true; otherwise any
        // network that is connecting sets isConnecting. For example, [connecting mobile, connected
        // wifi] gives connected. [connecting mobile, disconnected wifi] gives connecting only,
        // which starts an internet test when the argument allows it. The command runner's flag is
        // then overwritten with the result, and roaming is checked only while connected.
        boolean isConnected = false;
        boolean isConnecting = false;
        final ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager counts as no connection here.
        final NetworkInfo[] networks = manager == null ? null : manager.getAllNetworkInfo();
        if (networks != null) {
            for (int i = 0; i < networks.length; ++i) {
                final NetworkInfo info = networks[i];
                if (info.isConnected()) {
                    isConnected = true;
                    break;
                } else if (info.isConnectedOrConnecting()) {
                    isConnecting = true;
                }
            }
        }
        app.getCommandRunner().setDataConnected(isConnected);
        FileLogger.logInfoMessages(LOG_TAG, "data connection is ", isConnected ? "" : "NOT ", "detected");
        if (!isConnected && isConnecting && attemptInternetTestOnConnecting) {
            FileLogger.logInfoMessages(LOG_TAG, "CONNECTING state detected");
            runInternetTest();
        }
        if (isConnected) {
            checkRoamingStatus();
        }
    }

    @Override
    public boolean isWifiOrEthernetConnected() {
        // Checks Wi-Fi and then Ethernet, and returns true if either is connected; a null
        // NetworkInfo means that type is absent. Any exception is logged as a warning, and the
        // result found up to that point is returned.
        boolean isConnected = false;
        try {
            ConnectivityManager manager = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            FileLogger.logDebugMessages(LOG_TAG, "Executing Wifi connectivity test.");
            if (networkInfo != null && networkInfo.isConnected()) {
                FileLogger.logDebugMessages(LOG_TAG, "Found active network ", networkInfo.getTypeName());
                isConnected = true;
            }

            networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            FileLogger.logDebugMessages(LOG_TAG, "Executing Ethernet connectivity test.");
            if (networkInfo != null && networkInfo.isConnected()) {
                FileLogger.logDebugMessages(LOG_TAG, "Found active network ", networkInfo.getTypeName());
                isConnected = true;
            }
        } catch (Exception ex) {
            FileLogger.logWarningMessages(LOG_TAG, ex.getMessage());
        }
        return isConnected;
    }

    @Override
    public void startCorpNetworkDetect() {
        // Three independent checks can each set the skip flag: the feature is disabled by policy,
        // there is no Wi-Fi or Ethernet link, or the server list is empty. All three run and log
        // even after one has failed.
        boolean skipCorpNetworkDetectTest = false;
        if (!app.getSettings().getPolicySettings().isCorpNetworkDetectEnabled()) {
            FileLogger.logInfoMessages(LOG_TAG, "Not performing corp network detect check as Corp Network Detect is disabled in policy.");
            skipCorpNetworkDetectTest = true;
        }

        if (!isWifiOrEthernetConnected()) {
            FileLogger.logInfoMessages(LOG_TAG, "Not performing corp network detect as we not connected to wifi or ethernet");
            skipCorpNetworkDetectTest = true;
        }

        final List<String> trustedServerUrls = app.getSettings().getPolicySettings().getCorpNetworkDetectServers();
        if (trustedServerUrls.size() <= 0) {
            FileLogger.logInfoMessages(LOG_TAG, "Not performing corp network detect check as Corp Network Detect servers list is empty.");
            skipCorpNetworkDetectTest = true;
        }

        // When skipped, a stored true state is reset to false and broadcast, so a device that
        // moves from corporate Wi-Fi to mobile data stops reporting corporate.
        if (skipCorpNetworkDetectTest) {
            if (isLastKnownCorpNetwork()) {
                app.getSettingsManager().getSettingsStore().setBoolean("LAST_KNOWN_CORP_NETWORK_STATE", false);
                FileLogger.logInfoMessages(LOG_TAG, "Sending event broadcast for SDK : ", Event.DEVICE_NETWORK_STATE_UPDATE.toString());
                IntentScheduler.broadcastToSelf(app, EventFactory.createEventIntent(Event.DEVICE_NETWORK_STATE_UPDATE));
            }
            return;
        }

        // Cancels the earlier probe with interruption. If it has not finished, AsyncTask calls
        // onCancelled instead of onPostExecute, so its stale verdict is not stored.
        if (corpDetectTask != null) {
            corpDetectTask.cancel(true);
            corpDetectTask = null;
        }

        final String[] trustedServerUrlArray = trustedServerUrls.toArray(new String[trustedServerUrls.size()]);
        corpDetectTask = new CorpNetworkDetectTask();
        // execute uses AsyncTask's default serial executor, so this probe begins only after any
        // earlier doInBackground has returned.
        corpDetectTask.execute(trustedServerUrlArray);
    }

    @Override
    public void onNetworkChangeDelayed(final Intent intent) {
        // Removing every pending callback and message debounces the changes, so a burst of them
        // leads to one run, 30 s after the last intent. The runnable acts only if that last intent
        // reports a connected network.
        handler.removeCallbacksAndMessages(null);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(
                        ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null && networkInfo.isConnected()) {
                    FileLogger.logInfoMessages(LOG_TAG,
                            "Network state has changed and is connected now ssid:" + networkInfo.getExtraInfo());
                    runDeferredUpdate();
                }
            }
        };
        handler.postDelayed(runnable, 30 * 1000);
    }

    private void runDeferredUpdate() {
        TalratiaActionDispatcher.onNetworkChange();
    }

    @Override
    public boolean isRoaming() {
        return roaming;
    }

    /**
     * Sends INTERNET_TEST through the command runner unless a test is already pending. The flag
     * stays set until onInternetTestResult runs.
     */
    public synchronized void runInternetTest() {
        if (internetTestRunning) {
            FileLogger.logInfoMessages(LOG_TAG, "internet test is already in progress");
            return;
        }
        internetTestRunning = true;
        app.getCommandRunner().sendRequest("INTERNET_TEST", new InternetTestCallback());
    }
}
