package unnamed;

/**
 * A key usage object.
 */
public class KeyUsageObject
        extends b7
{
    private k6 keyUsage;

    /**
     * Construct a key usage from the given usage bits.
     *
     * @param keyUsage usage bits
     */

    public KeyUsageObject(int keyUsage)
    {

        this.keyUsage = new KeyUsageValue(keyUsage);

    }

    public ASN1Primitive toASN1Primitive()
    {
        return keyUsage;
    }

    public String toString()
    {
        byte[] bytes = keyUsage.z();
        // The byte array must hold at least one byte. bytes[0] is the low byte and bytes[1] the
        // high byte, so {0xA0, 0x01} prints "0x1a0".
        int value = bytes[0] & 0xff;
        return "KeyUsage: 0x" +
                ((bytes.length == 1) ? Integer.toHexString(value)
                        : Integer.toHexString(((bytes[1] & 0xff) << 8) | value));
    }
}
