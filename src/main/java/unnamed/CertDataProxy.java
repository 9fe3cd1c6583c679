/*
 * Client-side Binder proxy for the ICertData interface. Each method sends a fresh request parcel
 * under its own transaction code, 1 or 2, and reads exactly one value from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends RemoteServiceProxy implements ICertData {
    CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final ObjectWrapper getCertificateWrapper() throws RemoteException {
        Parcel transact = transact(1, createRequestParcel());
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transact.readStrongBinder());
        // Recycled only after its value is read; the parcel must not be touched afterwards.
        transact.recycle();
        return asInterface;
    }

    @Override
    public final int getCertificateFlags() throws RemoteException {
        Parcel transact = transact(2, createRequestParcel());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
