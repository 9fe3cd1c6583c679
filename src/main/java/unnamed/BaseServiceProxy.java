/*
 * Client-side base for Binder proxies: it holds the remote IBinder and the interface descriptor.
 * Subclasses call obtainRequestParcel, write their arguments, then hand the parcel to one of the
 * transact helpers, which send it either waiting for a reply or one-way and recycle it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseServiceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseServiceProxy(IBinder binder, String interfaceName) {
        this.remote = binder;
        this.descriptor = interfaceName;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        // The interface token lets the receiving stub check that the caller targets the expected
        // interface.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Sends synchronously (flag 0) and calls readException, so a remote exception written into the
     * reply is rethrown here. Both parcels are recycled in finally, so callers must not touch
     * dataParcel afterwards.
     */
    protected final void transactAndRead(int transactionCode, Parcel dataParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, dataParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            dataParcel.recycle();
            replyParcel.recycle();
        }
    }

    /**
     * Sends with flag 1, the one-way flag, and no reply parcel. Any throwable, including the
     * checked RemoteException, is rethrown unchecked through sneakyThrow.
     */
    protected final void transactOneway(int transactionCode, Parcel dataParcel) {
        try {
            try {
                this.remote.transact(1, dataParcel, null, 1);
            } finally {
                dataParcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
