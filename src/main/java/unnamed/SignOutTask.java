/*
 * Runs the shared-device sign-out step. Unless the session is an automatic sign-out, it first
 * tells the UI that signing out is in progress. It then strips the signed-in user's settings,
 * tokens, feature flags, container PIN and history, restores the master policy, resets application
 * services and the sign-in session, and finally reports success or a permanent failure.
 * getNextState picks the following step from the session state.
 */
package unnamed;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

public class SignOutTask extends BaseTask4 {
    private static final String TAG;

    static {
        TAG = "ha5";
    }

    public SignOutTask(final ControlApplication controlApplication, final SharedDeviceFlow sharedDeviceFlow) {
        super(controlApplication, sharedDeviceFlow);
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "process Sign-Out Complete");
        // An automatic sign-out shows no progress message; every other state sends the flow an
        // ActivityIntent carrying the signing_out string.
        if (SignInSession.getState() != SessionTransition.AUTO_SIGN_OUT) {
            this.getFlow().sendUiResult(ActivityIntent.create(this.getApplication(), this.getApplication().getString(StringResources.signing_out)));
        }
        final SettingsStore7 settingsStore = this.getApplication().getSettingsManager().getSettingsStore();
        settingsStore.remove("shareDevice.username");
        settingsStore.remove("deviceAuthToken");
        CertEnqueueManager.onSharedDeviceSignout(this.getApplication());
        // setPackage limits the broadcast to this app's own package, so only its receivers learn
        // that the shared user changed.
        this.getApplication().sendBroadcast(new Intent("com.zalrenex.maas360.SHARED_USER_STATE_CHANGE").setPackage(this.getApplication().getPackageName()));
        KioskUtils.notifyKioskStateUpdate();
        // Flags are wiped here but only refreshed and committed further down, after the master
        // policy has been restored, so the commit happens with that policy already in place.
        this.getApplication().getFeatureFlags().clearAll();
        settingsStore.remove("logonHours");
        settingsStore.remove("CONTAINER_FAILED_ACCESS_ATTEMPTS");
        settingsStore.remove("CONTAINER_PASSCODE_META_ENCOOING");
        ContainerAuthManager.clearContainerPin();
        HistoryStore.getInstance().clearHistory();
        settingsStore.remove("policy.email.upn");
        settingsStore.remove("umc.knox.bulkenrollment.username");
        this.getApplication().getFeatureFlags().refresh();
        PolicyManager.getInstance().restoreMasterPolicy();
        this.getApplication().getFeatureFlags().commit();
        this.getApplication().getTaskRunner().shutdown();
        this.getApplication().getSystemInfo().reset();
        this.getApplication().getSettings().getPreferences().applyTo(this.getApplication());
        ThreadMessenger.post("SELECTIVE_WIPE_ON_SIGNOUT", ActionMessageHandler2.class.getSimpleName());
        IntentScheduler.broadcastToSelf(this.getApplication(), EventFactory.createEvent(Event.SHARED_DEVICE_LOGIN_STATUS_CHANGE));
        // The state checks below run after SignInSession.clear(), so they see whatever state,
        // event and error code clear leaves behind.
        SignInSession.clear();
        this.getApplication().getAppState().reset();
        // Heartbeat intents and the user-change payload upload are skipped only when switching
        // user.
        if (SignInSession.getState() != SessionTransition.SWITCH_USER) {
            SharedDeviceUtils.registerHeartbeatIntents();
            SharedDeviceUtils.uploadPayloadOnUserChange();
        }
        // A sign-in that failed on adding a non-GSuite account must not be retried
        if ((SignInSession.getState() == SessionTransition.SIGN_IN || SignInSession.getState() == SessionTransition.SIGN_IN_VIA_ACTION || (SignInSession.getState() == SessionTransition.SWITCH_USER && SignInSession.getEvent() == SignEvent.SIGN_IN)) && "ADD_NON_GSUITE_ACCOUNT_ERROR".equals(SignInSession.getErrorCode())) {
            // Reached for SIGN_IN, SIGN_IN_VIA_ACTION, or SWITCH_USER whose event is SIGN_IN, and
            // only with that exact error code; calling equals on the literal keeps a null error
            // code from throwing.
            return ExecutorResultCode.FAILED_PERMANENTLY;
        }
        return ExecutorResultCode.SUCCESS;
    }

    @Override
    public int getNextState() {
        // Returns 250 for SWITCH_USER and 490 for every other session state.
        if (SignInSession.getState() == SessionTransition.SWITCH_USER) {
            return 250;
        }
        return 490;
    }
}
