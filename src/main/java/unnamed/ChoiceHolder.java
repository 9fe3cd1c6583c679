/*
 * Wraps an ASN.1 CHOICE. The untagged alternative is a MessageSequence, and context-tagged
 * alternatives 1 to 4 each decode to a different type. getEncodable decodes the stored object
 * lazily on every call, and getValueObject uses the same dispatch to pull out that alternative's
 * algorithm or version value.
 */
package unnamed;

public class ChoiceHolder
        extends ASN1Object
        implements AsnEncodable {
    Encodable encodable;

    public ChoiceHolder(MessageSequence encodable) {
        this.encodable = encodable;
    }

    public ChoiceHolder(ASN1Primitive encodable) {
        this.encodable = encodable;
    }

    public static ChoiceHolder getInstance(Object object) {
        // A null input falls through to the cast and returns null, and an existing ChoiceHolder is
        // returned as is. A sequence or tagged object is wrapped; any other type throws
        // IllegalArgumentException naming its class.
        if (object != null && !(object instanceof ChoiceHolder)) {
            if (object instanceof Asn1Sequence) {
                return new ChoiceHolder((Asn1Sequence)object);
            }
            if (object instanceof Asn1Tagged) {
                return new ChoiceHolder((Asn1Tagged)object);
            }
            throw new IllegalArgumentException("unknown object in factory: " + object.getClass().getName());
        }
        return (ChoiceHolder)object;
    }

    private ServiceContext parseTagged(Asn1Tagged tagged) {
        // Tag 2 is decoded with the tagged object's own explicit flag, whereas tags 1, 3 and 4 are
        // always read as implicit (false).
        return ServiceContext.getInstance(tagged, tagged.isExplicit());
    }

    public Encodable getEncodable() {
        if (this.encodable instanceof Asn1Tagged) {
            Asn1Tagged tagged = (Asn1Tagged)this.encodable;
            switch (tagged.getTagNo()) {
                case 1: {
                    return OptionalTaggedSequence.getTagged(tagged, false);
                }
                case 2: {
                    return this.parseTagged(tagged);
                }
                case 3: {
                    return ValidityEnvelope.fromTagged(tagged, false);
                }
                case 4: {
                    return Asn1Enumerated.getInstance(tagged, false);
                }
            }
            // A tag number outside 1 to 4, for example 5, is only detected here at access time,
            // not when the holder is built.
            throw new IllegalStateException("unknown tag");
        }
        // Content that is not tagged is parsed as a MessageSequence on each call.
        return MessageSequence.getInstance(this.encodable);
    }

    public AlgorithmIdentifier2 getValueObject() {
        if (this.encodable instanceof Asn1Tagged) {
            Asn1Tagged tagged = (Asn1Tagged)this.encodable;
            switch (tagged.getTagNo()) {
                case 1: {
                    return OptionalTaggedSequence.getTagged(tagged, false).getAlgorithm();
                }
                case 2: {
                    return this.parseTagged(tagged).getVersion();
                }
                case 3: {
                    return ValidityEnvelope.fromTagged(tagged, false).getType();
                }
                case 4: {
                    // Tag 4 carries only an enumerated value, so a fresh AlgorithmIdentifier2
                    // built from 0L stands in for its value.
                    return new AlgorithmIdentifier2(0L);
                }
            }
            throw new IllegalStateException("unknown tag");
        }
        return MessageSequence.getInstance(this.encodable).getVersion();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this.encodable.toASN1Primitive();
    }
}
