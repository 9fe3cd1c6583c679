/*
 * Reacts to ticket events. When a ticket reaches FINISHED, it executes the ticket and reports the
 * outcome of a nonce request to the attestation callback held by the device store. Each failure
 * path logs details and calls onBlobValidated with false and the same message. On success it
 * passes true, with the nonce itself as the second argument. Events in any other status do nothing
 * beyond fetching the service factory.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.isv.GetISVNonce;

/*
 * Handles the Ticket and the relevant Callback.
 */
public class NonceTicketHandler {

    private static final String TAG = "k53";

    @SubscribeForTicketEvents
    public void subscribeForTicketEvent(Ticket ticket, OperationStatus status) {

        // The factory is fetched before the status check, so the lookup happens even for events
        // that are not FINISHED.
        WebServiceFactory serviceFactory = AppComponent.getInstance().getWebServiceFactory();

        if (status == OperationStatus.FINISHED) {
            ResourceResult resourceResult = serviceFactory.getExecutor().execute(ticket);
            final AttestationCallback cb = ControlApplication.getInstance().getDeviceStore();

            if (resourceResult == null) {
                FileLogger.logErrorMessages(TAG, "No result for ticket in Get Nonce");
                cb.onBlobValidated(false, "Unable to get Nonce from server");
                return;
            }

            // The cast expects a GetISVNonce resource; any other resource type throws
            // ClassCastException.
            GetISVNonce isvNonce = (GetISVNonce) resourceResult.getResource();

            if (isvNonce == null || !isvNonce.isRequestSuccessful()) {
                FileLogger.logErrorMessages(TAG, "Request for Nonce did not succeed");
                if (isvNonce != null) {
                    // Status code, error code and description are logged only when a response
                    // object exists; a null resource skips them.
                    FileLogger.logErrorMessages(TAG, "HttpStatus:" + isvNonce.getHttpStatusCode());
                    FileLogger.logErrorMessages(TAG, "ErrorCode:" + isvNonce.getErrorCode());
                    FileLogger.logErrorMessages(TAG, "Error Description:" + isvNonce.getErrorDescription());
                }
                cb.onBlobValidated(false, "Unable to get Nonce from server");
                return;
            }

            FileLogger.logInfoMessages(TAG, "Nonce request successful");
            String nonceValue = isvNonce.getNonce();
            // A null or empty nonce is treated as a failure even though the request itself
            // succeeded.
            if(TextUtils.isEmpty(nonceValue)){
                FileLogger.logErrorMessages(TAG,"Nonce request fail because no Nonce fond in response.");
                cb.onBlobValidated(false, "Unable to get Nonce from server");
            } else {
                // On success the second argument carries the nonce value rather than an error
                // message.
                cb.onBlobValidated(true, nonceValue);
            }
        }

    }


}
