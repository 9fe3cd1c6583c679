/*
 * Exposes three account operations as Task2 results. Each call goes to a per-instance
 * AccountsClient with this client's getApiClient(), and ResultTasks converts the result: the first
 * through AccountInfoFunction, the other two into Void tasks.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

public class AccountClient extends ApiClient3<ApiClient.SaveDialogInfo.Options> {
    private final AccountOperations accountService = new AccountsClient();

    AccountClient(Context context) {
        super(
                context,
                WorkAccount.API,
                ApiClient.SaveDialogInfo.CLIENT_SETTINGS,
                ApiClient3.Settings.DEFAULT);
    }

    public Task2<Account> fetchAccount(String accountName) {
        // AccountInfoFunction receives this client and maps the getAuthToken result into the
        // Account the task yields.
        return ResultTasks.toTask(
                accountService.getAuthToken(getApiClient(), accountName), new AccountInfoFunction(this));
    }

    public Task2<Void> setAccount(Account account) {
        return ResultTasks.toVoidTask(accountService.getAccountInfo(getApiClient(), account));
    }

    public Task2<Void> setAccountEnabled(boolean enableAccounts) {
        return ResultTasks.toVoidTask(
                accountService.getAccountsAsync(getApiClient(), enableAccounts));
    }
}
