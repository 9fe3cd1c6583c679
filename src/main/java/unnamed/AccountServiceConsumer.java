/*
 * Reports a fixed account to a remote auth service when called with a service client and a task
 * completion.
 */
package unnamed;

import android.accounts.Account;

public final class AccountServiceConsumer implements PairConsumer {
    public final ServiceCallback callback;
    public final Account account;

    public AccountServiceConsumer(ServiceCallback callback, Account account) {
        this.callback = callback;
        this.account = account;
    }

    /**
     * Both arguments are cast without checks: obj must be a ServiceClient and obj2 a
     * TaskCompletion, or a ClassCastException is thrown.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((GoogleAuthServiceProxy) ((ServiceClient) obj).getService()).reportAccount(new ServiceCallbackAdapter(this.callback, (TaskCompletion) obj2), this.account);
    }
}
