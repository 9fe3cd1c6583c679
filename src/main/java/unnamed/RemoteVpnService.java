package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface of the VPN app's remote service: runs a profile command ("update_profile",
 * "remove_profile", "remove_all_profiles") with its data and returns the result map, whose
 * "result_code" is "success" when the command worked.
 */
public interface RemoteVpnService extends IInterface {

    Map<String, String> executeCommand(String command, Bundle data) throws RemoteException;

    /**
     * Turns the VPN app's binder into this interface.
     */
    abstract class Stub extends Binder implements RemoteVpnService {
        private static final String DESCRIPTOR = "com.zalrenex.maas360.android.maas360vpn.aidl.IVpnRemoteService";

        static final int TRANSACTION_executeCommand = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * A binder of this process is returned as it is; a remote one gets a proxy.
         */
        public static RemoteVpnService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface instanceof RemoteVpnService) {
                return (RemoteVpnService) iface;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements RemoteVpnService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Map<String, String> executeCommand(String command, Bundle data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(command);
                    if (data != null) {
                        request.writeInt(1);
                        data.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    remote.transact(TRANSACTION_executeCommand, request, reply, 0);
                    reply.readException();
                    return reply.readHashMap(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
