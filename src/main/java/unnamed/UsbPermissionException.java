package unnamed;

import android.hardware.usb.UsbDevice;

import java.io.IOException;

/**
 * Exception notifying that an application has not 
 * been granted permissions to communicate with an
 * attached USB peripheral.
 */
public class UsbPermissionException extends IOException
{
   static final long serialVersionUID = 1L;

   /** Construct exception for specified, unauthorized device. */
   public UsbPermissionException(UsbDevice device)
   {
      // Uses only the product name; if that is null the message reads "null". A null device throws
      // here.
      super("No permission granted to communicate with device " + device.getProductName());
   }
}
