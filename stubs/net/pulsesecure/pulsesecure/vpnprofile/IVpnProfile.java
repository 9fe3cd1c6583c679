// Stand-in for the profile interface that the Pulse Secure VPN app serves to device managers
// (net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile). That app is a separate program and is not
// rebuilt: only an in-process implementation is reached through Stub.asInterface, so with no such
// app bound the managers' calls never start.
package net.pulsesecure.pulsesecure.vpnprofile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** VPN profiles kept by the Pulse Secure app, keyed by profile name; 0 is success. */
public interface IVpnProfile extends IInterface {

    int createConnection(String profileJson) throws RemoteException;

    String getConnection(String profileName) throws RemoteException;

    List<String> getAllConnections() throws RemoteException;

    int removeConnection(String profileName) throws RemoteException;

    int stopConnection(String profileName) throws RemoteException;

    String getErrorString(String profileName) throws RemoteException;

    /** Binder base of an implementation in this process. */
    abstract class Stub extends Binder implements IVpnProfile {
        private static final String DESCRIPTOR =
                "net.pulsesecure.pulsesecure.vpnprofile.IVpnProfile";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The in-process implementation behind the binder, else null. */
        public static IVpnProfile asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVpnProfile ? (IVpnProfile) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
