/*
 * Defines a three-call Binder IPC interface with a stub-side factory. asInterface returns the
 * binder's own local implementation when the binder is in the same process and implements this
 * interface. Otherwise it wraps the binder in a proxy that marshals each call. Every proxy call
 * writes the interface token and its arguments, makes a synchronous transact with code 1 for the
 * version, 2 for the permission check and 3 for the session token, then rethrows any remote
 * exception before reading the reply. The transaction codes and the write order must match what
 * the remote side reads.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteAccessApi extends IInterface {
    boolean checkPermission(int i, String str) throws RemoteException;

    int getVersion() throws RemoteException;

    String getSessionToken() throws RemoteException;

    public static abstract class RemoteAccessApiStub extends Binder implements RemoteAccessApi {
        public static RemoteAccessApi asInterface(IBinder iBinder) {
            // A null binder gives a null interface rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.teamviewer.IRemoteAccessApiInterface");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteAccessApi)) {
                return new RemoteAccessApiProxy(iBinder);
            }
            return (RemoteAccessApi) queryLocalInterface;
        }

        private static class RemoteAccessApiProxy implements RemoteAccessApi {
            private IBinder remote;

            RemoteAccessApiProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.teamviewer.IRemoteAccessApiInterface");
                    // Flag 0 makes this a blocking call that waits for the reply parcel.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException throws any exception the remote side wrote into the reply,
                    // before the result is read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // a read throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean checkPermission(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.teamviewer.IRemoteAccessApiInterface");
                    // The int is written before the string, and the receiving side must read them
                    // in that order.
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    // The boolean travels as an int, and any nonzero value means true.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getSessionToken() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.teamviewer.IRemoteAccessApiInterface");
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
