/*
 * Wraps a remote binder for the device security posture service with helpers for calling it.
 * createParcelWithToken obtains a Parcel stamped with the interface descriptor, and
 * transactOrThrow sends it, reads the remote exception status and recycles both parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class DeviceSecurityPostureProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor = "com.google.android.gms.auth.managed.deviceposture.internal.IDeviceSecurityPostureService";

    protected DeviceSecurityPostureProxy(IBinder binder, String descriptor) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The caller writes the call's arguments into the returned parcel and then hands it to
     * transactOrThrow, which recycles it.
     */
    protected final Parcel createParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is recycled in every case, so callers must not touch it afterwards.
     * readException turns an error written by the remote side into a thrown exception, and rethrow
     * lets checked ones such as RemoteException leave undeclared.
     */
    protected final void transactOrThrow(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(1, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable uncaughtException) {
            throw rethrow(uncaughtException);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
