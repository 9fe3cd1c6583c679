/*
 * Wraps one EncodedKeyParams record, built from algorithm parameters, a key value and an optional
 * encoding, and exposes its three parts. Equality and hashing delegate entirely to that record.
 * Matching accepts an IdentifiedEntry whose identifier equals this object, and otherwise falls
 * back to whatever the record itself matches.
 */
package unnamed;

import java.math.BigInteger;

public class CertificateIdentifier extends TypedSelector
{
    private EncodedKeyParams keyData;

    public CertificateIdentifier(
            AlgorithmIdentifier parameters,
            BigInteger publicKey)
    {
        this(parameters, publicKey, null);
    }

    public CertificateIdentifier(
            AlgorithmIdentifier parameters,
            BigInteger publicKey,
            byte[]     encoding)
    {
        this(new EncodedKeyParams(parameters, publicKey, encoding));
    }

    public CertificateIdentifier(
            byte[] encoding)
    {
        // Encoding-only form: parameters and value are passed on as null and are stored that way
        // in EncodedKeyParams.
        this(null, null, encoding);
    }

    private CertificateIdentifier(
        EncodedKeyParams keyData)
    {
        // Every public constructor ends here, so the TypedSelector argument is always 0.
        super(0);
        this.keyData = keyData;
    }

    public AlgorithmIdentifier getParams()
    {
        return keyData.getAlgorithm();
    }

    public BigInteger getValue()
    {
        return keyData.getKeyValue();
    }

    public byte[] getEncoded()
    {
        return keyData.getEncoded();
    }

    @Override
    public Object clone()
    {
        // The copy shares the same keyData reference rather than a duplicate, so it compares equal
        // to this object and has the same hash.
        return new CertificateIdentifier(keyData);
    }

    @Override
    public boolean equals(
        Object o)
    {
        if (!(o instanceof CertificateIdentifier))
        {
            return false;
        }

        CertificateIdentifier other = (CertificateIdentifier)o;

        return this.keyData.equals(other.keyData);
    }

    @Override
    public int hashCode()
    {
        return keyData.hashCode();
    }

    @Override
    public boolean matches(Object obj)
    {
        if (obj instanceof IdentifiedEntry)
        {
            // An IdentifiedEntry matches only when its identifier equals this object by the equals
            // above, that is, when it holds an equal keyData.
            return ((IdentifiedEntry)obj).getIdentifier().equals(this);
        }

        return keyData.matches(obj);
    }
}
