/*
 * Binder stub that decodes incoming callback transactions and dispatches them to the service
 * callback methods, writing a no-exception reply for each code it handles.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public abstract class GmsCallbacksStub extends BinderBase implements ServiceCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 carries an int, a binder and a bundle for onInitComplete; code 2 carries an int
        // and a bundle for onResult; code 3 carries an int, a binder and connection info for
        // onInitCompleteWithInfo. The read order must match the sender's write order.
        if (i == 1) {
            int readInt = parcel.readInt();
            IBinder readStrongBinder = parcel.readStrongBinder();
            Bundle bundle2 = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            onInitComplete(readInt, readStrongBinder, bundle2);
        } else if (i == 2) {
            int readInt2 = parcel.readInt();
            Bundle bundle3 = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            onResult(readInt2, bundle3);
        } else if (i != 3) {
            return false;
        } else {
            int readInt3 = parcel.readInt();
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            ConnectionInfo info = (ConnectionInfo) ParcelHelper.readTypedObject(parcel, ConnectionInfo.CREATOR);
            ParcelHelper.ensureFullyRead(parcel);
            onInitCompleteWithInfo(readInt3, readStrongBinder2, info);
        }
        parcel2.writeNoException();
        return true;
    }
}
