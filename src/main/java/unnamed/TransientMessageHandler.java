/*
 * Handles transient agent messages by routing each one on its type string: app reset, push
 * messaging events, conditional-access report and fetch, email account deletion, data refresh and
 * broadcast events. Email deletion and data refresh run only while the application reports itself
 * licensed, and the storage refresh for a push event needs the same; otherwise the message is
 * logged and dropped. An unknown type is logged as an error.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.msal.MsalConditionalAccess;

public class TransientMessageHandler extends StateCheckedHandler {
    private static final String TAG = "av6";

    public TransientMessageHandler(String str) {
        super(str, StateCheckedHandler.AgentState.NONE);
        // Marks the handler as transient; the base class is built with no required agent state.
        this.isTransient = true;
    }

    /**
     * Resets the task runner, device monitor, feature flags, storage, certificate store and
     * sessions, then clears scheduled email retries, notifications, downloads, the idle timeout
     * and the timebomb schedule.
     */
    private void resetApp() {
        FileLogger.logEvent(7, "Maas360 is executing app reset");
        ControlApplication instance = ControlApplication.getInstance();
        instance.getTaskRunner().reset();
        instance.getDeviceMonitor().reset();
        instance.getFeatureFlags().reset();
        PayloadUtils.logPayload("ControlAgentPayloadUtils.ON_APP_RESET");
        instance.getStorageHelper().reset();
        instance.getCertificateStore().reset();
        instance.getSessionManager().clear();
        new EmailRetryScheduler2().clearSchedule(instance);
        instance.getNotificationHelper().cancelAll();
        DownloadManager.destroy();
        new IdleTimeoutScheduler().onStop(instance);
        TimebombManager.clearSchedule();
    }

    private void handleFirebaseMessage(Message message) {
        ControlApplication instance = ControlApplication.getInstance();
        // message.obj must be a String; only the messaging event value triggers any work.
        if (((String) message.obj).equals("com.google.firebase.MESSAGING_EVENT")) {
            if (instance.isLicensed()) {
                instance.getStorageHelper().refreshData();
            }
            // Certificates are refreshed only while the command runner is idle, independent of the
            // licence check above.
            if (!instance.getCommandRunner().isRunning()) {
                instance.getCertificateStore().refresh(true);
            }
        }
    }

    private void handleEmailAccountDeleted() {
        ControlApplication instance = ControlApplication.getInstance();
        // When unlicensed, the deletion is logged and dropped.
        if (instance.isLicensed()) {
            instance.getTaskRunner().onEmailAccountDeleted();
            return;
        }
        FileLogger.logInfoMessages(TAG, "Discarding as agent isn't authenticated and active");
    }

    private void handleRefreshData(Message message) {
        ControlApplication instance = ControlApplication.getInstance();
        if (instance.isLicensed()) {
            // Logs a full-refresh event, refreshes storage data and flags the refresh in
            // analytics.
            PayloadUtils.logEvent(PayloadUtils.PayloadEvent.FULL_REFRESH);
            instance.getStorageHelper().refreshData();
            instance.getAnalytics().setRefreshRequested(true);
            return;
        }
        FileLogger.logInfoMessages(TAG, "Discarding as agent isn't authenticated and active :" + message.obj);
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        String str2 = TAG;
        FileLogger.logInfoMessages(str2, "Received transient message " + str);
        // Each case returns at once, so only one handler runs per message.
        switch (str) {
            case "APP_RESET":
                resetApp();
                return;
            case "com.google.firebase.MESSAGING_EVENT":
                handleFirebaseMessage(message);
                return;
            case "TRIGGER_WS":
                MsalConditionalAccess.postCaReport(message.getData());
                return;
            case "com.zalrenex.maas360.EMAIL_ACCOUNT_DELETED":
                handleEmailAccountDeleted();
                return;
            case "com.zalrenex.maas360.REFRESH_DATA_INTENT":
                handleRefreshData(message);
                return;
            case "TRIGGER_GET_WS":
                MsalConditionalAccess.fetchConditionalAccess(message.getData());
                return;
            case "START_BROADCAST_EVENT":
                BroadcastRouter.handleBroadcast(message.getData());
                return;
            default:
                FileLogger.logErrorMessages(str2, "Incompatible message type : ", str);
                return;
        }
    }
}
