/*
 * Opens typed connections to one USB device. A static registry maps connection classes to
 * factories; it is shared by all instances and locked on the map itself. connect finds a factory
 * for the requested type, checks USB permission, opens the device and lets the factory build the
 * connection, while supportsConnection only asks the factory whether the device is supported.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class UsbTransport {
    private static final Map<Class<? extends DeviceConnection>, ConnectionFactory<?>> connectionTypes = new HashMap<>();
    private final UsbDevice device;
    private final UsbManager usbManager;

    public UsbTransport(UsbManager usbManager2, UsbDevice usbDevice) {
        this.usbManager = usbManager2;
        this.device = usbDevice;
    }

    @Nullable
    private <T extends DeviceConnection> ConnectionFactory<T> findConnectionType(Class<T> cls) {
        Map<Class<? extends DeviceConnection>, ConnectionFactory<?>> map = connectionTypes;
        synchronized (map) {
            // The first registered class that is the requested type or a subtype of it wins, so
            // asking for a base type can return a subclass's factory; with several matches the
            // HashMap iteration order decides.
            for (Map.Entry<Class<? extends DeviceConnection>, ConnectionFactory<?>> next : map.entrySet()) {
                if (cls.isAssignableFrom(next.getKey())) {
                    ConnectionFactory<T> factory = (ConnectionFactory<T>) next.getValue();
                    return factory;
                }
            }
            return null;
        }
    }

    private UsbDeviceConnection openConnection(UsbDevice usbDevice) throws UsbPermissionException {
        // Without granted permission the device is not opened and UsbPermissionException is
        // thrown.
        if (this.usbManager.hasPermission(usbDevice)) {
            return this.usbManager.openDevice(usbDevice);
        }
        throw new UsbPermissionException(usbDevice);
    }

    public static <T extends DeviceConnection> void registerConnectionType(Class<T> cls, ConnectionFactory<? extends T> factory) {
        Map<Class<? extends DeviceConnection>, ConnectionFactory<?>> map = connectionTypes;
        synchronized (map) {
            // Registering the same class again replaces its earlier factory.
            map.put(cls, factory);
        }
    }

    public <T extends DeviceConnection> T connect(Class<T> cls) throws IOException {
        ConnectionFactory<T> findConnectionType = findConnectionType(cls);
        if (findConnectionType != null) {
            UsbDeviceConnection openConnection = openConnection(this.device);
            try {
                return (T) findConnectionType.createConnection(this.device, openConnection);
            } catch (IOException e) {
                openConnection.close();
                throw e;
            }
        } else {
            throw new IllegalStateException("The connection type is not available via this transport");
        }
    }

    public boolean supportsConnection(Class<? extends DeviceConnection> cls) {
        ConnectionFactory<?> findConnectionType = findConnectionType(cls);
        // Only the factory lookup and isSupported are used here; permission is not checked and the
        // device is not opened.
        return findConnectionType != null && findConnectionType.isSupported(this.device);
    }
}
