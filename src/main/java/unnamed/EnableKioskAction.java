/*
 * Handles the enable-kiosk action by logging it and recording an analytics event, and always
 * reports success.
 */
package unnamed;

public class EnableKioskAction extends BaseAction2
{
    private static final String TAG;

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(EnableKioskAction.TAG, "Received enable Kiosk mode action");
        Analytics.trackEvent("ENABLE_KIOSK_VIA_PORTAL_ACTION");
        return ActionResult2.success();
    }

    static {
        TAG = EnableKioskAction.class.getSimpleName();
    }
}
