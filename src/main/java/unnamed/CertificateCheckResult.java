/*
 * Immutable outcome of a certificate check: a success flag, a numeric error type, and an optional
 * message and cause, built through static factories. logResult writes failures to the debug log.
 */
package unnamed;

import android.util.Log;

import javax.annotation.Nullable;

public class CertificateCheckResult {
    /**
     * Shared success instance with error type 3, so defaultResult never allocates.
     */
    private static final CertificateCheckResult SUCCESS = new CertificateCheckResult(true, 3, 1, null, null, -1);

    final boolean success;
    final int errorType;
    @Nullable
    final String errorMessage;
    @Nullable
    final Throwable cause;

    private CertificateCheckResult(
            boolean success,
            int errorType,
            int code,
            @Nullable String errorMessage,
            @Nullable Throwable cause,
            long timestamp) {

        this.success = success;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    @Deprecated
    static CertificateCheckResult defaultResult() {
        return SUCCESS;
    }

    /**
     * Failure with error type 1 and no cause.
     */
    static CertificateCheckResult failure(String message) {
        return new CertificateCheckResult(
                false,
                1,
                5,
                message,
                null,
                -1);
    }

    /**
     * Same as failure, but keeps the throwable so logResult can print it.
     */
    static CertificateCheckResult failureWithCause(
            String message,
            Throwable th) {

        return new CertificateCheckResult(
                false,
                1,
                5,
                message,
                th,
                -1);
    }

    /**
     * Success whose error type is chosen by the caller instead of the fixed 3.
     */
    public static CertificateCheckResult successWithTimeout(int errorType, long timestamp) {
        return new CertificateCheckResult(true, errorType, 1, null, null, timestamp);
    }

    /**
     * Always a failure. Only the type, message and optional cause vary.
     */
    static CertificateCheckResult createResult(
            int errorType,
            int code,
            String errorMessage,
            @Nullable Throwable th) {

        return new CertificateCheckResult(
                false,
                errorType,
                code,
                errorMessage,
                th,
                -1);
    }

    @Nullable
    String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Successes are never logged. Failures are logged only when the tag is loggable at level 3
     * (Log.DEBUG), with the cause attached when present.
     */
    final void logResult() {
        if (!success && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (cause != null) {
                Log.d("GoogleCertificatesRslt", this.getErrorMessage(), cause);
            } else {
                Log.d("GoogleCertificatesRslt", this.getErrorMessage());
            }
        }
    }

    CertificateCheckResult(
            boolean success,
            int errorType,
            int code,
            String errorMessage,
            Throwable th,
            long timestamp,
            byte[] data) {
        this(false, 1, 5, null, null, -1);
    }
}
