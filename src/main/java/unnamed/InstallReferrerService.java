/*
 * Declares a Binder interface with one call that sends a Bundle and returns a Bundle.
 * Stub.asInterface returns the local implementation when the binder provides one, and otherwise a
 * Proxy. The Proxy writes the argument, runs the transaction through the ServiceProxy helpers and
 * reads the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends ServiceBinder implements InstallReferrerService {
        /**
         * Cast an IBinder object into an com.google.android.finsky.externalreferrer.IGetInstallReferrerService interface,
         * generating a proxy if needed.
         */
        public static InstallReferrerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // instanceof is false for null, so a binder with no local interface falls through to a
            // new Proxy.
            if ((iin instanceof InstallReferrerService)) {
                return (InstallReferrerService) iin;
            }
            return new InstallReferrerService.Stub.Proxy(obj);
        }

        public static class Proxy extends ServiceProxy implements InstallReferrerService {
            Proxy(IBinder remote) {
                super(remote);
            }


            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel _data = obtainData();
                ParcelCodec.writeParcelable(_data, bundle);
                Parcel _REPLY = transactAndReadReply(_data);
                Bundle _result = ParcelCodec.readParcelable(_REPLY, Bundle.CREATOR);
                // The reply is recycled only after the result has been read from it.
                _REPLY.recycle();
                return _result;
            }
        }
    }
}
