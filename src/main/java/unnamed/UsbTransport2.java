/*
 * Base for USB transports that select a device interface by class and subclass. findInterface
 * scans the interfaces in index order and returns the first match, or null when none matches.
 * supports reports whether such an interface exists. claimInterface takes that same interface on
 * an open connection.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

import java.io.IOException;

import javax.annotation.Nullable;

abstract class UsbTransport2<T extends DeviceConnection> implements ConnectionHandler<T> {
	private final int interfaceClass;
	private final int interfaceSubclass;

	protected UsbTransport2(int interfaceClass, int interfaceSubclass) {
		this.interfaceClass = interfaceClass;
		this.interfaceSubclass = interfaceSubclass;
	}

	@Nullable
	private UsbInterface findInterface(UsbDevice usbDevice) {
		for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
			UsbInterface usbInterface = usbDevice.getInterface(i);
			int usbInterfaceClass = usbInterface.getInterfaceClass();
			int usbInterfaceSubclass = usbInterface.getInterfaceSubclass();
			if (usbInterfaceClass == interfaceClass && usbInterfaceSubclass == interfaceSubclass) {
				return usbInterface;
			}
		}
		return null;
	}

	@Override public boolean supports(UsbDevice usbDevice) {
		return findInterface(usbDevice) != null;
	}

	protected UsbInterface claimInterface(UsbDevice usbDevice, UsbDeviceConnection usbDeviceConnection)
			throws IOException {
		UsbInterface usbInterface = findInterface(usbDevice);
		if (usbInterface == null) {
			// Claiming on a device that supports rejects throws this unchecked exception, while a
			// refused claim below throws IOException.
			throw new IllegalStateException("The connection type is not available via this transport");
		}
		// Passing true forces the claim, detaching a kernel driver bound to the interface if
		// needed.
		if (!usbDeviceConnection.claimInterface(usbInterface, true)) {
			throw new IOException("Unable to claim interface");
		}
		return usbInterface;
	}
}
