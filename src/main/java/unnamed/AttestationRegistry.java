/*
 * Runs one Play Integrity attestation and reports it through the inherited onValidationFailed and
 * onValidationSucceeded handlers. startValidation fetches a server nonce, turns it into an
 * integrity token through a RequestLoader, uploads the token with validateIntegrityToken and
 * judges the reply. Retries happen at two levels. getIntegrityTokenWithRetry sleeps and repeats in
 * place when the token request fails with a transient error from errorCodes. A validation reply
 * with error code 709 hands the whole run to a RetryScheduler built from createRetryConfig.
 * InstanceHolder creates the single instance lazily.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v20.playintegrity.GetIntegrityNonceResource;
import com.zalrenex.maas360.android.webservices.resources.v20.playintegrity.IntegrityValidationResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class AttestationRegistry extends PolicyHandler2 {
    private static final String TAG = "o55";
    /**
     * Transient error codes and their names; filled once by the constructor and only read by
     * isRetryableError.
     */
    private final Map<String, String> errorCodes = new HashMap();

    /**
     * The instance is built on the first getInstance call, since the JVM initialises this holder
     * only then and only once.
     */
    private static class InstanceHolder {
        public static PolicyHandler2 instance = new AttestationRegistry();
    }

    static String getTag() {
        return TAG;
    }

    public static PolicyHandler2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Blocks until the token arrives. A transient failure, as isRetryableError judges it, is
     * rethrown so getIntegrityTokenWithRetry tries again. Other failures and an interruption are
     * logged and give null, which ends that loop.
     */
    private String requestIntegrityToken(String nonce, RequestLoader integrityManager) throws ExecutionException {
        String str = null;
        try {
            str = TaskAwaiter.await(integrityManager.load(ValueModel.builder().setNonce(nonce).build())).token();
        } catch (ExecutionException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Failed to get integrityTokenResponse");
            if (isRetryableError(e)) {
                throw e;
            }
        } catch (InterruptedException e) {
            FileLogger.logErrorWithDetails(TAG, e, "integrityToken task interrupted");
        }
        return str;
    }

    // Transient Play Integrity error codes and names that are worth retrying
    private void initErrorCodes() {
        this.errorCodes.put("-8", "TOO_MANY_REQUESTS");
        this.errorCodes.put("-12", "GOOGLE_SERVER_UNAVAILABLE");
        this.errorCodes.put("-17", "CLIENT_TRANSIENT_ERROR");
        this.errorCodes.put("-100", "INTERNAL_ERROR");
    }

    /**
     * Substring test of the exception message and of its cause's message against every code and
     * every name in errorCodes. A missing message counts as empty and matches nothing. A message
     * containing "-12" or "GOOGLE_SERVER_UNAVAILABLE" gives true.
     */
    private boolean isRetryableError(Throwable throwable) {
        String exceptionMessage = TextUtils.isEmpty(throwable.getMessage()) ? "" : throwable.getMessage();
        String exceptionCause = (throwable.getCause() == null || TextUtils.isEmpty(throwable.getCause().getMessage())) ? "" : throwable.getCause().getMessage();
        for (Map.Entry<String, String> entry : this.errorCodes.entrySet()) {
            if (exceptionMessage.contains(entry.getKey()) || exceptionMessage.contains(entry.getValue()) || exceptionCause.contains(entry.getKey()) || exceptionCause.contains(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every path ends in one outcome: onValidationFailed, onValidationSucceeded, or a scheduled
     * retry through retryAttestation. Any exception is caught below and counts as a failure.
     */
    @Override
    public void startValidation(boolean isRealtime, boolean isRetry) {
        try {
            // A run that was not started by a scheduled retry first cancels any retry still
            // pending.
            if (!isRetry) {
                new RetryScheduler(createRetryConfig(isRealtime), getControlApplication(), null).cancel();
            }
            if (isPlayServicesUnavailable()) {
                FileLogger.logErrorMessages(TAG, "Google play service not available on device");
                onValidationFailed(isRealtime);
                return;
            }
            // Taken before the nonce fetch, so the expiry window below also spans the fetch and
            // every token attempt with its backoff sleeps.
            long nonceTime = System.currentTimeMillis();
            FileLogger.logInfoMessages(TAG, "Start getting Nonce at: " + nonceTime);
            String nonce = fetchNonce();
            if (TextUtils.isEmpty(nonce)) {
                FileLogger.logErrorMessages(TAG, "Nonce response empty");
                onValidationFailed(isRealtime);
                return;
            }
            String token = getIntegrityTokenWithRetry(nonce, ConfigLookup.create(getControlApplication()), 5000);
            if (TextUtils.isEmpty(token)) {
                FileLogger.logErrorMessages(TAG, "Failed to get integrity token");
                onValidationFailed(isRealtime);
                return;
            }
            long uploadTime = System.currentTimeMillis();
            // The nonce is treated as expired after 40 minutes
            if (uploadTime - nonceTime >= 2400000L) {
                FileLogger.logErrorMessages(TAG, "Nonce expired so not uploading token nonceTime: " + nonceTime
                        + " uploadIntegrityToken time: " + uploadTime);
                onValidationFailed(isRealtime);
                return;
            }
            // True once the scheduled retry counter has reached its limit of 3; it is sent as
            // shouldFailForBlankData in the validation request.
            boolean isLastIntegrityWebserviceRetry = new RetryScheduler(createRetryConfig(isRealtime), getControlApplication(), null).isMaxRetriesReached();
            FileLogger.logInfoMessages(TAG, "Start uploadIntegrityToken at: " + uploadTime + " realtime: " + isRealtime
                    + " isLastIntegrityWebserviceRetry: " + isLastIntegrityWebserviceRetry);
            IntegrityValidationResource validationResponse = validateIntegrityToken(token, isRealtime, isLastIntegrityWebserviceRetry);
            // Checked before the success test, so a 709 reply is neither a pass nor a fail. The
            // run is rescheduled, and its outcome comes later from the retried run or from the
            // RetryCallback.
            if (validationResponse != null && validationResponse.getErrorCode() == 709) {
                FileLogger.logInfoMessages(TAG, "Play Integrity validation failed but got retry error code, trying again");
                retryAttestation(createRetryConfig(isRealtime), isRealtime);
                return;
            }
            // A request that succeeded can still carry a failed verdict.
            if (validationResponse != null && validationResponse.isRequestSuccessful()) {
                if (validationResponse.isValidationFailed()) {
                    FileLogger.logErrorMessages(TAG, "Play Integrity validation failed");
                    onValidationFailed(isRealtime);
                    return;
                }
                FileLogger.logInfoMessages(TAG, "Play integrity validation successful");
                onValidationSucceeded(isRealtime);
                return;
            }
            // Reached for a null response or an unsuccessful request; the code and description are
            // logged only when a response exists.
            FileLogger.logErrorMessages(TAG, "Integrity validation request failed."
                    + (validationResponse != null
                    ? " errorCode=" + validationResponse.getErrorCode() + " errorDescription=" + validationResponse.getErrorDescription()
                    : ""));
            onValidationFailed(isRealtime);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while play integrity validation");
            onValidationFailed(isRealtime);
        }
    }

    public ControlApplication getControlApplication() {
        return controlApplication;
    }

    /**
     * Makes up to four token requests. The loop ends at the first request that returns, whether
     * with a token or with null from a non-transient failure. It gives null once retryCount passes
     * 3. Only an ExecutionException from a transient failure leads to another attempt.
     */
    public String getIntegrityTokenWithRetry(String challengeString, RequestLoader integrityManager, int delay) {
        String str;
        long currentTime = System.currentTimeMillis();
        FileLogger.logInfoMessages(TAG, "Start getIntegrityToken at: " + currentTime);
        int retryCount = 0;
        while (true) {
            if (retryCount > 3) {
                str = null;
                break;
            }
            FileLogger.logInfoMessages(TAG, "Play Integrity API call attempt count: " + retryCount);
            // Exponential backoff: no wait on the first attempt, then delay, 2 * delay, 4 * delay
            int backoffDelay = retryCount > 0 ? (1 << (retryCount - 1)) * delay : 0;
            retryCount++;
            try {
                if (backoffDelay > 0) {
                    try {
                        // An interrupted sleep is logged and the attempt goes ahead anyway.
                        Thread.sleep(backoffDelay);
                    } catch (InterruptedException e) {
                        FileLogger.logErrorMessages(TAG, "Integrity API delay interrupted");
                    }
                }
                str = requestIntegrityToken(challengeString, integrityManager);
                break;
            } catch (ExecutionException e2) {
            }
        }
        return str;
    }

    /**
     * Requests a nonce for the stored BILLING_ID and CSN through the shared resource preparer and
     * web service. Null means there was no response or the request failed. An empty nonce from a
     * successful response is returned as is and rejected by startValidation.
     */
    public String fetchNonce() {
        String billingId = AnalyticsTracker.getValue("BILLING_ID");
        String cSN = AnalyticsTracker.getValue("CSN");
        GetIntegrityNonceResource nonceRequest = new GetIntegrityNonceResource();
        nonceRequest.setBillingId(billingId);
        nonceRequest.setCsn(cSN);
        GetIntegrityNonceResource pPushnonceResponse = (GetIntegrityNonceResource) ServiceLocator.getResourcePreparer().prepare(nonceRequest);
        pPushnonceResponse = ServiceLocator.getWebService().fetchIntegrityNonce(pPushnonceResponse);
        if (pPushnonceResponse == null || !pPushnonceResponse.isRequestSuccessful()) {
            FileLogger.logErrorMessages(TAG, "Nonce response unsuccessful");
            return null;
        }
        String nonce = pPushnonceResponse.getNonce();
        return nonce;
    }

    /**
     * Shared by every RetryScheduler here, so cancel, isMaxRetriesReached and retry all see the
     * same action and counter key. isRealtime travels as a string extra for the retried run.
     */
    protected RetryConfig createRetryConfig(boolean isRealtime) {
        return new RetryConfig.Builder().setAction("dpc.native.attestation.retryAttestation").setReceiverClass(ScheduledEventReceiver.class).setMaxRetries(3).setRetryCountKey("dpc.attestation.integrityWebserviceRetries").setRetryInterval(5).putExtra("EXTRA_IS_REALTIME", String.valueOf(isRealtime)).setExponentialBackoff(true).build();
    }

    /**
     * If scheduling fails or the retry limit is used up, the callback reports a validation
     * failure, so the run still ends with an outcome.
     */
    protected void retryAttestation(RetryConfig retryConfig, final boolean isRealtime) {
        RetryCallback callback = new RetryCallback() {
            @Override
            public void onRetryFailed() {
                FileLogger.logErrorMessages(AttestationRegistry.getTag(), "Failed to retry");
                AttestationRegistry.this.onValidationFailed(isRealtime);
            }

            @Override
            public void onMaxRetriesReached() {
                FileLogger.logErrorMessages(AttestationRegistry.getTag(), "Exceeded retries");
                AttestationRegistry.this.onValidationFailed(isRealtime);
            }
        };
        new RetryScheduler(retryConfig, getControlApplication(), callback).retry();
    }

    /**
     * startValidation passes its isRealtime flag as isEnrollmentOnGoing. The web service result is
     * returned unchanged and may be null.
     */
    public IntegrityValidationResource validateIntegrityToken(String token, boolean isEnrollmentOnGoing, boolean isLastIntegrityWebserviceRetry) {
        String billingId = AnalyticsTracker.getValue("BILLING_ID");
        String cSN = AnalyticsTracker.getValue("CSN");
        IntegrityValidationResource validationRequest = new IntegrityValidationResource();
        validationRequest.setBillingId(billingId);
        validationRequest.setCsn(cSN);
        validationRequest.setIntegrityToken(token);
        validationRequest.setEnrollmentOnGoing(isEnrollmentOnGoing);
        validationRequest.setShouldFailForBlankData(isLastIntegrityWebserviceRetry);
        validationRequest = (IntegrityValidationResource) ServiceLocator.getResourcePreparer().prepare(validationRequest);
        return ServiceLocator.getWebService().validateIntegrity(validationRequest);
    }

    /**
     * Private, so InstanceHolder's instance is the only one; the error table is filled before any
     * validation runs.
     */
    private AttestationRegistry() {
        initErrorCodes();
    }
}
