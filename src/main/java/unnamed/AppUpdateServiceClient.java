/*
 * Client-side binder wrapper for the Play Core app-update service: every request parcel starts
 * with the service descriptor, and calls are sent one-way with no reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AppUpdateServiceClient implements IInterface {
    private final String descriptor;

    private final IBinder remote;

    protected AppUpdateServiceClient(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The interface token lets the receiving service check that the parcel was written for
        // this interface.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    protected final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, and the reply parcel is null, so the call returns at
            // once and no result comes back.
            this.remote.transact(i, parcel, null, 1);
        } finally {
            // The finally block recycles the parcel even when transact throws, so callers must not
            // use the parcel afterwards.
            parcel.recycle();
        }
    }
}
