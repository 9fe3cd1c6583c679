/*
 * Concrete octet string that passes its bytes and copy choice unchanged to OctetStringBase.
 */
package unnamed;

public class DefaultOctetString extends OctetStringBase {
    DefaultOctetString(byte[] octets, boolean copy) {
        super(octets, copy);
    }
}
