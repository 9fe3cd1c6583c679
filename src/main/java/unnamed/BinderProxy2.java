/*
 * Wraps an IBinder and its interface descriptor so subclasses can make Binder calls.
 * newRequestParcel starts a request with the interface token, the subclass writes its arguments,
 * and transactAndCheck sends it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Class provides thin layer on top of Binder.
 *
 */
public class BinderProxy2 implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy2(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.descriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void transactAndCheck(int code, Parcel requestParcel) {
        Parcel reply = null;
        try {
            reply = Parcel.obtain();
            binder.transact(code, requestParcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            // Rethrow unchanged without declaring the checked exception
            throw sneakyThrow(e);
        } finally {
            // The request is recycled too, so callers must not use it after this call.
            requestParcel.recycle();
            if (reply != null)
                reply.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
