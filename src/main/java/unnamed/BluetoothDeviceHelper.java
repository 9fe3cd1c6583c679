/*
 * Reads display values from a Bluetooth device for reporting: its connection state as text, a
 * sanitized name, a category label from its major device class, and the set of paired devices. A
 * lazily created single instance is shared through getInstance, and the helper keeps no state, so
 * its calls can come in any order.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothDeviceHelper {
    private static final String TAG = "d90";
    private static BluetoothDeviceHelper instance;
    private static final Object LOCK = new Object();

    private BluetoothDeviceHelper() {
    }

    public static BluetoothDeviceHelper getInstance() {

        // Checked once outside the lock for the fast path and again inside it, so two threads
        // racing on first use create only one instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new BluetoothDeviceHelper();
                }
            }
        }
        return instance;
    }

    public String getConnectionStatus(BluetoothDevice bluetoothDevice) {
        try {
            // isConnected is found and called by name through reflection; any failure, including a
            // null device or a missing method, is logged and reported as Not Connected, as is a
            // null result.
            Class<?> deviceClass = Class.forName("android.bluetooth.BluetoothDevice");
            Method isConnectedMethod = deviceClass.getMethod("isConnected");
            isConnectedMethod.setAccessible(true);
            Boolean isConnected = (Boolean) isConnectedMethod.invoke(bluetoothDevice);
            return Boolean.TRUE.equals(isConnected) ?
                    "Connected" : "Not Connected";
        }
        catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception in finding connection status of bluetooth device");
            return "Not Connected";
        }
    }

    public String getDeviceName(BluetoothDevice bluetoothDevice) {
        String name = bluetoothDevice.getName();
        // A device without a name is passed on as an empty string.
        return PayloadUtils.sanitize(name == null ? "" : name);
    }

    public String getDeviceCategory(BluetoothDevice bluetoothDevice) {
        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        if (bluetoothClass == null) {
            return "Uncategorized";
        }

        // For example, a headset whose major class is AUDIO_VIDEO yields Audio/Video; any class
        // not listed, such as the platform's uncategorized value, falls to the default.
        switch (bluetoothClass.getMajorDeviceClass()) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return "Audio/Video";
            case BluetoothClass.Device.Major.COMPUTER:
                return "Computer";
            case BluetoothClass.Device.Major.HEALTH:
                return "Health";
            case BluetoothClass.Device.Major.IMAGING:
                return "Imaging";
            case BluetoothClass.Device.Major.MISC:
                return "Misc";
            case BluetoothClass.Device.Major.NETWORKING:
                return "Networking";
            case BluetoothClass.Device.Major.PERIPHERAL:
                return "Peripheral";
            case BluetoothClass.Device.Major.PHONE:
                return "Phone";
            case BluetoothClass.Device.Major.TOY:
                return "Toy";
            case BluetoothClass.Device.Major.WEARABLE:
                return "Wearable";
            default:
                return "Uncategorized";
        }
    }

    /**
     * Method to get all paired bluetooth devices.
     *
     * @return Set of {@link BluetoothDevice} paired via bluetooth.
     */
    public Set<BluetoothDevice> getBondedDevices() {
        // Returns null, not an empty set, when the device has no adapter or Bluetooth is off, so
        // callers must check for null.
        BluetoothAdapter instance = BluetoothAdapter.getDefaultAdapter();
        if (instance != null && instance.isEnabled()) {
            return instance.getBondedDevices();
        }

        return null;
    }
}
