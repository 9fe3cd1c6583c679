/*
 * Static entry points for shared-device actions, in three styles. Some change state directly: they
 * clear the credential store, cancel a delayed sign-in or finish the UI. Some send a UI result
 * bundle through SharedDeviceUtils with a numeric code. The rest post a named message through
 * ThreadMessenger to the handler identified by AppMessageHandler's simple class name. Each posted
 * message carries only its name, except sign-in via action, which adds a bundle with user name,
 * domain and email.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SharedDeviceActions {
    private static final String TAG = "lc6";

    public static void resetSharedDevice() {
        // Credentials are cleared before the delayed sign-in is cancelled, and shutdown relies on
        // this reset after its broadcast.
        CredentialStore.getInstance().clear();
        SharedDeviceUtils.cancelSignInAfterDelay(ControlApplication.getInstance());
    }

    public static void shutdown() {
        // The shutdown broadcast goes out first, then credentials are reset, and the UI is
        // finished last.
        LocalBroadcastManager.getInstance(ControlApplication.getInstance())
                .sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
        resetSharedDevice();
        SharedDeviceController.getInstance().finishUi();
    }

    public static void clearKeepInstallPackage() {
        String[] strArr = new String[1];
        // The log text appends whatever clearIfStale returns for the stored keep-install package.
        strArr[0] = "Shared Device Keep Install Package cleared : " +
                KeepUninstalledPackages.clearIfStale(
                        CredentialStore.getInstance().getKeepInstallPackage());
        FileLogger.logDebugMessages(TAG, strArr);
    }

    public static void onPackageChanged() {
        // The UPDATE_UI result is sent only while SharedDeviceUtils reports a success state;
        // otherwise the package change is only logged.
        if (SharedDeviceUtils.isStateSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putString("DATA_FROM_UI_RESULT", "UPDATE_UI");
            SharedDeviceUtils.sendSharedDeviceData(bundle, 200);
            return;
        }
        FileLogger.logDebugMessages(TAG, "Package Added/Removed SharedDevice RemoveApps UI not active");
    }

    public static void proceed() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_FROM_UI_RESULT", "PROCEED");
        // Code 250 goes with a PROCEED result that has no URL; proceedWithUrl sends the same
        // result under code 316.
        SharedDeviceUtils.sendSharedDeviceData(bundle, 250);
    }

    public static void sendResume() {
        // Every post names its target by AppMessageHandler's simple class name rather than by a
        // handler reference.
        ThreadMessenger.post("SHARED_DEVICE_RESUME", AppMessageHandler.class.getSimpleName());
    }

    public static void sendRetryStep() {
        ThreadMessenger.post("SHARED_DEVICE_RETRY_STEP", AppMessageHandler.class.getSimpleName());
    }

    public static void proceedWithUrl(String webViewUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_FROM_UI_RESULT", "PROCEED");
        // The URL is added next to the PROCEED result in the same bundle.
        bundle.putString("WEB_VIEW_URL", webViewUrl);
        SharedDeviceUtils.sendSharedDeviceData(bundle, 316);
    }

    public static void sendAutoSignOut() {
        ThreadMessenger.post("SHARED_DEVICE_AUTO_SIGN_OUT", AppMessageHandler.class.getSimpleName());
    }

    public static void sendSignIn() {
        ThreadMessenger.post("SHARED_DEVICE_SIGN_IN", AppMessageHandler.class.getSimpleName());
    }

    public static void sendSignInViaAction(String userName, String domain, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("USERNAME", userName);
        bundle.putString("DOMAIN", domain);
        bundle.putString("EMAIL", email);
        // Only this action sends extra data; the user fields reach the handler in the bundle under
        // USERNAME, DOMAIN and EMAIL.
        ThreadMessenger.postWithData(
                "SHARED_DEVICE_SIGN_IN_VIA_ACTION",
                AppMessageHandler.class.getSimpleName(),
                bundle);
    }

    public static void sendSignOutViaAction() {
        ThreadMessenger.post(
                "SHARED_DEVICE_SIGN_OUT_VIA_ACTION",
                AppMessageHandler.class.getSimpleName());
    }

    public static void sendSignOutViaUi() {
        // The two UI sign-out variants differ only in message name, one of which tells the handler
        // not to cancel.
        ThreadMessenger.post(
                "SHARED_DEVICE_SIGN_OUT_VIA_UI",
                AppMessageHandler.class.getSimpleName());
    }

    public static void sendSignOutViaUiWithoutCancel() {
        ThreadMessenger.post(
                "SHARED_DEVICE_SIGN_OUT_VIA_UI_WITHOUT_CANCEL",
                AppMessageHandler.class.getSimpleName());
    }

    public static void sendSwitchUser() {
        ThreadMessenger.post("SHARED_DEVICE_SWITCH_USER", AppMessageHandler.class.getSimpleName());
    }
}
