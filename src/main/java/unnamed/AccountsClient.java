/*
 * Turns each account request into an operation object tied to WorkAccount.API and hands it to the
 * given client's runOperation, returning that pending result unchanged. A single Status made with
 * code 13 is shared by all callers through getErrorStatus.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class AccountsClient implements AccountOperations {
    private static final Status errorStatus = new Status(13);

    static Status getErrorStatus() {
        return errorStatus;
    }

    @Override
    public final PendingResult<AccountOperations.AccountResult> getAuthToken(ApiClient4 apiClient, String str) {
        return apiClient.runOperation(new RemoteRequestOperation(this, WorkAccount.API, apiClient, str));
    }

    @Override
    public final PendingResult<ApiResult2> getAccountInfo(ApiClient4 apiClient, Account account) {
        return apiClient.runOperation(new AccountOperation(this, WorkAccount.API, apiClient, account));
    }

    @Override
    public final PendingResult<ApiResult2> getAccountsAsync(ApiClient4 apiClient, boolean z) {
        return apiClient.runOperation(new AccountsAsyncOperation(this, WorkAccount.API, apiClient, z));
    }
}
