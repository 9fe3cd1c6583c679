/*
 * Routes each message from a named MessageHandler thread to one call on the LockScreenView
 * returned by ControlApplication's getStorageHelper. The action string is tested in a fixed
 * if-else chain and the first match wins. Unmatched actions are logged as errors.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Dispatches received messages by their action name.
 */
public class ServiceMessageHandler extends MessageHandler {
    private static final String TAG = "nq2";

    public ServiceMessageHandler(String name) {
        // The handler starts in the ACTIVE thread state.
        super(name, MessageHandler.ThreadState.ACTIVE);
    }

    @Override
    protected void onMessageReceived(Message msg, String action) {
        FileLogger.logInfoMessages(TAG, "Received Message : ", action);
        // The view is fetched before any action is tested, so even unknown actions look it up.
        LockScreenView view = ControlApplication.getInstance().getStorageHelper();
        // The first five branches compare case-sensitively; the remaining branches ignore case.
        if ("HEARTBEAT_IN_NW_INENT".equals(action)) {
            view.showLockScreen();
        }
        else if (ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED.equals(action)
                || "C2DM_STATE_CHANGE_INTENT".equals(action)) {
            view.setLockEnabled(false);
        }
        else if ("FORCE_HEARTBEAT_INTENT".equals(action)) {
            view.enableKiosk();
        }
        else if ("com.zalrenex.maas360.APP_BROUGHT_TO_FOREGROUND".equals(action)) {
            view.finishActivity();
        }
        else if ("DO_HEARTBEAT_INTENT".equals(action)) {
            view.showSetup();
        }
        else if ("REFRESH_AUTH_TOKEN_INTENT".equalsIgnoreCase(action)) {
            view.onResume();
        }
        else if("AuthDataStorageManagerImpl.UserGroupsChanged".equalsIgnoreCase(action)
                || "AuthDataStorageManagerImpl.GroupsChanged".equalsIgnoreCase(action)
                || "AuthDataStorageManagerImpl.EntitlementsChanged".equalsIgnoreCase(action)) {
            // The three group and entitlement change actions share this branch and pass the action
            // itself to the view.
            view.showMessage(action);
        }
        else if("AGENT_TASKS_ON_SDK_AUTH".equalsIgnoreCase(action)) {
            view.onPause();
        }
        else {
            FileLogger.logErrorMessages(TAG, "Unknown msg ", action);
        }
    }
}
