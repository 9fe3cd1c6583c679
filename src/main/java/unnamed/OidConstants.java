/*
 * Two object identifier constants that differ only in their second-to-last arc.
 */
package unnamed;

public interface OidConstants {
    public static final ObjectIdentifier ECC_OID_13 = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    public static final ObjectIdentifier ECC_OID_14 = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
