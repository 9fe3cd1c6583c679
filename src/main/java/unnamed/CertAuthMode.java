package unnamed;

/**
 * How a VPN connection picks its client certificate: automatically, a certificate the user chose,
 * or none. Stored in parcels by ordinal, so the order stays fixed.
 */
public enum CertAuthMode {
    Automatic,
    Manual,
    Disabled
}
