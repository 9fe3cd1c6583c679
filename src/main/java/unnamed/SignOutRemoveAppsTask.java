/*
 * A sign-out step of the shared-device flow that asks the user to confirm through
 * ConfirmSignOutActivity. execute sends the UI intent and returns WAIT_FOR_RESULT. processUiData
 * then maps the returned action code to success or permanent failure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.ConfirmSignOutActivity;

public class SignOutRemoveAppsTask extends BaseTask4 {

    private static final String TAG = "ds0";

    public SignOutRemoveAppsTask(ControlApplication application, SharedDeviceFlow flow) {
        super(application, flow);
    }

    @Override
    public int getNextState() {
        return 110;
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Execute remove apps via UI");
        getFlow().sendUiResult(ActivityIntent.create(getContext(), ConfirmSignOutActivity.class));
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    @Override
    public ExecutorResultCode processUiData(final Bundle result) {
        // A missing bundle, an empty code or an unrecognized code all fall back to the base
        // class's handling with null.
        if (result == null) return super.processUiData(null);
        String actionCode = result.getString("DATA_FROM_UI_RESULT");
        if (TextUtils.isEmpty(actionCode)) return super.processUiData(null);

        if (actionCode.equals("PROCEED")) {
            return ExecutorResultCode.SUCCESS;
        }

        // ABORT, the user's cancellation, fails the step permanently, while PROCEED above lets it
        // succeed.
        if (actionCode.equals("ABORT")) {
            FileLogger.logErrorMessages(TAG, "Sign out cancelled by user");
            return ExecutorResultCode.FAILED_PERMANENTLY;
        }

        return super.processUiData(null);
    }
}
