/*
 * Base for Binder client proxies: newRequestParcel starts a request stamped with the descriptor,
 * and transactRemote sends it and returns the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected Parcel transactRemote(int code, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();

        } catch (RuntimeException e) {
            reply.recycle();
            throw e;

        } finally {
            // The request parcel is recycled on every path; the caller recycles the returned
            // reply.
            data.recycle();
        }
        return reply;
    }
}
