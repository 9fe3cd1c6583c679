// Stand-in for the network component host service (NCHS), the host app that installs and runs the
// VPN's native components. Only the calls that the VPN service makes, served in-process.
package com.cisco.android.nchs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Calls of the network component host service. */
public interface INetworkComponentHostService extends IInterface {

    NCHSReturnCodeParcel IsDeviceSupported() throws RemoteException;

    NCHSReturnCodeParcel IsDeviceInfoAvailable() throws RemoteException;

    NCHSReturnCodeParcel IsNetworkComponentInstalled(String packageName) throws RemoteException;

    NCHSReturnCodeParcel InstallNetworkComponent(String packageName, String archivePath,
            String signaturePath, int uid) throws RemoteException;

    NCHSReturnCodeParcel UninstallNetworkComponent(String packageName) throws RemoteException;

    NCHSReturnCodeParcel GetNativeServiceState(String packageName, String serviceName,
            NCHSNativeServiceStateParcel state) throws RemoteException;

    NCHSReturnCodeParcel StartNativeService(String packageName, String serviceName)
            throws RemoteException;

    NCHSReturnCodeParcel GetNetworkComponentProperty(String packageName, String key,
            StringBuilderParcel value) throws RemoteException;

    NCHSReturnCodeParcel SetNetworkComponentProperty(String packageName, String key, String value)
            throws RemoteException;

    NCHSReturnCodeParcel UpdateComponentState(String packageName, String text,
            NCHSStateParcel state) throws RemoteException;

    NCHSReturnCodeParcel SetDisplayNotifications(String callerPackage, String packageName,
            boolean displayed) throws RemoteException;

    NativeComponentInfo[] GetAllComponentInfo() throws RemoteException;

    NCHSReturnCodeParcel RegisterShutdownListener(String packageName,
            INCHSShutdownListener listener) throws RemoteException;

    NCHSReturnCodeParcel UnregisterShutdownListener(String packageName,
            INCHSShutdownListener listener) throws RemoteException;

    NCHSReturnCodeParcel ShutdownService(String packageName, String reason) throws RemoteException;

    /** Binder base of the host; only an in-process host is reached. */
    abstract class Stub extends Binder implements INetworkComponentHostService {
        private static final String DESCRIPTOR =
                "com.cisco.android.nchs.aidl.INetworkComponentHostService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The host's interface when the binder is the in-process host, else null. */
        public static INetworkComponentHostService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INetworkComponentHostService
                    ? (INetworkComponentHostService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
