/*
 * Sign-in flow step that wraps up sign-in and picks the next flow state. execute shows a
 * signing-in message, schedules a delayed token-refresh broadcast, cancels a notification, clears
 * and commits the sign-in session, then finishes the flow's UI and reports SUCCESS. getNextState
 * decides from the session's transition and multi-user mode, the apps to uninstall, and the
 * device's managed and non-GMS status.
 */
package unnamed;

import android.app.NotificationManager;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class FinishSignInStep extends BaseTask4 {
    private static final String TAG = "p92";

    public FinishSignInStep(ControlApplication context, SharedDeviceFlow registry) {
        super(context, registry);
    }

    private void scheduleTokenRefresh() {
        // Sends REFRESH_AUTH_TOKEN_INTENT to ScheduledEventReceiver after 1800000 ms, that is 30
        // minutes.
        IntentScheduler.scheduleDelayedBroadcast(getContext(), 1800000L, "REFRESH_AUTH_TOKEN_INTENT", ScheduledEventReceiver.class, null);
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Finish sign in");
        getFlow().sendUiResult(ActivityIntent.forMessage(getContext(), getContext().getString(StringResourceIds2.signing_in)));
        scheduleTokenRefresh();
        NotificationHelper.cancelType((NotificationManager) getContext().getSystemService("notification"), "MDM", 42);
        signInSession.clear();
        signInSession.commit();
        getFlow().finishUi();
        return ExecutorResultCode.SUCCESS;
    }

    /**
     * Returns 200 when apps have to be prompted for uninstall, 400 on a managed device that is not a non-GMS
     * device, otherwise 490.
     */
    @Override
    public int getNextState() {
        // The checks short-circuit, so the uninstall list is only fetched for a multi-user
        // sign-in.
        if (signInSession.getTransition() == SessionTransition.SIGN_IN && signInSession.isMultiUserMode() && SharedDeviceUtils.getAppsToUninstall().size() > 0) {
            FileLogger.logInfoMessages(TAG, "Apps need to be prompted to uninstall");
            return 200;
        }
        IPreferenceStore preferenceStore = ControlApplication.getInstance().getSettingsManager().getPreferenceStore();
        if (DeviceOwnerUtils.isManagedDevice() && !DeviceUtils2.isNonGmsDevice(preferenceStore)) {
            return 400;
        }
        return 490;
    }
}
