/*
 * Reads the subscriber id (IMSI) for a given subscription through a TelephonyManager scoped with
 * createForSubscriptionId. Security and other exceptions are logged and swallowed.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SimImsiProvider {
    private static final String logTag = "ke6";

    public static String getSecondarySimImsi(int subscriptionId) {
        TelephonyManager manager = (TelephonyManager) ControlApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            TelephonyManager telephonyManager = manager.createForSubscriptionId(subscriptionId);
            if (telephonyManager != null) {
                return telephonyManager.getSubscriberId();
            }
        } catch (SecurityException se) {
            FileLogger.logErrorMessages(logTag, "Telephony permission not granted, couldn't get secondary sim imsi");
        } catch (Exception e) {
            FileLogger.logErrorMessages(logTag, "Exception in finding imsi for the secondary sim");
        }
        // Reached on a caught exception or a null scoped manager; a null from getSubscriberId
        // itself is returned unchanged.
        return "";
    }
}
