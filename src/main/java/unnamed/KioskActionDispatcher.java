/*
 * Declares how callers reach the kiosk launcher: plain and IfAllowed forms of broadcast and
 * dispatch, a config-update hook, and two calls that return int codes.
 */
package unnamed;

import android.content.Intent;

/**
 * Sends actions and broadcasts to the kiosk launcher.
 */
public interface KioskActionDispatcher {

    void sendKioskBroadcast(Intent intent);

    void onKioskConfigUpdate();

    void dispatchToKiosk(Intent intent, boolean triggerBroadcast);

    void sendKioskBroadcastIfAllowed(Intent intent);

    int getKioskDisableStatus();

    int sendKioskActionWithFallback(String action);

    void dispatchToKioskIfAllowed(Intent intent, boolean triggerBroadcast);
}
