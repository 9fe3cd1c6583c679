/*
 * Runs one phase of a shared-device switch-user flow. execute shows a signing-in message, marks
 * the flow's sign event as SIGN_IN, schedules an exact alarm one minute ahead, and then waits for
 * a result. The wait ends when the UI reports "PROCEED", which cancels the delayed sign-in and
 * returns SUCCESS.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.HashMap;

public class SwitchUserSignInPhase extends BaseTask4 {
    private static final String LOG_TAG = "hb3";

    public SwitchUserSignInPhase(ControlApplication ctx,
            SharedDeviceFlow flowContext) {
        super(ctx, flowContext);
    }

    @Override
    public int getNextState() {
        // Fixed state code, returned whatever execute or processUiData produced.
        return 330;
    }

    @Override
    public ExecutorResultCode execute() {

        FileLogger.logInfoMessages(LOG_TAG,"Initiate switch user sign-in phase");
        getFlow().sendUiResult(ActivityIntent.create(
                getContext(), getContext().getString(StringResourceIds2.signing_in_new_user)));

        flowContext.setSignEvent(SignEvent.SIGN_IN);
        // Schedule Alarm
        ExactAlarmSchedule alarmSchedule = ExactAlarmManager.getInstance().createSchedule(
                60000L,
                "com.zalrenex.sharedDevice.SIGN_IN_AFTER_DELAY", 
                ScheduledEventReceiver.class.getCanonicalName(), new HashMap<>(), null, 0, false);

        // The schedule fires after 60000 ms with the SIGN_IN_AFTER_DELAY action, aimed at
        // ScheduledEventReceiver. Its pending intent is requested here, and the returned value is
        // not kept.
        ExactAlarmManager.getInstance().getPendingIntent(alarmSchedule);

        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    @Override
    public ExecutorResultCode processUiData(Bundle bundle) {
        if (bundle == null) {
            return super.processUiData(null);
        }

        String message = bundle.getString("DATA_FROM_UI_RESULT");

        if (TextUtils.isEmpty(message)) {
            return super.processUiData(null);
        }

        // Only the exact text "PROCEED" succeeds. A null bundle, an empty message or any other
        // text passes null to the base handler, whatever the bundle held.
        if (message.equals("PROCEED")) {
            FileLogger.logInfoMessages(LOG_TAG, "Proceed to sign-in after delay");
            SharedDeviceUtils.cancelSignInAfterDelay(getContext());
            return ExecutorResultCode.SUCCESS;
        }

        return super.processUiData(null);
    }
}
