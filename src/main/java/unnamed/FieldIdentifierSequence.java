package unnamed;

import java.math.BigInteger;

/**
 * ASN.1 field identifier per X9.62: a SEQUENCE of the field-type OID followed by its parameters,
 * either the prime p or a characteristic-two basis description.
 */
public class FieldIdentifierSequence extends ASN1Object implements X9FieldIdentifiers
{

    private ObjectIdentifier fieldId;
    private ASN1Primitive parameters;

    public FieldIdentifierSequence(
        int m,
        int k)
    {
        // Encodes a trinomial basis by passing k2 = k3 = 0; e.g. m = 233, k = 74 describes x^233 +
        // x^74 + 1.
        this(m, k, 0, 0);
    }

    /**
     * Returns an existing instance unchanged, parses anything else as a sequence, and returns null
     * for null input.
     */
    public static FieldIdentifierSequence fromObject(Object obj)
    {
        if (obj instanceof FieldIdentifierSequence)
        {
            return (FieldIdentifierSequence)obj;
        }

        if (obj != null)
        {
            return new FieldIdentifierSequence(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    public ObjectIdentifier getFieldId()
    {
        return fieldId;
    }

    public ASN1Primitive getParameters()
    {
        return parameters;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Element order must match the sequence constructor, which reads the OID at index 0 and
        // the parameters at index 1.
        ElementVector v = new ElementVector(2);
        v.add(fieldId);
        v.add(parameters);
        return new DerSequence(v);
    }

    /**
     * Constructor for a characteristic two field F<sub>2<sup>m</sup></sub>.
     * <p>
     * With <code>k2</code> and <code>k3</code> both zero a trinomial basis is
     * encoded, otherwise a pentanomial basis with
     * <code>k1 &lt; k2 &lt; k3</code>.
     * </p>
     *
     * @param m The exponent <code>m</code> of
     * <code>F<sub>2<sup>m</sup></sub></code>.
     * @param k1 The integer <code>k1</code> of the reduction polynomial.
     * @param k2 The integer <code>k2</code> of a pentanomial, or zero.
     * @param k3 The integer <code>k3</code> of a pentanomial, or zero.
     */
    public FieldIdentifierSequence(
        int m,
        int k1,
        int k2,
        int k3)
    {
        this.fieldId = X9FieldIdentifiers.CHARACTERISTIC_TWO_FIELD;
        ElementVector fieldIdParams = new ElementVector(3);
        fieldIdParams.add(new AlgorithmIdentifier2(m));

        // A zero k2 selects the trinomial basis, and a nonzero k3 then has no meaning, so it is
        // rejected.
        if (k2 == 0)
        {
            if (k3 != 0)
            {
                throw new IllegalArgumentException("inconsistent k values");
            }

            fieldIdParams.add(X9FieldIdentifiers.TRINOMIAL_BASIS);
            fieldIdParams.add(new AlgorithmIdentifier2(k1));
        }
        else
        {
            // Pentanomial values must be strictly ascending: 2, 7, 12 passes; 2, 7, 7 or 7, 2, 12
            // throws.
            if (k2 <= k1 || k3 <= k2)
            {
                throw new IllegalArgumentException("inconsistent k values");
            }

            fieldIdParams.add(X9FieldIdentifiers.PENTANOMIAL_BASIS);

            ElementVector pentanomialParams = new ElementVector(3);
            pentanomialParams.add(new AlgorithmIdentifier2(k1));
            pentanomialParams.add(new AlgorithmIdentifier2(k2));
            pentanomialParams.add(new AlgorithmIdentifier2(k3));

            fieldIdParams.add(new DerSequence(pentanomialParams));
        }

        this.parameters = new DerSequence(fieldIdParams);
    }

    private FieldIdentifierSequence(
        Asn1Sequence seq)
    {
        // Only the first two elements are read; parameters are kept as a raw primitive without
        // checking them against the OID.
        this.fieldId = ObjectIdentifier.getInstance(seq.getObjectAt(0));
        this.parameters = seq.getObjectAt(1).toASN1Primitive();
    }

    /**
     * Constructor for a prime field F<sub>p</sub>.
     *
     * @param primeP The prime <code>p</code> of the prime field.
     */
    public FieldIdentifierSequence(
        BigInteger primeP)
    {
        // Prime-field parameters are the bare integer p, not a nested sequence.
        this.fieldId = X9FieldIdentifiers.PRIME_FIELD;
        this.parameters = new AlgorithmIdentifier2(primeP);
    }

}
