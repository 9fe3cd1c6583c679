/*
 * Android IInterface callback that reports an account setup, a boolean status change and a string
 * token result.
 */
package unnamed;

import android.accounts.Account;
import android.os.IInterface;

public interface AccountCallback4 extends IInterface {
    void onAccountSetup(AccountCallback2 callback, Account account);

    void onStatusChanged(boolean status);

    void onTokenResult(AccountCallback2 callback, String result);
}
