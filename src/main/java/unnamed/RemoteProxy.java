/*
 * Base for Binder client proxies that send one-way calls tagged with a fixed interface descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        // The interface token must come first in the parcel so the receiving side can check the
        // descriptor before reading any arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final void transactAndRecycle(int transaction, Parcel data) throws RemoteException {
        try {
            // FLAG_ONEWAY with a null reply parcel returns without waiting for the remote side.
            // The finally block recycles data even when transact throws, so callers must not touch
            // the parcel afterwards.
            remote.transact(transaction, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
