/*
 * Binder base class that registers itself as its own interface and passes every incoming
 * transaction to onTransactInternal. User transaction codes must first carry the matching
 * interface token, while codes above that range are first offered to the base Binder handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {

    protected InterfaceBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION. Only system codes above it reach
        // super.onTransact, and a code that super does not handle still falls through to
        // onTransactInternal.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactInternal(code, data, reply, flags);
    }

    protected boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
