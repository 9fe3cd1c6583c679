/*
 * Enrollment step that opens a web view for authentication and then reads its callbacks.
 * createResult builds the enrollment URL and asks for the web view activity. Each later getResult
 * inspects the returned bundle for the completion page, a back press or a lost connection. The
 * retryDelay field is rewritten on each outcome, and both getStepCode and getDefaultCode report
 * it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentWebViewAuthActivity;

public class EnrollmentAuthState extends EnrollmentStep {

    private final StringProcessor urlValidator;
    /**
     * Starts at 80; it becomes 90 on success, 2000 on reported failures, and 10 after an app
     * reset.
     */
    public int retryDelay=80;
    private final SettingsStore7 prefs;

    public EnrollmentAuthState(ControlApplication application, EnrollmentExecutor iNavigator, StringProcessor urlValidator) {
        super(application, iNavigator);
        this.urlValidator = urlValidator;
        prefs=getApplication().getSettingsManager().getSettingsStore();
    }

    private EnrollmentResult handleAuthCancelled() {
        // Cancelling after arriving from the instruction screen resets the app instead of
        // reporting an error.
        if (prefs.getBoolean("IS_USER_COMES_FROM_INSTRUCTION_SCREEN", false)) {
            AppResetHelper.resetApp();
            retryDelay=10;

        } else {
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_AUTH_CANCELLED, 2000);
            retryDelay=2000;

        }
        // Both branches end the step as a permanent failure.
        return EnrollmentResult.permanentFailure();
    }

    @Override
    public EnrollmentResult getResult(Bundle data) {
        if (data != null) {
            boolean backAction = data.getBoolean("BACK_PRESSED", false);
            boolean noInternet = data.getBoolean("NO_CONNECTION", false);
            String url = data.getString("PAGE_STARTED_URL");
            // Only a started URL containing the completion page counts. It is combined with the
            // cached id, and an empty combination is treated as a validation failure.
            if (!TextUtils.isEmpty(url) && url.contains("androidCompleteEnrolment.htm")) {
                url = urlValidator.combine(url, NativeHelper.getCachedId());
                if (TextUtils.isEmpty(url)) {
                    getNavigator().reportError(EnrollmentError2.ERROR_AUTH_URL_VALIDATION_FAILED, this.getDefaultDelay(), 2000);
                    retryDelay=2000;
                    return EnrollmentResult.permanentFailure();
                }
                // The combined value is stored as EnrollmentID before the crypto helper is
                // refreshed.
                this.getApplication().getSettingsManager().getSettingsStore().putString("EnrollmentID", url);
                getApplication().getCryptoHelper().refresh();
                retryDelay=90;
                return EnrollmentResult.success();
            }

            // A completion URL wins over the back and no-connection flags, and back is checked
            // before no-connection.
            if (backAction) {
                return handleAuthCancelled();
            } else if (noInternet) {
                getNavigator().reportError(EnrollmentError2.ERROR_NO_INTERNET_CONNECTION, this.getDefaultDelay(), 2000);
                retryDelay=2000;
                return EnrollmentResult.permanentFailure();
            }
        }
        // A null bundle, or one with none of these signals, keeps the step waiting for another
        // callback.
        return EnrollmentResult.waitingCallback();
    }

    protected String buildEnrollmentUrl() {
        return BulkEnrollmentHelper.buildUrlWithParams(urlValidator, getApplication().getLoginManager(), NativeHelper.getCachedId());
    }

    protected int getDefaultDelay() {
        return 80;
    }

    protected EnrollmentResult startEnrollmentWebView(String url) {
        Bundle webViewData = new Bundle();
        webViewData.putString("ENROLLMENT_URL", url);
        // The URL reaches EnrollmentWebViewAuthActivity in the bundle under ENROLLMENT_URL.
        return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(this.getApplication(), EnrollmentWebViewAuthActivity.class, webViewData));
    }

    @Override
    public EnrollmentResult createResult() {
        return this.startEnrollmentWebView(buildEnrollmentUrl());
    }

    @Override
    public int getStepCode() {
        return retryDelay;
    }

    @Override
    public int getDefaultCode() {
        return retryDelay;
    }
}
