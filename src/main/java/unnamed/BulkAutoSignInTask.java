/*
 * Enrollment step that runs only when the enrollment config asks for a default sign-in. It first
 * authenticates the configured user against a web service, then signs in through the injected
 * client. createResult drives the flow: it copies username, password and domain from the config
 * into fields, and authenticate and signInAutomatically then read those fields. Every failure goes
 * through handleSignInError, which reports the error to the navigator and returns either a
 * retryable failure or a permanent one. The overriding getters return a fixed step code, a retry
 * count of 3 and a default code taken from retryDelay.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;

public class BulkAutoSignInTask extends EnrollmentStep {
    private static final String TAG = BulkAutoSignInTask.class.getSimpleName();
    private final WebServiceFactory webServiceClient;
    private final SettingsStore7 settings;
    private final CertServiceClient signInFactory;
    /**
     * Returned by getDefaultCode. It starts at 510 and is set to 500 only when sign-in is skipped.
     */
    private int retryDelay = 510;
    private String password;
    private String username;
    private String domain;

    public BulkAutoSignInTask(ControlApplication app, EnrollmentExecutor executor, AppComponent appComponent, CertServiceClient signInFactory) {
        super(app, executor);
        this.webServiceClient = appComponent.getWebServiceFactory();
        this.settings = app.getSettingsManager().getSettingsStore();
        this.signInFactory = signInFactory;
    }

    private EnrollmentResult signInAutomatically(String signInUsername, String signInDomain) {
        // The result carries the outcome: getPort holds the error code and getPath the message, as
        // the log line below uses them.
        ManagerEndpoint result = signInFactory.createSignIn(signInUsername, signInDomain, false).call();
        // Codes 1005 and 3 are treated as network errors, which give a retryable failure rather
        // than a permanent one.
        if (result.getPort() == 1005 || result.getPort() == 3) {
            return handleSignInError(EnrollmentError2.ERROR_NETWORK_CONNECTION_ERROR);
        }
        // An unset port means success. Credentials are saved, the two pending settings are removed
        // and a login-status event is broadcast.
        if (result.isPortUnset()) {
            // Takes username and password from the fields but the domain from the argument;
            // createResult passes this.domain, so both come from the same source.
            SharedDeviceUtils.saveCredentials(this.username, signInDomain, this.password);
            this.settings.remove("enrollment.bulk.pendingFirstSharedUser");
            this.settings.remove("attribute.marker");
            IntentScheduler.broadcastToSelf(getApplication(), EventFactory.createEvent(Event.SHARED_DEVICE_LOGIN_STATUS_CHANGE));
            return EnrollmentResult.success();
        }
        FileLogger.logErrorMessages(TAG, "Auto sign in failed with error code: " + result.getPort() + " and error message: " + result.getPath());
        return handleSignInError(EnrollmentError2.ERROR_BULK_SIGN_IN_FAILED);
    }

    /**
     * Only a network connection error gives a retryable failure. No internet and every other error
     * are permanent, and the default case also passes 500 to reportError.
     */
    private EnrollmentResult handleSignInError(EnrollmentError2 error) {
        switch (error) {
            case ERROR_NETWORK_CONNECTION_ERROR:
                getNavigator().reportErrorCode(error, 2000);
                return EnrollmentResult.failure();
            case ERROR_NO_INTERNET_CONNECTION:
                getNavigator().reportErrorCode(error, 2000);
                return EnrollmentResult.permanentFailure();
            default:
                getNavigator().reportError(error, 500, 2000);
                return EnrollmentResult.permanentFailure();
        }
    }

    /**
     * Reads the username, password and domain fields, so createResult must fill them first. An
     * empty domain falls back to the "Domain" setting and, if that is still empty, is sent as an
     * empty string.
     */
    EnrollmentResult authenticate() {
        if (TextUtils.isEmpty(this.domain)) {
            // Written back to the field, so signInAutomatically later receives this fallback
            // domain as well.
            this.domain = this.settings.getValue("Domain");
        }
        MixedAuth auth = new MixedAuth();
        String cachedId = NativeHelper.getCachedId();
        String value = this.settings.getValue("BILLING_ID");
        auth.setAppAccessKey(cachedId);
        auth.setAppId("maas360");
        auth.setAppVersion("1.0");
        auth.setBillingId(value);
        auth.setUserName(this.username);
        auth.setPassword(this.password);
        String authDomain = this.domain;
        if (TextUtils.isEmpty(authDomain)) {
            authDomain = "";
        }
        auth.setDomain(authDomain);
        auth.setPlatformID("5");
        MixedAuth response = (MixedAuth) this.webServiceClient.getWebServiceClient().execute(auth);
        if (response != null && response.isRequestSuccessful()) {
            return EnrollmentResult.success();
        }
        if (response == null) {
            FileLogger.logErrorMessages(TAG, "Auto sign in auth response was null");
        } else {
            FileLogger.logErrorMessages(TAG, "Auto sign in failed, httpStatusCode=" + response.getHttpStatusCode() + " errorCode=" + response.getErrorCode() + " errorDescription=" + response.getErrorDescription());
            // An attached exception is mapped to a retryable network error. A failed response
            // without one, or a null response, becomes a permanent sign-in failure.
            if (response.getException() != null) {
                FileLogger.logError(TAG, response.getException());
                return handleSignInError(EnrollmentError2.ERROR_NETWORK_CONNECTION_ERROR);
            }
        }
        return handleSignInError(EnrollmentError2.ERROR_BULK_SIGN_IN_FAILED);
        }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "Performing bulk auto signin");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_signing_in);
        EnrollmentConfig config = getStatusHandler();
        // A missing config, or one not ready for default sign-in, counts as success because there
        // is nothing to do.
        if (config == null || !config.isDefaultSignInReady()) {
            StringBuilder append = new StringBuilder().append("Bulk enrollment auto sign in not required. config=").append(config);
            // For example, with a null config the log ends "config=null"; with a config that is
            // not ready, " isDefaultSignIn=false" is appended.
            Object suffix = "";
            if (config != null) {
                suffix = " isDefaultSignIn=" + config.isDefaultSignInReady();
            }
            FileLogger.logInfoMessages(TAG, append.append(suffix).toString());
            this.retryDelay = 500;
            return EnrollmentResult.success();
        } else if (!ControlUtils.isContextReady()) {
            return handleSignInError(EnrollmentError2.ERROR_NO_INTERNET_CONNECTION);
        } else {
            this.username = config.getSignInUsername();
            this.password = config.getSignInPassword();
            this.domain = config.getSignInDomain();
            EnrollmentResult authenticationResult = authenticate();
            // Sign-in runs only after authentication succeeds; any other result from authenticate
            // is returned unchanged.
            if (authenticationResult.getValue() == EnrollmentResult.EnrollmentResultValue.SUCCESS) {
                return signInAutomatically(this.username, this.domain);
            }
            return authenticationResult;
        }
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return this.retryDelay;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }
}
