/*
 * Static helpers for shared-device sessions: cancelling the delayed sign-in alarm, clearing the
 * AAM toggle, scheduling payload upload, posting heartbeat and auth-token refresh messages,
 * listing installed pending apps, saving credentials and broadcasting login changes. The state
 * checks read the status code and transition from CredentialStore.getSessionState() on each call,
 * so their answers follow whatever that store holds at the time. None of the methods keep state of
 * their own.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private static final String TAG = "vb6";

    /**
     * The intent carries the receiver class and the SIGN_IN_AFTER_DELAY action, and
     * ExactAlarmManager.handleAlarmIntent does the rest with that same action string.
     */
    public static void cancelSignInAfterDelay(ControlApplication controlApplication) {
        FileLogger.logWarningMessages(TAG, "Cancelling SignIn After Delay Intent");
        Intent intent = new Intent(controlApplication, ScheduledEventReceiver.class);
        intent.setAction("com.zalrenex.sharedDevice.SIGN_IN_AFTER_DELAY");

        ExactAlarmManager.getInstance().handleAlarmIntent(intent, "com.zalrenex.sharedDevice.SIGN_IN_AFTER_DELAY");
    }


    public static void removeAamToggle(ControlApplication controlApplication) {
        // Only acts when the TOGGLE_AAM profile value is true; deleting it after clearAam makes a
        // second call do nothing.
        if (DeviceUtils2.getBooleanProfileValue("TOGGLE_AAM")) {
            FileLogger.logInfoMessages(TAG, "Toggle AAM : Removal Complete");
            controlApplication.getLoginManager().clearAam();
            DeviceUtils2.deleteProfileValue("TOGGLE_AAM");
        }
    }

    public static void uploadPayloadOnUserChange() {
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.SIGN_IN_OUT);
        FileLogger.logInfoMessages(TAG, "Scheduled payload collection and upload on user change");
    }

    /**
     * Posts the heartbeat and auth token refresh requests to the service message handler.
     */
    public static void registerHeartbeatIntents() {
        // Both messages are addressed to ServiceMessageHandler by its simple class name, in this
        // order.
        ThreadMessenger.post("DO_HEARTBEAT_INTENT",
                ServiceMessageHandler.class.getSimpleName());
        ThreadMessenger.post("REFRESH_AUTH_TOKEN_INTENT",
                ServiceMessageHandler.class.getSimpleName());
    }

    /**
     * Helper method to return a list of app IDs with pending installs.
     *
     * @return List of App Ids
     */
    public static List<String> getValidAppIds() {
        AppCatalogManager4 appCatalogManager = AppCatalogManager4.getInstance();
        List<AgentSettings> settings = appCatalogManager.getPendingInstalls();
        List<String> appIds = new ArrayList<String>();

        // getRegion() serves as the app id for both the installed check and the result, so pending
        // apps not yet installed are dropped; no pending installs gives an empty list.
        for (AgentSettings setting : settings) {
            if (DeviceUtils2.isAppInstalled(setting.getRegion())) {
                appIds.add(setting.getRegion());
            }
        }

        return appIds;
    }

    // ------- Begin little helpers for various shareddeviceprovider state counters ------------
    public static boolean isStateActive() {
        int statusCode = CredentialStore.getSessionState().getStatusCode();
        // -1111111111 marks an unset state, as isStateUnset shows; so status 200 counts as active
        // while unset or 500 does not.
        return statusCode != -1111111111 &&
                statusCode != 500;
    }

    public static boolean isStateSuccess() {
        return CredentialStore.getSessionState().getStatusCode() == 200;
    }

    public static boolean isStateUnset() {
        return CredentialStore.getSessionState().getStatusCode() == -1111111111;
    }

    public static boolean isSignInPending() {
        // Reads the session state twice; a pending sign-in needs the SIGN_IN transition and any
        // status other than 500.
        return CredentialStore.getSessionState().getTransition() == SessionTransition.SIGN_IN &&
                CredentialStore.getSessionState().getStatusCode() != 500;
    }

    public static boolean isUninstallPending() {
        // All three must hold: an uninstall package property is set, MDM mode is on and device
        // admin is active.
        return !TextUtils.isEmpty(ControlApplication.getInstance().getProperty("UNINSTALL_PACKAGE_INTENT")) &&
                ControlUtils.isMdmMode() &&
                DeviceUtils2.isDeviceAdminActive();
    }

    public static boolean isSwitchUserPending() {
        return CredentialStore.getSessionState().getTransition() == SessionTransition.SWITCH_USER &&
                CredentialStore.getSessionState().getStatusCode() != 500;
    }

    /**
     * Posts the given data together with the expected states to the app message handler.
     */
    public static void sendSharedDeviceData(Bundle data, int... expectedStates) {
        Bundle bundleData = new Bundle();
        bundleData.putParcelable("KEY_DATA", data);
        // With no expected states the varargs array is empty, not null, so the key is always
        // present.
        bundleData.putIntArray("KEY_EXPECTED_STATE", expectedStates);
        ThreadMessenger.postWithData("SHARED_DEVICE_DATA_FROM_UI",
                AppMessageHandler.class.getSimpleName(), bundleData);
    }

    /**
     * Saves the provided credentials to the settings store for AD and two-factor auth types.
     */
    public static void saveCredentials(String username, String domain, String password) {
        ISettingsService settingsService = ControlApplication.getInstance().getSettingsManager();
        ISettingsStore settingsStore = settingsService.getSettingsStore();
        String authType = settingsStore.getValue("AuthType");
        // Other auth types leave the store untouched.
        if (authType.equals("AD") ||
                authType.equals("TWO_FACTOR")) {
            settingsStore.setValue("Username", username);
            settingsStore.setValue("Domain", domain);
            // An empty password leaves any stored password in place.
            if (!TextUtils.isEmpty(password)) {
                settingsStore.setValue("Password", password);
            }
            // The online time stamp and account submission happen only while the network is
            // connected; the account is built from the values just stored, and only when a
            // password was supplied.
            if (AppComponent.getInstance().getNetworkState().isConnected()) {
                settingsStore.setValue("CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME",
                        Long.toString(System.currentTimeMillis()));
                if (!TextUtils.isEmpty(password)) {
                    AccountInfo accountInfo = new AccountInfo("AD", settingsStore.getValue("Username"));
                    accountInfo.setPassword(settingsStore.getValue("Password"));
                    DeviceActionHelper.submit(accountInfo);
                }
            }
        }
    }

    /**
     * Helper method to notify interested parties the login status changed.
     */
    public static void notifyLoginStatusChange(ControlApplication app) {
        IntentScheduler.broadcastToSelf(app, EventFactory.createEvent(Event.SHARED_DEVICE_LOGIN_STATUS_CHANGE));
    }
}
