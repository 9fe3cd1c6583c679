/*
 * Runs an account-setup call against a connected client. Execution casts the client to
 * AccountServiceClient and its service to AccountCallback4, then passes the account along with an
 * AccountCallback built on this operation. A failure result is a GmsStatusResult wrapping the
 * status.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

final class AccountOperation extends com.google.android.gms.common.api.internal.a_2 {
    final Account account;

    AccountOperation(AccountsClient accountsClient, ApiClient api, ApiClient4 apiClient, Account account) {
        super(api, apiClient);
        this.account = account;
    }

    @Override
    protected final ApiResult2 c(Status status) {
        return new GmsStatusResult(status);
    }

    @Override
    protected final void l(ApiClient.Callback2 callback) {
        ((AccountCallback4)((AccountServiceClient)callback).getService()).onAccountSetup(new AccountCallback(this), this.account);
    }
}
