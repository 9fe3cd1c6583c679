/*
 * Defines a Binder IPC interface together with its server-side Stub, which unpacks incoming
 * transactions and calls the matching interface method. Each transaction code from 1 to 38 maps to
 * one method. Arguments are read from the request parcel in the order the caller wrote them, and
 * the reply gets writeNoException followed by any return value. A concrete service extends Stub
 * and implements the methods, and any other code goes to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMaaS360RemoteService extends IInterface {

    /**
     * Server-side base class. A subclass implements the interface methods and is handed out as the
     * IBinder, because asBinder returns the Stub itself.
     */
    public abstract class Stub extends Binder implements IMaaS360RemoteService {
        public Stub() {
            // Registers this object under the descriptor, so that queryLocalInterface with the
            // same descriptor returns it directly without parceling.
            attachInterface(this, "com.zalrenex.maas360.android.ipc.aidl.MaaS360RemoteService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 to 16777215 form the user call range. For these codes the request must begin
            // with the matching descriptor, or enforceInterface throws a SecurityException before
            // any method runs.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("com.zalrenex.maas360.android.ipc.aidl.MaaS360RemoteService");
            }
            // INTERFACE_TRANSACTION: reply with the interface descriptor
            if (i == 1598968902) {
                // Returns before the switch. This code lies outside the user range, so no
                // descriptor check was made for it.
                parcel2.writeString("com.zalrenex.maas360.android.ipc.aidl.MaaS360RemoteService");
                return true;
            }
            switch (i) {
                case 1:
                    // Reads string, string, int in that order, and a caller writing them in any
                    // other order shifts every value. If the implementation throws,
                    // writeNoException is never reached, so the reply never reports success for a
                    // failed call.
                    int executeCommand = executeCommand(parcel.readString(), parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(executeCommand);
                    return true;
                case 2:
                    // createByteArray yields null when the caller wrote a null array, and
                    // writeByteArray sends a null result back the same way.
                    byte[] transformBytes = transformBytes(parcel.createByteArray());
                    parcel2.writeNoException();
                    parcel2.writeByteArray(transformBytes);
                    return true;
                case 3:
                    // Void calls still write the no-exception marker, so the caller's
                    // readException sees success.
                    enableItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 4:
                    String[] permissions = getPermissions();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(permissions);
                    return true;
                case 5:
                    String[] availableItems = getAvailableItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(availableItems);
                    return true;
                case 6:
                    String[] configuredItems = getConfiguredItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(configuredItems);
                    return true;
                case 7:
                    String[] managedItems = getManagedItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(managedItems);
                    return true;
                case 8:
                    String[] status = getStatus();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(status);
                    return true;
                case 9:
                    String[] appList = getAppList();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(appList);
                    return true;
                case 10:
                    String[] enabledItems = getEnabledItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(enabledItems);
                    return true;
                case 11:
                    boolean isItemAllowed = isItemAllowed(parcel.createStringArray());
                    parcel2.writeNoException();
                    // Booleans travel as ints: 1 for true, 0 for false.
                    parcel2.writeInt(isItemAllowed ? 1 : 0);
                    return true;
                case 12:
                    String[] version = getVersion();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(version);
                    return true;
                case 13:
                    String[] activeItems = getActiveItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(activeItems);
                    return true;
                case 14:
                    String[] diagnostics = getDiagnostics();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(diagnostics);
                    return true;
                case 15:
                    unlockItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 16:
                    // Two arrays are read back to back, first the first and then the second,
                    // matching the caller's write order.
                    updateItems(parcel.createStringArray(), parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 17:
                    String[] accounts = getAccounts();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(accounts);
                    return true;
                case 18:
                    registerItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 19:
                    // Uses the same string, string, int argument layout as code 1, but returns a
                    // string array.
                    String[] queryItems = queryItems(parcel.readString(), parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeStringArray(queryItems);
                    return true;
                case 20:
                    String[] certificates = getCertificates();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(certificates);
                    return true;
                case 21:
                    String[] deviceList = getDeviceList();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(deviceList);
                    return true;
                case 22:
                    String[] filterStrings = filterStrings(parcel.createStringArray());
                    parcel2.writeNoException();
                    parcel2.writeStringArray(filterStrings);
                    return true;
                case 23:
                    addItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 24:
                    removeItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 25:
                    setPolicyList(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 26:
                    deleteItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 27:
                    String[] registeredItems = getRegisteredItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(registeredItems);
                    return true;
                case 28:
                    resetPasscode();
                    parcel2.writeNoException();
                    return true;
                case 29:
                    clearCache();
                    parcel2.writeNoException();
                    return true;
                case 30:
                    String[] pendingItems = getPendingItems();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(pendingItems);
                    return true;
                case 31:
                    boolean hasAllPermissions = hasAllPermissions(parcel.createStringArray());
                    parcel2.writeNoException();
                    parcel2.writeInt(hasAllPermissions ? 1 : 0);
                    return true;
                case 32:
                    String[] settings = getSettings();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(settings);
                    return true;
                case 33:
                    String[] policyByName = getPolicyByName(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeStringArray(policyByName);
                    return true;
                case 34:
                    // Reads a string and then an int; the reply carries only the no-exception
                    // marker.
                    setStatus(parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 35:
                    startSync();
                    parcel2.writeNoException();
                    return true;
                case 36:
                    applyItems(parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                case 37:
                    String[] logEntries = getLogEntries();
                    parcel2.writeNoException();
                    parcel2.writeStringArray(logEntries);
                    return true;
                case 38:
                    // The boolean arrives as an int that precedes the array, and any nonzero value
                    // counts as true.
                    setAllowedItems(parcel.readInt() != 0, parcel.createStringArray());
                    parcel2.writeNoException();
                    return true;
                default:
                    // Every other code goes to Binder.onTransact, which handles Binder's own
                    // reserved codes and returns false for the rest.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

    /**
     * Transaction code 23; takes a string array and sends back no payload.
     */
    void addItems(String[] strArr) throws RemoteException;

    /**
     * Transaction code 36; takes a string array and sends back no payload.
     */
    void applyItems(String[] strArr);

    /**
     * Transaction code 29; no arguments and no payload.
     */
    void clearCache() throws RemoteException;

    /**
     * Transaction code 26; takes a string array.
     */
    void deleteItems(String[] strArr) throws RemoteException;

    /**
     * Transaction code 3; takes a string array.
     */
    void enableItems(String[] strArr);

    /**
     * Transaction code 1; its int result is written after the no-exception marker.
     */
    int executeCommand(String str, String str2, int i);

    /**
     * Transaction code 22; its string array result is written back to the caller.
     */
    String[] filterStrings(String[] strArr) throws RemoteException;

    /**
     * Transaction code 17.
     */
    String[] getAccounts() throws RemoteException;

    /**
     * Transaction code 13.
     */
    String[] getActiveItems();

    /**
     * Transaction code 9.
     */
    String[] getAppList();

    /**
     * Transaction code 5.
     */
    String[] getAvailableItems();

    /**
     * Transaction code 20.
     */
    String[] getCertificates() throws RemoteException;

    /**
     * Transaction code 6.
     */
    String[] getConfiguredItems();

    /**
     * Transaction code 21.
     */
    String[] getDeviceList() throws RemoteException;

    /**
     * Transaction code 14.
     */
    String[] getDiagnostics() throws RemoteException;

    /**
     * Transaction code 10.
     */
    String[] getEnabledItems();

    /**
     * Transaction code 37.
     */
    String[] getLogEntries() throws RemoteException;

    /**
     * Transaction code 7.
     */
    String[] getManagedItems();

    /**
     * Transaction code 30.
     */
    String[] getPendingItems();

    /**
     * Transaction code 4.
     */
    String[] getPermissions();

    /**
     * Transaction code 33; takes a single string argument.
     */
    String[] getPolicyByName(String str);

    /**
     * Transaction code 27.
     */
    String[] getRegisteredItems();

    /**
     * Transaction code 32.
     */
    String[] getSettings();

    /**
     * Transaction code 8.
     */
    String[] getStatus();

    /**
     * Transaction code 12.
     */
    String[] getVersion();

    /**
     * Transaction code 31; the result is sent as 1 or 0.
     */
    boolean hasAllPermissions(String[] strArr);

    /**
     * Transaction code 11; the result is sent as 1 or 0.
     */
    boolean isItemAllowed(String[] strArr) throws RemoteException;

    /**
     * Transaction code 19; takes string, string, int in that order.
     */
    String[] queryItems(String str, String str2, int i) throws RemoteException;

    /**
     * Transaction code 18.
     */
    void registerItems(String[] strArr) throws RemoteException;

    /**
     * Transaction code 24.
     */
    void removeItems(String[] strArr) throws RemoteException;

    /**
     * Transaction code 28; no arguments.
     */
    void resetPasscode() throws RemoteException;

    /**
     * Transaction code 38; the flag is read before the array.
     */
    void setAllowedItems(boolean z, String[] strArr) throws RemoteException;

    /**
     * Transaction code 25.
     */
    void setPolicyList(String[] strArr) throws RemoteException;

    /**
     * Transaction code 34.
     */
    void setStatus(String str, int i);

    /**
     * Transaction code 35; no arguments.
     */
    void startSync();

    /**
     * Transaction code 15.
     */
    void unlockItems(String[] strArr);

    /**
     * Transaction code 16; the two arrays are read in parameter order.
     */
    void updateItems(String[] strArr, String[] strArr2);

    /**
     * Transaction code 2; takes a byte array and returns a byte array, either of which may be
     * null.
     */
    byte[] transformBytes(byte[] bArr);

}
