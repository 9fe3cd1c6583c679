/*
 * Describes a Binder interface with three calls and gives callers a typed handle over an IBinder.
 * Stub.asInterface returns the object registered in the same process when there is one. Otherwise
 * it wraps the binder in Proxy2, which marshals each call into a Parcel, sends it with a fixed
 * transaction code and unmarshals the boolean reply. The descriptor token written first in each
 * request identifies the interface to the receiving side.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    /**
     * Built by swapping each '$' for '.', giving the dotted interface name used both for local
     * lookup and as the request token.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    boolean updateWithExtras(CustomTabsCallback callback, Bundle extras) throws RemoteException;

    class ParcelUtil {
        /**
         * Writes a presence flag before the value: 1 followed by the object's own fields, or a
         * lone 0 for null. This lets the reader know whether an object follows.
         */
        private static <T extends Parcelable> void writeParcelable(Parcel parcel, T param, int flags) {
            if (param != null) {
                parcel.writeInt(1);
                param.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements CustomTabsService {
        public static CustomTabsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iface = obj.queryLocalInterface(CustomTabsService.DESCRIPTOR);
                // A local object that does not implement this interface also falls back to the
                // proxy.
                return (CustomTabsService) (iface != null && iface instanceof CustomTabsService
                    ? (CustomTabsService) iface
                    : new CustomTabsService.Stub.Proxy2(obj));
            }
        }

        private static class Proxy2 implements CustomTabsService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(CustomTabsService.DESCRIPTOR);
                    parcel1.writeStrongInterface(callback);
                    // Transaction codes 2, 3 and 10 select warmup, newSession and
                    // updateWithExtras. They must match what the remote side dispatches on, or
                    // calls reach the wrong method.
                    remote.transact(3, parcel1, parcel2, 0);
                    // Rethrows any exception the remote side reported before the result is read. A
                    // nonzero int means true.
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public boolean updateWithExtras(CustomTabsCallback callback, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CustomTabsService.DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    CustomTabsService.ParcelUtil.writeParcelable(data, extras, 0);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(CustomTabsService.DESCRIPTOR);
                    parcel1.writeLong(flags);
                    remote.transact(2, parcel1, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
