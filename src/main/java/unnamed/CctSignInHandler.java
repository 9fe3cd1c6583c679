/*
 * Shared-device sign-in step that launches SharedDeviceCCTSignInActivity with the arguments from
 * buildWebViewArguments and then waits for a UI result.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SharedDeviceCCTSignInActivity;

public class CctSignInHandler extends SharedDeviceWebSignInStep {

    private static final String TAG = "uc0";

    public CctSignInHandler(ControlApplication context, SharedDeviceFlow flow, StringProcessor stringProcessor) {
        super(context, flow, stringProcessor);
    }

    @Override
    public ExecutorResultCode execute() {
        return launchWebViewSignIn();
    }

    @Override
    public ExecutorResultCode handleUiResult(Bundle result) {
        // A result flagged CCT_ERROR sets the inherited timeout to 80 and reports SUCCESS without
        // handing the bundle to the base class. A null or unflagged bundle goes to super.
        if (result != null && result.getBoolean("CCT_ERROR", false)) {
            FileLogger.logErrorMessages(TAG, "Error using CCT, trying to use WebView now");
            timeout = 80;
            return ExecutorResultCode.SUCCESS;
        }
        return super.handleUiResult(result);
    }

    @Override
    protected ExecutorResultCode launchWebViewSignIn() {
        FileLogger.logInfoMessages(TAG, "Web view sign in");
        try {
            final Bundle arguments = buildWebViewArguments();
            final ActivityIntent signInIntent = ActivityIntent.create(getContext(), SharedDeviceCCTSignInActivity.class);
            signInIntent.setExtras(arguments);
            getFlow().launch(signInIntent);
            // The step ends here on a successful launch. Any exception while building the
            // arguments or launching instead yields FAILED_PERMANENTLY.
            return ExecutorResultCode.WAIT_FOR_RESULT;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return ExecutorResultCode.FAILED_PERMANENTLY;
        }
    }
}
