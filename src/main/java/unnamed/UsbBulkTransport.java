/*
 * USB connection that also keeps its device connection and the inbound and outbound bulk
 * endpoints, passing the connection and interface up to UsbConnection.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public class UsbBulkTransport extends UsbConnection implements BulkTransport {

  private final UsbDeviceConnection connection2;
  private final UsbEndpoint inEndpoint;
  private final UsbEndpoint outEndpoint;

  UsbBulkTransport(
          UsbDeviceConnection connection2,
          UsbInterface usbInterface,
          UsbEndpoint inEndpoint,
          UsbEndpoint outEndpoint) {
    super(connection2, usbInterface);
    this.connection2 = connection2;
    this.inEndpoint = inEndpoint;
    this.outEndpoint = outEndpoint;
  }

}
