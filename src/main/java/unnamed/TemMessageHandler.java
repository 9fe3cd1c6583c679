/*
 * Passes named TEM messages to the application's session manager. The initialize message always
 * calls startTemIfEnabled. The other four names act only while TEM is enabled, and any other name
 * is ignored with no log line while TEM is enabled.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TemMessageHandler extends MessageHandler {
    private static final String TAG = "xn6";

    TemMessageHandler(String str) {
        super(str, ThreadState.ACTIVE);
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        Logger2.info(TAG, "Received msg ", str);
        TemController sessionManager = ControlApplication.getInstance().getSessionManager();
        // Checked before isTemEnabled, so initialization is tried even while TEM is off.
        if ("ACTION_INITIALIZE_TEM_SERVICE".equals(str)) {
            sessionManager.startTemIfEnabled();
        } else if (sessionManager.isTemEnabled()) {
            if ("TEM_UPDATE_DATA_USAGE_INTENT".equals(str)) {
                sessionManager.pauseTem();
            } else if ("TEM_COLLECT_DATA_USAGE_INTENT".equals(str)) {
                sessionManager.startTemUsageService();
            } else if ("GMT_DAY_CHANGE_EVENT".equals(str)) {
                sessionManager.resumeTemUsageService();
            } else if ("SET_DATA_COLLECTION_TIMERS".equals(str)) {
                sessionManager.triggerTemScan();
            }
        } else {
            Logger2.debug(TAG, "TEM Service not enabled for Device");
        }
    }
}
