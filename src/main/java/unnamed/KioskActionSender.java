/*
 * Sends kiosk actions from this app to a separate kiosk app, using a content-provider update, a
 * package-scoped broadcast or a started service. The choice depends on whether the kiosk app is
 * installed and on the version that the policy config reports. Versions at or above 600000 get
 * broadcasts. Older ones can only be reached by starting their intent handler service, and that
 * start is skipped on API 26 and above. The IfAllowed variants put a device-compliance check in
 * front of the same dispatch path.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.util.HashMap;
import java.util.Map;

public class KioskActionSender implements KioskActionDispatcher {
    private static final String TAG = "am3";
    /**
     * Values are compared with the kiosk app version, not with a time. An action uses the content
     * provider only once the version reaches its entry, and an action with no entry never does.
     */
    private static final Map<String, Integer> KIOSK_DELAYS_MS = new HashMap<>();

    static {
        KIOSK_DELAYS_MS.put("com.zalrenex.maas360.android.kiosk.KIOSK_ENABLE", 720000);
        KIOSK_DELAYS_MS.put("com.zalrenex.maas360.android.control.kiosk.DISABLE_KIOSK_MODE", 730000);
    }

    private final ControlApplication controlApplication;
    private final PolicyConfig timeSource;

    public KioskActionSender(ControlApplication controlApplication, PolicyConfig timeSource) {
        this.controlApplication = controlApplication;
        this.timeSource = timeSource;
    }

    private boolean isKioskVersionNew() {
        return timeSource.getKioskAppVersion() >= 600000;
    }

    /**
     * Example: at version 725000 the enable action qualifies (725000 >= 720000) but the disable
     * action does not (725000 < 730000).
     */
    private boolean isActionDelayElapsed(String action) {
        int elapsed = this.timeSource.getKioskAppVersion();
        Integer threshold = KIOSK_DELAYS_MS.get(action);
        return threshold != null && elapsed >= threshold;
    }

    private boolean isKioskEnabled() {
        return this.controlApplication.getLicenseService().isKioskEnabled();
    }

    private boolean isKioskAppInstalled() {
        return this.timeSource.isKioskAppInstalled();
    }

    /**
     * From API 26 on, the service is not started; the attempt is only logged.
     */
    private void startKioskService(Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            FileLogger.logInfoMessages(TAG, "can't start service , as device is on more than O");
        } else {
            IntentScheduler.startServiceCompat(this.controlApplication, intent);
        }
    }

    /**
     * Returns a status: the provider's update result on success, 4 for IllegalArgumentException, 3
     * for any other failure, 2 after a broadcast fallback, and 0 when skipped.
     */
    private int sendKioskAction(String action, boolean triggerBroadcast) {
        int r;
        if (isActionDelayElapsed(action)) {
            FileLogger.logInfoMessages(TAG, "Sending action via content provider to Kiosk " + action);
            try {
                // The action string becomes the last URI path segment, and empty ContentValues
                // with no selection are passed, so only the path carries the action.
                r = this.controlApplication.getContentResolver().update(Uri.parse("content://com.zalrenex.maas360.android.launcher.application.agentappdataprovider/" + action), new ContentValues(), null, null);
            } catch (IllegalArgumentException e) {
                FileLogger.logWarningMessages(TAG, "IllegalArgumentException. Might be Kiosk freshly installed");
                r = 4;
            } catch (Exception e2) {
                FileLogger.logError(TAG, e2);
                r = 3;
            }
        } else if (triggerBroadcast) {
            FileLogger.logInfoMessages(TAG, "Sending Broadcast to Kiosk To ensure Backward Compatibility");
            // Passing true lets an older kiosk version still reach the service-start branch in
            // dispatchToKiosk.
            dispatchToKiosk(new Intent(action), true);
            r = 2;
        } else {
            FileLogger.logInfoMessages(TAG, "Skipped sending action to Kiosk " + action);
            r = 0;
        }
        return r;
    }

    @Override
    public void sendKioskBroadcast(Intent intent) {
        dispatchToKiosk(intent, false);
    }

    @Override
    public void onKioskConfigUpdate() {
        FileLogger.logInfoMessages(TAG, "Kiosk App Config Update event received. Sending Broadcast");
        sendKioskBroadcast(EventFactory.createIntent(Event.KIOSK_APP_CONFIG_UPDATE));
    }

    @Override
    public void dispatchToKiosk(Intent intent, boolean triggerBroadcast) {
        String packageName = KioskPackageResolver.resolveKioskPackage(this.controlApplication.getPackageName());
        if (isKioskAppInstalled()) {
            String intentAction = intent.getAction();
            // triggerBroadcast only matters below the version threshold; newer versions always get
            // the broadcast.
            if (isKioskVersionNew()) {
                intent.setPackage(packageName);
                this.controlApplication.sendBroadcast(intent);
                FileLogger.logInfoMessages(TAG, "Broadcast sent to Kiosk app for action ", intentAction);
            } else if(triggerBroadcast){
                FileLogger.logInfoMessages(TAG, "Starting service for older kiosk version ", intentAction);
                // Older versions are addressed through an explicit handler component inside the
                // kiosk package.
                intent.setComponent(new ComponentName(packageName, "com.zalrenex.maas360.android.kiosk.intenthandlers.KioskIntentHandler"));
                startKioskService(intent);
            }
        } else {
            FileLogger.logDebugMessages(TAG, "Kiosk app is not installed. Ignoring broadcast");
        }
    }

    @Override
    public void sendKioskBroadcastIfAllowed(Intent intent) {
        if (this.controlApplication.isDeviceCompliant()) {
            sendKioskBroadcast(intent);
        }
    }

    @Override
    public int getKioskDisableStatus() {
        InstallConfig installConfig = KioskUtils2.getInstance().getInstallConfig();
        int disablingKioskAction = 6;
        if (isKioskEnabled() && installConfig != null && installConfig.isActive() && !DeviceAdminPrefs.isKioskDisabled()) {
            if (TextUtils.isEmpty(KioskManager.getInstance().getDefaultAppLogoCrc())) {
                FileLogger.logInfoMessages(TAG, "Kiosk disabling already triggered in kiosk app");
                disablingKioskAction = 7;
            } else {
                FileLogger.logInfoMessages(TAG, "Disabled Kiosk mode action triggered");
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Kiosk disabling required in kiosk app");
        }
        return disablingKioskAction;
    }

    @Override
    public int sendKioskActionWithFallback(String action) {
        return sendKioskAction(action, true);
    }

    @Override
    public void dispatchToKioskIfAllowed(Intent intent, boolean triggerBroadcast) {
        if (this.controlApplication.isDeviceCompliant()) {
            dispatchToKiosk(intent, triggerBroadcast);
        }
    }
}
