/*
 * Client side of a one-method Binder interface that sends a single string to a service.
 * asInterface turns an IBinder into a BackgroundService. It returns an object from the same
 * process directly, or wraps a remote binder in Proxy. Proxy packs each call into a Parcel and
 * runs a transact that blocks until the reply arrives.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BackgroundService extends IInterface {

    void sendMessage(String message) throws RemoteException;

    public static abstract class Stub extends Binder implements BackgroundService {

        private static class Proxy implements BackgroundService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Writes the descriptor first so the receiving side can check which interface
                    // the call is for before it reads the message.
                    data.writeInterfaceToken("com.ibm.security.enforcer.mdmIntegration.BackgroundServiceAPI");
                    data.writeString(message);
                    // Code 2 with flags 0 is a synchronous call, and readException then rethrows
                    // any exception the remote side reported.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        public static BackgroundService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface("com.ibm.security.enforcer.mdmIntegration.BackgroundServiceAPI");
            if (iface != null && iface instanceof BackgroundService) {
                return (BackgroundService) iface;
            }
            return new Proxy(binder);
        }
    }
}
