/*
 * Base for USB device connections that holds an open connection together with its claimed
 * interface, and logs when it is created and when it is closed.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

abstract class UsbConnection implements DeviceConnection
{
	private static final Channel LOG = LoggerProvider.getLogger(UsbConnection.class);

	private final UsbDeviceConnection connection;
	private final UsbInterface usbInterface;

	protected UsbConnection(final UsbDeviceConnection connection, final UsbInterface usbInterface)
	{
		this.connection = connection;
		this.usbInterface = usbInterface;
		LoggerHelper.debugWithArg(LOG, "USB connection opened: {}", this);
	}

	@Override
	public void close()
	{
		// releaseInterface is a call on the connection, so it has to come before close(); neither
		// object should be used after this method.
		connection.releaseInterface(usbInterface);
		connection.close();
		LoggerHelper.debugWithArg(LOG, "USB connection closed: {}", this);
	}
}
