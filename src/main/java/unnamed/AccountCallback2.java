/*
 * Binder-style callback interface that delivers an enabled flag and an Account.
 */
package unnamed;

import android.accounts.Account;
import android.os.IInterface;

public interface AccountCallback2 extends IInterface {
    void setEnabled(boolean enabled);

    void setAccount(Account account);
}
