/*
 * Client-side Binder proxy for the sign-in service interface named in the constructor. signIn
 * writes a request and a callback into a parcel and sends it with transaction code 12.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends BaseServiceProxy implements IInterface {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(VersionedParcelable signInRequest, StatusCallback callback) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // The request is written before the callback, and the receiving side must read them in
        // that same order.
        ParcelWriter.writeParcelable(parcel, signInRequest);
        ParcelWriter.writeInterface(parcel, callback);
        transactAndRead(12, parcel);
    }
}
