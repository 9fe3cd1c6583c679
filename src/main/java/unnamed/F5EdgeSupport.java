package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Whether the installed F5 Access client can be configured by the agent: some service on the
 * device answers one of the F5 MDM control actions that the agent binds to.
 */
public final class F5EdgeSupport {
    private static final String TAG = "F5EdgeSupport";

    private static final String[] MDM_CONTROL_ACTIONS = {
            "com.f5.edge.client_ics.MDM_CONTROL", "com.f5.edge.client.MDM_CONTROL"};

    private F5EdgeSupport() {
    }

    public static boolean isSupported() {
        PackageManager packageManager = ControlApplication.getInstance().getPackageManager();
        for (String action : MDM_CONTROL_ACTIONS) {
            if (!packageManager.queryIntentServices(new Intent(action), 0).isEmpty()) {
                return true;
            }
        }
        FileLogger.logInfoMessages(TAG, "No F5 client offering MDM control is installed");
        return false;
    }
}
