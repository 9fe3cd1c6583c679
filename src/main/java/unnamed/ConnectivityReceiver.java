/*
 * Base broadcast receiver that forwards connectivity-change broadcasts to a subclass hook. It also
 * offers a static helper that classifies the current network. The helper checks for Wi-Fi, then
 * mobile, then Ethernet, then any active network, and returns the first one that is connected. So
 * Wi-Fi wins when several are up, and NONE means nothing is connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public abstract class ConnectivityReceiver extends BroadcastReceiver {
    private static final String logTag = "vb";

    public static NetworkType getCurrentNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(9);
        NetworkInfo networkInfo3 = connectivityManager.getNetworkInfo(0);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A type counts only when its info exists, is available and is in the CONNECTED state;
        // connecting or disconnected states fall through to the next check.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            FileLogger.logDebugMessages(logTag, "Current network type: ", networkInfo.toString());
            return NetworkType.WIFI;
        } else if (networkInfo3 != null && networkInfo3.isAvailable() && networkInfo3.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            FileLogger.logDebugMessages(logTag, "Current network type: ", networkInfo3.toString());
            // Mobile is split by the telephony roaming flag: a connected mobile network while
            // roaming yields MOBILE_ROAMING.
            return telephonyManager.isNetworkRoaming() ? NetworkType.MOBILE_ROAMING : NetworkType.MOBILE;
        } else if (networkInfo2 != null && networkInfo2.isAvailable() && networkInfo2.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            FileLogger.logDebugMessages(logTag, "Current network type: ", networkInfo2.toString());
            return NetworkType.ETHERNET;
        } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FileLogger.logDebugMessages(logTag, "Current network type: ", activeNetworkInfo.toString());
            return NetworkType.OTHER;
        } else {
            return NetworkType.NONE;
        }
    }

    /**
     * Invoked from onReceive for each CONNECTIVITY_CHANGE broadcast. No network details are
     * passed, so implementations query them, for instance through getCurrentNetworkType.
     */
    protected abstract void onConnectivityChanged();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Null intents or actions stop here; any non-null action is logged, but only connectivity
        // changes reach the hook.
        if (intent == null || intent.getAction() == null) {
            FileLogger.logInfoMessages(logTag, "Receiver intent/action is null, no need to proceed");
            return;
        }
        FileLogger.logDebugMessages(logTag, "Received broadcast message:" + (intent.getAction() != null ? intent.getAction() : "No Action"));
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            onConnectivityChanged();
        }
    }
}
