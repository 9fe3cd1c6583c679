/*
 * Base class for binder client proxies. A subclass calls createRequestParcel, which returns a
 * parcel already stamped with the interface descriptor, writes its arguments, and passes the
 * parcel to transactAndRead. That call makes a blocking transaction (flags 0) and rethrows any
 * exception the remote side wrote into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy2 implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // The reply is only checked for an exception and is never returned, so this suits
            // calls with no return value.
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            // Recycles the caller's request parcel too, so it must not be used after this call,
            // even if the call throws.
            parcel.recycle();
            obtain.recycle();
        }
    }

    protected RemoteServiceProxy2(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

}
