/*
 * Binder interface for asking a remote service to update a package. asInterface returns the local
 * implementation when the binder is in the same process and otherwise wraps it in Proxy2, which
 * turns each call into a transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPackageUpdateService extends IInterface {
    Bundle requestPackageUpdate(String packageName, Bundle params) throws RemoteException;

    public static abstract class Stub extends BinderBase2 implements IPackageUpdateService {
        /**
         * A null binder yields null; the descriptor queried here is the same one Proxy2 passes to
         * its superclass.
         */
        public static IPackageUpdateService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface interface1 = binder.queryLocalInterface("com.google.android.finsky.services.IPackageUpdateService");
            if (interface1 instanceof IPackageUpdateService) {
                return (IPackageUpdateService) interface1;
            }
            return new Proxy2(binder);
        }

        public static class Proxy2 extends RemoteProxy implements IPackageUpdateService {
            Proxy2(final IBinder remote) {
                super(remote, "com.google.android.finsky.services.IPackageUpdateService");
            }

            @Override
            public Bundle requestPackageUpdate(final String packageName, final Bundle params) throws RemoteException {
                // The arguments are written name first, then bundle, the order the receiving side
                // must read them, and sent as transaction code 2; the reply parcel is recycled
                // after the Bundle is read from it.
                final Parcel request1 = newRequestParcel();
                request1.writeString(packageName);
                ParcelUtils.writeBundle(request1, params);
                final Parcel parcel = transactRemote(2, request1);
                final Bundle response = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                parcel.recycle();
                return response;
            }
        }
    }
}
