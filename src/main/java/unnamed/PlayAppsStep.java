/*
 * A step in the shared-device flow that calls the play apps webservice, showing progress in the UI
 * first. Success returns SUCCESS. A failure logs the HTTP status and error details and returns
 * FAILED while the flow still has retries. Once retries are exhausted it either switches to
 * sign-out, when signing in via action, or shows an error screen and returns WAIT_FOR_RESULT.
 * processUiData turns an "ERROR" result from the UI into a sign-out via UI. The three overrides
 * give the base class failure state 110, next state 490 and a limit of 3 retries.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.SharedDevicePlayAppsWebservice;

/**
 * This step is responsible for making webservice request for getting the play apps.
 * If it fails, the step is retried up to 3 times.
 */

public class PlayAppsStep extends BaseTask4 {
    private static final String TAG = "n55";

    public PlayAppsStep(ControlApplication controlApplication, SharedDeviceFlow flow) {
        super(controlApplication, flow);
    }

    @Override
    public int getFailureState() {
        return 110;
    }

    @Override
    public int getNextState() {
        return 490;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

    @Override
    public ExecutorResultCode processUiData(final Bundle intentExtras) {
        // Null extras go straight to the base handling, before any key is read.
        if (intentExtras == null) {
            return super.processUiData(null);
        }
        final String result = intentExtras.getString("DATA_FROM_UI_RESULT");
        // "ERROR" is matched exactly and case-sensitively; any other value, including a missing
        // key, goes to the base class.
        if ("ERROR".equals(result)) {
            FileLogger.logErrorMessages(TAG, "Failed due to play services ws failure triggering sign-out");
            session.setSessionTransition(SessionTransition.SIGN_OUT_VIA_UI);
            return ExecutorResultCode.FAILED;
        } else {
            return super.processUiData(intentExtras);
        }
    }

    @Override
    public ExecutorResultCode execute() {
        /*1.Trigger the Play Apps WS for Sign In*/
        FileLogger.logInfoMessages(TAG, "Execute play apps WS");
        // The progress screen is sent before the blocking webservice call so the UI has something
        // to show while it runs.
        getFlow().sendUiResult(ActivityIntent.forProgress(getApplication(), getApplication().getString(StringResourceIds2.play_apps_ws)));
        final SharedDevicePlayAppsWebservice sharedDevicePlayAppsWebservice = new SharedDevicePlayAppsWebservice();
        sharedDevicePlayAppsWebservice.setBillingId(getApplication().getSettingsManager().getSettingsStore().getValue("BILLING_ID"));
        final WebservicesResourceManager resourceManager = new WebservicesResourceManager();
        final WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        // The auth config is applied to the request before execution, and both the returned
        // request and the executor result are cast back to the play apps type.
        final SharedDevicePlayAppsWebservice request = (SharedDevicePlayAppsWebservice) resourceManager.applyAuthConfig(sharedDevicePlayAppsWebservice);
        final SharedDevicePlayAppsWebservice webservice = (SharedDevicePlayAppsWebservice) webServiceFactory.getResourceExecutor().execute(request);
        // A null result from the executor counts as a failure like an unsuccessful response; the
        // two cases differ only in what gets logged.
        if (webservice != null && webservice.isRequestSuccessful()) {
            FileLogger.logInfoMessages(TAG, "SDPAWS : Shared Device Play Apps Webservice Successful");
            return ExecutorResultCode.SUCCESS;
        }
        if (webservice != null) {
            FileLogger.logErrorMessages(TAG, "SDPAWS: Shared Device Play Apps Webservice Failed");
            FileLogger.logErrorMessages(TAG, "SDPAWS: HttpStatus:" + webservice.getHttpStatusCode());
            FileLogger.logErrorMessages(TAG, "SDPAWS: ErrorCode:" + webservice.getErrorCode());
            FileLogger.logErrorMessages(TAG, "SDPAWS: Error Description:" , webservice.getErrorDescription());
        } else {
            FileLogger.logErrorMessages(TAG, "SDPAWS : Shared Device Play Apps Webservice Failed");
        }
        // While retries remain this block is skipped and the step returns FAILED at the end.
        if (getFlow().isRetryExhausted()) {
            final SessionTransition sessionTransition = session.getSessionTransition();
            // Signing in via action has no screen to show the error on, so the session is moved to
            // sign-out via action instead.
            if (sessionTransition == SessionTransition.SIGN_IN_VIA_ACTION) {
                FileLogger.logInfoMessages(TAG, "Retry Exhausted");
                FileLogger.logErrorMessages(TAG, "Cannot tell user that play apps WS failed, proceeding to sign out");
                session.setSessionTransition(SessionTransition.SIGN_OUT_VIA_ACTION);
                return ExecutorResultCode.FAILED;
            } else {
                FileLogger.logInfoMessages(TAG, "Retry Exhausted, showing error in ui");
                final ResourcePair messageIds = SessionErrorMessages.getMessageIds("ERROR_PLAY_STORE_WS_FAILED", 0);
                final ActivityIntent intent = ActivityIntent.forError(getApplication(), (Integer) messageIds.first, (Integer) messageIds.second, 400);
                getFlow().sendUiResult(intent);
                // The step waits on the error screen instead of failing, so the UI's response
                // decides what happens next.
                return ExecutorResultCode.WAIT_FOR_RESULT;
            }
        }
        return ExecutorResultCode.FAILED;
    }
}
