/*
 * API task that carries out a call on the client's service and reports the outcome as a Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusResultCall extends AbstractApiTask {

    StatusResultCall(ApiClient4 client) {
        super(client);
    }

    @Override
    protected final ApiResult2 createResult(Status status) {
        return status;
    }

    @Override
    protected final void doExecute(ApiClient.Callback2 client) {
        ServiceClient callback = (ServiceClient) client;
        ServiceInterface service
                = (ServiceInterface) callback.getService();
        service.executeCall(
                new StatusCallbackAdapter(this),
                callback.getClientOptions());
    }
}
