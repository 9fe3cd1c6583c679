package unnamed;

import android.net.wifi.WifiConfiguration;

import java.util.List;

/**
 * Interface to control WiFi connections on devices with WiFi capabilities.
 */
public interface WifiController {

    /**
     * State of the WiFi radio itself, as passed to WifiStateListener.onWifiStateChanged. Whether a
     * network is joined is reported separately, through NetworkConnectionState and isConnected.
     * Declaration order fixes the ordinals, starting with DISABLED at 0, so reordering changes any
     * stored or compared ordinal.
     */
    enum WifiState {
        DISABLED,
        ENABLING,
        ENABLED,
        DISABLING,
        /**
         * Last constant. A switch over WifiState must handle it alongside the four named states.
         */
        UNKNOWN
    }

    /**
     * Listener for all WiFi connection and scan events.
     */
    interface WifiStateListener {

        /**
         * Called when the state of the currently connected network has changed.
         * @param currentConnection the current {@link WifiNetworkInfo} object
         * @param connectionState the current {@link NetworkConnectionState} of
         *                        the network
         */
        void onCurrentConnectionStateChanged(WifiNetworkInfo currentConnection,
                                             NetworkConnectionState connectionState);

        /**
         * Called when the device's WiFi state changes.
         * @param wifiState the current state of the radio
         */
        void onWifiStateChanged(WifiState wifiState);

        /**
         * Called when the device completes a scan.
         * @param scanResult the discovered {@link SettingsEntry} objects
         */
        void onScanCompleted(List<SettingsEntry> scanResult);
    }

    /**
     * Gets whether or not the device supports WiFi connections.
     * @return {@code true} if the device has the ability to connect to WiFi
     */
    boolean isSupported();

    /**
     * Gets whether WiFi is connected.
     * @return {@code true} if the device is connected to a SSID.
     */
    boolean isConnected();

    /**
     * Gets the current state/information about the connection.
     * @return a {@link WifiNetworkInfo} instance with state information.
     */
    WifiNetworkInfo getConnectionInfo();

    /**
     * Gets whether WiFi is currently enabled.
     * @return {@code true} if WiFi is enabled on the device.
     */
    boolean isEnabled();

    /**
     * Gets whether the given network is saved on the device.
     *
     * @param network is the SSID represented as a {@link SettingsEntry} instance.
     */
    boolean isSaved(SettingsEntry network);

    /**
     * Gets whether the device is currently scanning.
     */
    boolean isScanning();

    /**
     * Gets whether the provided {@link SettingsEntry} is a trusted network.
     */
    boolean isTrustedNetwork(SettingsEntry network);

    /**
     * Gets whether the provided {@link SettingsEntry} is a known network.
     */
    boolean isKnownNetwork(SettingsEntry network);

    /**
     * Gets the list of configured WiFi networks on the device.
     */
    List<WifiConfiguration> getConfiguredNetworks();

    /**
     * Performs a scan of the WiFi environment to detect access points that are in range.
     */
    void startScan();

    /**
     * Enables the device's WiFi radio.
     */
    void enable();

    /**
     * Disables the device's WiFi radio.
     */
    void disable();

    /**
     * Gets the {@link NetworkConnectionState} for the current device connection.
     */
    NetworkConnectionState getConnectionState();

    /**
     * Refreshes this controller.
     */
    void refresh();

    /**
     * Adds a {@link WifiStateListener} for connection state updates.
     *
     * @param listener an implemented listener that will receive WiFi callbacks
     */
    void addConnectionListener(WifiStateListener listener);

    /**
     * Removes a particular {@link WifiStateListener}.
     *
     * @param listener a listener that was added before
     */
    void removeListener(WifiStateListener listener);

    /**
     * Forgets an already existing {@link SettingsEntry}.
     *
     * @return true if operation is successful otherwise false.
     */
    boolean forget(SettingsEntry network);

    /**
     * Connects to the given {@link SettingsEntry} with the provided credentials.
     *
     * @param network the network to connect to
     * @param password is the security credentials for the corresponding SSID.
     *
     * @return {@code true} if the connection was successful, {@code false}
     * otherwise.
     */
    boolean connect(SettingsEntry network, WifiPassword password);
}
