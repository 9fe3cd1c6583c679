/*
 * Concrete subclass of Asn1StringBase that only forwards a String or raw content bytes to its
 * constructors.
 */
package unnamed;

public class Asn1StringValue
    extends Asn1StringBase
{
    public Asn1StringValue(String value)
    {
        this(value, false);
    }

    public Asn1StringValue(String value, boolean checkValidity)
    {
        super(value, checkValidity);
    }

    Asn1StringValue(byte[] contents, boolean clone)
    {
        super(contents, clone);
    }
}
