package unnamed;

/**
 * TransportType implying how to reach a device.
 */
public enum TransportType {
    /**
     * Transport type for going to the device via USB.
     */
    USB,

    /**
     * Transport type for going to the device via NFC.
     */
    NFC
}
