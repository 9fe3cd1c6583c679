/*
 * Asks the account service behind the given binder for the bundle of the stored account, and turns
 * a null reply into an IOException, so callers get a non-null Bundle or an exception.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;

public final class AccountBundleCall implements RemoteBinderParser {
    public final Account account;

    public AccountBundleCall(Account account) {
        this.account = account;
    }

    @Override
    public final Object parseFromBinder(IBinder binder) throws RemoteException, IOException {
        Bundle bundle = AccountServiceProxy.asInterface(binder).getAccountBundle(this.account);
        if (bundle != null) {
            return bundle;
        }
        throw new IOException("Service call returned null.");
    }
}
