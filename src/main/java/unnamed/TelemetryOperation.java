/*
 * The failed result is the Status itself. Execution casts the client to ServiceClient and its
 * service to ServiceInterface, then uploads the client's payload with a TelemetryCallback bound to
 * this operation.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * API operation that forwards its request to the bound service.
 */
final class TelemetryOperation extends AbstractApiTask {

    TelemetryOperation(ApiClient4 apiClient) {
        super(apiClient);
    }

    @Override
    protected final ApiResult2 createFailedResult(Status status) {
        return status;
    }

    @Override
    protected final void doExecute(ApiClient.RemoteClient client) {
        final ServiceClient serviceClient = (ServiceClient) client;
        ((ServiceInterface) serviceClient.getService()).upload(new TelemetryCallback(this),
                serviceClient.getPayload());
    }
}
