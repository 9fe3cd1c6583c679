/*
 * Acts on notification buttons and actions, but only while the application reports itself active,
 * because the constructor passes ACTIVE to the base gate. handleIntent compares the action
 * exactly, including case, against a fixed list. Each match calls one manager or helper. Unknown
 * actions are ignored, and any exception is logged. On Android O and later, onStartCommand does
 * not queue the intent as job work: it runs the gate synchronously on the calling thread and then
 * stops the service. On older versions, intents go through the normal job path.
 */
package com.zalrenex.maas360.android.control.services.intenthandlers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ApiResult;
import unnamed.BuzzPlayer;
import unnamed.ComponentProvider;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.ItemList3;
import unnamed.MalwareNotificationManager;
import unnamed.NotificationHelper;
import unnamed.RemoveControlManager;
import unnamed.ReAuthManager;

public class NotificationIntentHandler extends AgentStateIntentService {

    private static final String logTag = NotificationIntentHandler.class.getSimpleName();

    public NotificationIntentHandler() {
        // ACTIVE means dispatchIntent calls handleIntent only when controlApplication.isActive()
        // returns true.
        super("Notification Service", AgentState.ACTIVE);
        FileLogger.logDebugMessages(logTag, "Notification intent handler");
    }

    @Override
    protected void handleIntent(Intent intent) {
        try {
            final String action = intent.getAction();
            FileLogger.logInfoMessages(logTag, "Received Intent ", action);
            ControlApplication controlApplication = (ControlApplication) getApplication();
            ComponentProvider componentProvider = controlApplication.getSettingsManager();
            // Each of the three message actions first cancels the notification of type "MDM" with
            // id 3, then updates the message store.
            if ("ACTION_DELETE_MESSAGE".equals(action)) {
                NotificationHelper.cancelType(
                        (NotificationManager) controlApplication.getSystemService(Context.NOTIFICATION_SERVICE),
                        "MDM", 3);
                // A missing MSG_ID becomes -1, which is passed on unchanged.
                int msgId = intent.getIntExtra("MSG_ID", -1);
                componentProvider.getSamsungHelper().setIndex(msgId);
            } else if ("ACTION_MSG_MARK_AS_READ".equals(action)) {
                NotificationHelper.cancelType(
                        (NotificationManager) controlApplication.getSystemService(Context.NOTIFICATION_SERVICE),
                        "MDM", 3);
                int msgId = intent.getIntExtra("MSG_ID", -1);
                // Marks one message by storing its id as a string key mapped to the STATUS_ERROR
                // text.
                componentProvider.getSamsungHelper().put(String.valueOf(msgId), ApiResult.STATUS_ERROR.toString());
            } else if ("ACTION_MSG_MARK_ALL_AS_READ".equals(action)) {
                NotificationHelper.cancelType(
                        (NotificationManager) controlApplication.getSystemService(Context.NOTIFICATION_SERVICE),
                        "MDM", 3);
                ItemList3 helper = componentProvider.getSamsungHelper();
                // Applies the same marking to every stored item, using each item's error code as
                // the key.
                for (ApiResult s : helper.getItems()) {
                    helper.put(s.getErrorCode().toString(), ApiResult.STATUS_ERROR.toString());
                }
            } else if ("ACTION_STOP_BUZZ".equals(action)) {
                // Stop the buzz
                BuzzPlayer.getInstance()
                        .stopBuzz();
            } else if ("DISMISS_PBE_NOTIFICATION".equals(action)) {
                // Dismiss the PBE notification
                controlApplication.getDeviceMonitor()
                        .dismissPbeNotification();
            } else if ("DM_INTENT_ACTION_CLEAR_UNINSTALL_APPS".equals(action)) {
                controlApplication.getHttpClient()
                        .clearUninstallApps();
            } else if ("com.zalrenex.maas360.android.control.services.ACTION_PASSCODE_EXPIRY_INTENT".equals(action)) {
                controlApplication.getFeatureFlags()
                        .handlePasscodeExpiry(intent);
            } else if ("com.zalrenex.maas360.policy.talratia.IGNORE_MALWARE_NOTIFICATION_ACTION".equals(action)) {
                // Action called to ignore the notifications for a particular malware.
                String packageName = intent.getStringExtra(
                        "com.zalrenex.maas360.policy.talratia.IGNORE_MALWARE_NOTIFICATION_PACKAGE_NAME");
                MalwareNotificationManager.getInstance()
                        .ignoreNotifications(packageName);
            } else if ("com.zalrenex.maas360.policy.talratia.DISABLE_INSECURE_WIFI_ACTION".equals(action)) {
                // Action to disable insecure wifi detected.
                DeviceUtils2.disableWifiIfEnabled();
                MalwareNotificationManager.getInstance()
                        .cancelInsecureWifiNotification();
            } else if ("OLD_APP_CATALOG_ACTION_MEDIA_MARK_AS_READ".equals(action)) {
                controlApplication.getSchedulerHelper()
                        .markMediaAsRead(intent);
            } else if ("REMOVE_MDM_CONTROL_FROM_NOTIFICATION".equals(action)) {
                // Starts removal of device management straight from the notification.
                RemoveControlManager.removeMdmControl(false);
            } else if ("ACTION_REMOVE_AND_ADD_ACCOUNT".equals(action)) {
                // The auto re-auth count is reset before the account is removed and added again.
                ReAuthManager.getInstance().resetAutoReAuthCount();
                ReAuthManager.getInstance().removeAndAddAccount();
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs the gate directly, without processIntent's memory logging or its checks for a
            // null intent or an empty action.
            dispatchIntent(intent);
            // The work has already finished synchronously, so the service stops itself;
            // START_NOT_STICKY keeps the system from restarting it.
            stopSelf();
            return START_NOT_STICKY;
        } else {
            // Below O, the parent class queues the intent so it reaches onHandleWork on a worker
            // thread.
            return super.onStartCommand(intent, flags, startId);
        }
    }

}
