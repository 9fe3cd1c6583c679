/*
 * Handles the completion event of a blob validation web request. It reads the request handler's
 * result for the ticket and reports the outcome through the application's attestation callback.
 * Every FINISHED event ends in exactly one onAttestationFailed call, carrying a verdict and an
 * error code; other statuses do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.isv.ISVBlobValidator;

public class BlobValidationListener {
    private static final String TAG = "i53";

    @SubscribeForTicketEvents
    public void subscribeForTicketEvent(final Ticket ticket, final OperationStatus status) {
        AppComponent appComp = AppComponent.getInstance();
        WebServiceFactory webServiceFactory = appComp.getWebServiceFactory();
        // Default error code. It is replaced only when a verdict of 0 comes with a non-empty blob
        // error code.
        AttestationCallback.AttestationErrorCode errorCode = AttestationCallback.AttestationErrorCode.NETWORK_ERROR;
        // For any status other than FINISHED, the callback is never invoked.
        if (status == OperationStatus.FINISHED) {
            ResourceResult result = webServiceFactory.getRequestHandler()
                    .getResult(ticket);
            com.zalrenex.maas360.android.control.ControlApplication controlApplication =
                    com.zalrenex.maas360.android.control.ControlApplication.getInstance();
            AttestationCallback attestationCallback = controlApplication.getAttestationCallback();
            if (result == null) {
                FileLogger.logErrorMessages(TAG, "Validate Blob: No result for ticket for validate Blob");
                // A missing result is reported with verdict 0 and the NETWORK_ERROR default.
                attestationCallback.onAttestationFailed(0, errorCode);
                return;
            }
            ISVBlobValidator validator = (ISVBlobValidator) result.getResource();
            // A null resource and an unsuccessful request are both reported with verdict 0 and
            // NETWORK_ERROR. HTTP and error details are logged only when the validator exists.
            if (validator == null || !validator.isRequestSuccessful()) {
                FileLogger.logErrorMessages(TAG, "validate blob: request did not succeed");
                if (validator != null) {
                    FileLogger.logErrorMessages(TAG, "HttpStatus:" + validator.getHttpStatusCode());
                    FileLogger.logErrorMessages(TAG, "ErrorCode:" + validator.getErrorCode());
                    FileLogger.logErrorMessages(TAG, "Error Description:" + validator.getErrorDescription());
                }
                attestationCallback.onAttestationFailed(0, errorCode);
            } else {
                FileLogger.logInfoMessages(TAG, "Validate Blob request successful");
                // A successful request passes its validation result through as the verdict. A
                // nonzero verdict keeps NETWORK_ERROR as its code.
                int verdict = validator.getValidationResult();
                if (verdict == 0) {
                    FileLogger.logErrorMessages(TAG, "Blob validate failed with error code :  " + verdict);
                    String errorCodeStr = validator.getBlobErrorCode();
                    if (!TextUtils.isEmpty(errorCodeStr)) {
                        // valueOf throws IllegalArgumentException when the string names no
                        // AttestationErrorCode constant, and that exception escapes this handler.
                        errorCode = AttestationCallback.AttestationErrorCode.valueOf(errorCodeStr);
                    }
                }
                attestationCallback.onAttestationFailed(verdict, errorCode);
            }
        }
    }
}
