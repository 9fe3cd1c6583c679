/*
 * Declares how the agent's network component is started, stopped and fed broadcast intents and
 * internet-test results, and how it is asked about an active network, a Wi-Fi or Ethernet link,
 * roaming and the last known corporate network.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tracks the device's connectivity, roaming and corporate-network state and reacts to network
 * broadcasts.
 */
public interface NetworkHandler {

    void requestInitialize();

    void stop();

    void unregisterReceivers();

    void initialize();

    boolean isLastKnownCorpNetwork();

    void onConnectivityChange(Intent intent);

    boolean hasActiveNetwork();

    void onInternetTestResult(Bundle param);

    void refreshDataConnection(boolean attemptInternetTestOnConnecting);

    boolean isWifiOrEthernetConnected();

    void startCorpNetworkDetect();

    void onNetworkChangeDelayed(Intent intent);

    boolean isRoaming();
}
