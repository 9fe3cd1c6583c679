/*
 * Thin subclass that passes a byte array and a flag unchanged to its parent constructor.
 */
package unnamed;

public class ByteArrayWrapper extends Asn1OctetString3
{
    ByteArrayWrapper(byte[] data, boolean flag) {
        super(data, flag);
    }
}
