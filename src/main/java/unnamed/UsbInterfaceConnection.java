/*
 * Connection bound to one USB interface. close sets the closed flag before it delegates to
 * UsbConnection's close. The constructor keeps its own references to the device connection and the
 * interface.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

public class UsbInterfaceConnection extends UsbConnection implements ClosableResource {

    private boolean closed = false;
    private final UsbDeviceConnection connection3;
    private final UsbInterface usbInterface2;

    UsbInterfaceConnection(UsbDeviceConnection connection, UsbInterface iface) {
        super(connection, iface);
        connection3 = connection;
        usbInterface2 = iface;
    }

    @Override
    public void close() {
        closed = true;
        super.close();
    }
}
