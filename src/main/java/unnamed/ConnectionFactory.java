package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * Makes one kind of connection to a USB device over an opened device connection.
 */
public interface ConnectionFactory<T extends DeviceConnection> {

    /** Wraps the opened {@code connection} to {@code device} in a connection of type T. */
    T createConnection(UsbDevice device, UsbDeviceConnection connection) throws IOException;

    /** True when this kind of connection can be made to {@code device}. */
    boolean isSupported(UsbDevice device);
}
