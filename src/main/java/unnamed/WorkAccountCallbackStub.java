/*
 * Binder stub for the interface named in its constructor. It reads incoming transactions and hands
 * their data to setAccount or setEnabled.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;

public abstract class WorkAccountCallbackStub extends BaseBinderStub implements AccountCallback2 {
    public WorkAccountCallbackStub() {
        super("com.google.android.gms.auth.account.IWorkAccountCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        boolean booleanValue;
        Account account;
        // Code 1 carries an Account, and code 2 carries an int flag where any nonzero value means
        // true. Other codes return false, marking them as not handled here.
        if (code == 1) {
            account = (Account) ParcelUtils2.readParcelable(data, Account.CREATOR);
            ParcelUtils2.finishRead(data);
        } else if (code != 2) {
            return false;
        } else {
            int i = ParcelUtils2.HEADER;
            if (data.readInt() != 0) {
                booleanValue = true;
            } else {
                booleanValue = false;
            }
            ParcelUtils2.finishRead(data);
            setEnabled(booleanValue);
            return true;
        }
        setAccount(account);
        return true;
    }
}
