/*
 * Wraps the Knox Bluetooth policy of one enterprise device manager, with one query and one setter
 * for each restriction; each setter passes on the boolean that the Knox call returns, unchanged.
 */
package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;

/**
 * Reads and sets the Knox Bluetooth restrictions of the device: data transfer, outgoing calls,
 * desktop connectivity, discoverability, pairing and single profiles (A2DP, HFP, HSP).
 */
public class BluetoothPolicyHelper {

    private final BluetoothPolicy bluetoothPolicy;

    public BluetoothPolicyHelper(EnterpriseDeviceManager enterpriseDeviceManager) {
        // The policy object is fetched once here, and every later call goes through it.
        this.bluetoothPolicy = enterpriseDeviceManager.getBluetoothPolicy();
    }

    public boolean isBluetoothDataTransferAllowed() {
        return bluetoothPolicy.isBluetoothDataTransferAllowed();
    }

    public boolean setBluetoothDataTransferAllowed(boolean allow) {
        return bluetoothPolicy.setAllowBluetoothDataTransfer(allow);
    }

    public boolean isOutgoingCallsAllowed2() {
        return bluetoothPolicy.isOutgoingCallsAllowed();
    }

    /**
     * Turns outgoing calls over Bluetooth on or off; the result is the boolean that the Knox call
     * reports.
     */
    public boolean allowOutgoingCalls(boolean allow) {
        return bluetoothPolicy.allowOutgoingCalls(allow);
    }

    public boolean isDesktopConnectivityEnabled() {
        return bluetoothPolicy.isDesktopConnectivityEnabled();
    }

    public boolean setDesktopConnectivityState(boolean enable) {
        return bluetoothPolicy.setDesktopConnectivityState(enable);
    }

    public boolean isDiscoverableEnabled2() {
        return bluetoothPolicy.isDiscoverableEnabled();
    }

    public boolean setDiscoverableState2(boolean enable) {
        return bluetoothPolicy.setDiscoverableState(enable);
    }

    public boolean isPairingEnabled2() {
        return bluetoothPolicy.isPairingEnabled();
    }

    public boolean setPairingState2(boolean enable) {
        return bluetoothPolicy.setPairingState(enable);
    }

    /** {@code profile} is a Knox profile flag: 1 HSP, 2 HFP, 8 A2DP. */
    public boolean isProfileEnabled2(int profile) {
        return bluetoothPolicy.isProfileEnabled(profile);
    }

    /**
     * Takes the same profile flags as isProfileEnabled2 and returns the boolean that the Knox
     * setProfileState call gives back.
     */
    public boolean setProfileState2(boolean enable, int profile) {
        return bluetoothPolicy.setProfileState(enable, profile);
    }
}
