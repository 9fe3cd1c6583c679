/*
 * Runs a remote action that tells the kiosk app to reset its launcher. It needs the kiosk package
 * installed, a version code of at least 915000, and a compliant device before the broadcast goes
 * out through the wipe manager. Each refusal is logged and returned as a failure carrying the same
 * text.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zalrenex.maas360.android.control.ControlApplication;

public class KioskResetAction implements ValueProvider{

    private static final String TAG = "o51";

    @Override
    public ActionResult2 getProvider() {
        ControlApplication application = ControlApplication.getInstance();
        PackageInfo packageInfo = KioskUtils.getKioskAppInfo();
        if (packageInfo != null) {
            // Version 914999 is refused while 915000 proceeds; the bound is exclusive of the
            // failing side.
            if (packageInfo.versionCode < 915000) {
                FileLogger.logInfoMessages(TAG, "Action failed. Reset is not supported on the installed Kiosk app version");
                return ActionResult2.failure(ActionUtils
                        .buildErrorMessage("Action failed. Reset is not supported on the installed Kiosk app version"));
            }
            // Device compliance is the condition this action treats as the kiosk being enabled, as
            // the failure message below shows.
            if (application.isDeviceCompliant()) {
                FileLogger.logInfoMessages(TAG, "Sending reset launcher broadcast to kiosk");
                Intent kioskIntent = new Intent("com.zalrenex.maas360.android.kiosk.ACTION_RESET_KIOSK_LAUNCHER");
                application.getWipeManager().sendKioskBroadcast(kioskIntent);
                return ActionResult2.success();
            } else {
                FileLogger.logInfoMessages(TAG, "Action failed. Kiosk is not enabled on the device");
                return ActionResult2
                        .failure(ActionUtils
                                .buildErrorMessage("Action failed. Kiosk is not enabled on the device"));
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Action failed as Kiosk app not installed");
            return ActionResult2.failure(ActionUtils
                    .buildErrorMessage("Action failed as Kiosk app not installed"));
        }
    }

}
