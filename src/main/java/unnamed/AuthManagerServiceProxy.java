/*
 * Binder client for the service descriptor given to BinderProxy: getAccountBundle writes the
 * account into a parcel, sends transaction 7, reads a Bundle from the reply and recycles that
 * reply before returning.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AuthManagerServiceProxy extends BinderProxy implements AuthManagerService {
    AuthManagerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.auth.IAuthManagerService");
    }

    @Override
    public final Bundle getAccountBundle(Account account) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils2.writeParcelable(data, account);
        Parcel reply = transact(7, data);
        Bundle bundle = (Bundle) ParcelUtils2.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }
}
