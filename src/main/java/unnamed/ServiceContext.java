/*
 * ASN.1 object read from a four-element sequence. Elements 0 and 3 are cast directly, and elements
 * 1 and 2 go through their getInstance factories. toASN1Primitive writes the four back in the same
 * order as a DER sequence, so the field order must match the constructor.
 */
package unnamed;

public class ServiceContext extends ASN1Object {
    private AlgorithmIdentifier2 version;
    private ServiceConfig algorithm;
    private OptionalPairSequence name;
    private Asn1OctetString attributes;

    /**
     * Elements of the wrong type at positions 0 or 3 fail with ClassCastException at the casts.
     */
    public ServiceContext(Asn1Sequence sequence) {
        this.version = (AlgorithmIdentifier2)sequence.getObjectAt(0);
        this.algorithm = ServiceConfig.getInstance(sequence.getObjectAt(1));
        this.name = OptionalPairSequence.getInstance(sequence.getObjectAt(2));
        this.attributes = (Asn1OctetString)sequence.getObjectAt(3);
    }

    public static ServiceContext getInstance(Asn1Tagged tagged, boolean explicit) {
        return getInstance(Asn1Sequence.getInstance(tagged, explicit));
    }

    /**
     * Returns the object itself if it is already a ServiceContext and null for null. Anything else
     * is parsed as a sequence.
     */
    public static ServiceContext getInstance(Object object) {
        if (object instanceof ServiceContext) {
            return (ServiceContext)object;
        } else {
            return object != null ? new ServiceContext(Asn1Sequence.getInstance(object)) : null;
        }
    }

    public Asn1OctetString getAttributes() {
        return this.attributes;
    }

    public ServiceConfig getAlgorithm() {
        return this.algorithm;
    }

    public OptionalPairSequence getName() {
        return this.name;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector vector = new ElementVector(4);
        vector.add(this.version);
        vector.add(this.algorithm);
        vector.add(this.name);
        vector.add(this.attributes);
        return new DerSequence(vector);
    }

    public AlgorithmIdentifier2 getVersion() {
        return this.version;
    }
}
