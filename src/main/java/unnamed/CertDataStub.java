/*
 * Server side of the Binder interface named by the ICertData descriptor. asInterface returns the
 * local object when the binder lives in this process and a CertDataProxy otherwise, and
 * handleTransaction answers incoming calls from the abstract getters.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BinderBase implements ICertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static ICertData asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (localInterface instanceof ICertData) {
            return (ICertData) localInterface;
        }
        return new CertDataProxy(binder);
    }

    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 replies with the certificate wrapper and code 2 with the flags int.
        // writeNoException comes before each payload so the reply matches what the caller reads;
        // any other code returns false as unhandled.
        if (i == 1) {
            ObjectWrapper certificateWrapper = getCertificateWrapper();
            parcel2.writeNoException();
            ParcelHelper.writeInterface(parcel2, certificateWrapper);
        } else if (i != 2) {
            return false;
        } else {
            int certificateFlags = getCertificateFlags();
            parcel2.writeNoException();
            parcel2.writeInt(certificateFlags);
        }
        return true;
    }
}
