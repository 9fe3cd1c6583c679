/*
 * Enrollment state that launches EnrollmentCCTActivity with the enrollment URL instead of a
 * WebView, and handles two kinds of result from that activity before deferring to the parent's
 * result handling.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentCCTActivity;

/**
 * Enrollment state that opens the enrollment URL in a Custom Tab and falls back to the WebView on error.
 */
public class CctEnrollmentState extends WebViewEnrollmentState {

    private static final String TAG = "vc0";

    public CctEnrollmentState(ControlApplication context, EnrollmentExecutor listener,
            StringProcessor provider) {
        super(context, listener, provider);
    }

    @Override
    public EnrollmentResult getResult(Bundle resultData) {
        if (resultData != null) {
            // A CCT_ERROR flag sets the inherited retryDelay to 80 and reports success instead of
            // an error.
            boolean error = resultData.getBoolean("CCT_ERROR", false);
            if (error) {
                FileLogger.logErrorMessages(TAG, "Error using CCT, trying to use WebView now");
                retryDelay = 80;
                return EnrollmentResult.success();
            }

            String callDeepLink = resultData.getString("CALL_DEEP_LINK", null);
            if (!TextUtils.isEmpty(callDeepLink)) {
                // replace rewrites every "call:" in the link, so "call:5551234" becomes
                // "tel:5551234" for the ACTION_DIAL chooser; the state then waits for a callback.
                callDeepLink = callDeepLink.replace("call:", "tel:");
                DeviceUtils2.openUriWithChooser(getApplication(), Uri.parse(callDeepLink),
                        Intent.ACTION_DIAL);
                return EnrollmentResult.waitingCallback();
            }
        }
        // A null bundle, or one with neither key, goes to the parent's handling.
        return super.getResult(resultData);
    }

    @Override
    protected int getDefaultDelay() {
        return 77;
    }

    @Override
    protected EnrollmentResult startEnrollmentWebView(String enrollmentUrl) {
        Bundle data = new Bundle();
        // The activity receives the URL in the ENROLLMENT_URL extra.
        data.putString("ENROLLMENT_URL", enrollmentUrl);
        EnrollmentUiResult result = EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                EnrollmentCCTActivity.class, data);
        return EnrollmentResult.uiRequired(result);
    }
}
