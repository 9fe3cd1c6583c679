/*
 * Reports whether any network listed by the ConnectivityManager is connected, and logs the check
 * and the type name of the first connected network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectivityChecker {

    private static final String logTag = "f30";

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo[] networkInfoList = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();

        FileLogger.logDebugMessages(logTag, "Executing connectivity test");
        // A null or empty list yields false. Otherwise the loop stops at the first connected
        // entry, so later networks are not inspected.
        if (networkInfoList != null) {
            if (networkInfoList.length > 0) {
                for (int i = 0; i < networkInfoList.length; i++) {
                    NetworkInfo networkInfo = networkInfoList[i];

                    if (networkInfo.isConnected()) {
                        FileLogger.logDebugMessages(logTag, "Found active network ", networkInfo.getTypeName());
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
