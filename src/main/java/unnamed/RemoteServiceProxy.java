/*
 * Serves as a base for Binder client proxies: createRequestParcel starts a request stamped with
 * the interface descriptor, and transact sends it on the held IBinder and returns the reply.
 * transact always recycles the request parcel; the reply is recycled only on a runtime exception,
 * so on success the caller owns it and must recycle it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel transact(int code, Parcel parcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            // Flags 0 make this a two-way call that blocks until the remote side returns its
            // reply.
            binder.transact(code, parcel, result, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller starts
            // reading results from it.
            result.readException();
        } catch (RuntimeException runtimeException) {
            result.recycle();
            throw runtimeException;
        } finally {
            parcel.recycle();
        }

        return result;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
