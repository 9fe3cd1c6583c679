/*
 * Deprecated contract for looking up accounts through an ApiClient4: each call returns a
 * PendingResult, and the AccountResult subtype adds the resolved Account.
 */
package unnamed;

import android.accounts.Account;

@Deprecated
public interface AccountOperations {
    @Deprecated
    PendingResult<ApiResult2> getAccountInfo(ApiClient4 client, Account account);

    @Deprecated
    PendingResult<ApiResult2> getAccountsAsync(ApiClient4 client, boolean enabled);

    @Deprecated
    PendingResult<AccountResult> getAuthToken(ApiClient4 client, String accountType);

    @Deprecated
    public interface AccountResult extends ApiResult2 {
        Account getAccount();
    }
}
