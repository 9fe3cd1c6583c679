/*
 * A single API call that keeps an account name, asks the connected AccountService for a token
 * result for that account, and reports its answer through an OperationCallback tied to this
 * operation.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class RemoteRequestOperation extends com.google.android.gms.common.api.internal.a_2 {
    final String accountName;

    RemoteRequestOperation(AccountsClient accountsClient, ApiClient api, ApiClient4 apiClient, String accountName) {
        super(api, apiClient);
        this.accountName = accountName;
    }

    @Override
    protected final ApiResult2 c(Status status) {
        // Wraps the given status in an OperationResult that carries no other data.
        return new OperationResult(status, null);
    }

    /**
     * The client must be an AccountServiceClient; the callback passed to the service refers back
     * to this operation.
     */
    @Override
    protected final void l(ApiClient.Callback2 client) {
        ((AccountService) ((AccountServiceClient) client).getService())
                .onTokenResult(new OperationCallback(this), this.accountName);
    }
}
