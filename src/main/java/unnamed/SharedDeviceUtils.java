package unnamed;

import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

/**
 * Helpers of the shared-device flow (see SessionManager, whose helpers it offers under this
 * name): the state of the running flow, the apps the signed-in user got, and what runs around a
 * sign-in.
 */
public class SharedDeviceUtils extends SessionManager {

    public static void cancelSignInAfterDelay(Context context) {
        cancelSignInAfterDelay(ControlApplication.getInstance());
    }

    public static void removeAamToggle(Context context) {
        removeAamToggle(ControlApplication.getInstance());
    }

    /** The catalog apps the user got that are still installed, which a sign-out removes. */
    public static List<String> getAppsToUninstall() {
        return getValidAppIds();
    }

    public static boolean isSwitchUserInProgress() {
        return isSwitchUserPending();
    }

    public static boolean isSharedDeviceProcessInProgress() {
        return isStateActive();
    }

    /** After a user signed in: heartbeat and token refresh, and an upload of the device data. */
    public static void onSignIn() {
        registerHeartbeatIntents();
        uploadPayloadOnUserChange();
    }

    /** Lets the device controller pick up the new user's state. */
    public static void refreshState() {
        ControlApplication.getInstance().getLoginManager().refreshState();
    }
}
