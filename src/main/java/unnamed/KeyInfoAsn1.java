/*
 * Wraps key material as a DER octet string: the shared encoder chooses a byte length from the
 * material, then turns its big-integer value into a byte array of exactly that length.
 */
package unnamed;

/**
 * Encodes the wrapped value as a fixed-length byte string.
 */
public class KeyInfoAsn1 extends ASN1Object {
    private static BigIntegerBytes keyEncoder = new BigIntegerBytes();

    protected KeyMaterial keyMaterial;

    public KeyInfoAsn1(KeyMaterial keyMaterial) {
        this.keyMaterial = keyMaterial;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        int byteLength = keyEncoder.getByteLength(keyMaterial);
        byte[] keyValue = keyEncoder.toFixedLengthBytes(keyMaterial.toBigInteger(), byteLength);
        return new DerOctetStringEncoding(keyValue);
    }
}
