/*
 * Opens a USB device by claiming an interface through the inherited claimInterface, then wraps the
 * device connection together with that result in a UsbInterfaceConnection.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/**
 * Driver that opens a device as a {@link UsbInterfaceConnection}.
 */
public class UsbDeviceDriver extends UsbTransport2<UsbInterfaceConnection> {

    public UsbDeviceDriver() {
        super(3, 1);
    }

    @Override
    public UsbInterfaceConnection open(UsbDevice usbDevice,
                                        UsbDeviceConnection connection)
                                        throws IOException {
        return new UsbInterfaceConnection(connection, claimInterface(usbDevice, connection));
    }
}
