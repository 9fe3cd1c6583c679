/*
 * ASN.1 CHOICE holding one of three alternatives: an untagged AlgorithmSequence, a SignedSequence
 * under implicit context tag 1, or an OctetStringHolder under implicit tag 0. getInstance turns
 * raw ASN.1 objects into the matching alternative. The typed getters return that alternative or
 * null, and encoding is delegated to whatever the choice holds.
 */
package unnamed;

public class OriginatorChoice
        extends AsnObject
        implements AsnEncodable {
    private Encodable choice;

    public OriginatorChoice(AlgorithmSequence originatorKey) {
        this.choice = originatorKey;
    }

    public static OriginatorChoice fromTagged(Asn1Tagged tagged, boolean explicit) {
        // A CHOICE cannot be implicitly tagged, because the outer tag would hide which alternative
        // is present. Only explicit tagging is accepted, and the inner object is then parsed.
        if (explicit) {
            return getInstance(tagged.getObject());
        } else {
            throw new IllegalArgumentException("Can't implicitly tag OriginatorIdentifierOrKey");
        }
    }

    public static OriginatorChoice getInstance(Object obj) {
        Object result;
        // Null and existing instances are returned unchanged, so null gives null.
        if (obj != null && !(obj instanceof OriginatorChoice)) {
            Object instance;
            if (obj instanceof AlgorithmSequence) {
                instance = new OriginatorChoice((AlgorithmSequence) obj);
            } else if (obj instanceof Asn1Sequence) {
                // A plain sequence is taken as the untagged alternative and parsed through
                // AlgorithmSequence.fromObject.
                instance = new OriginatorChoice(AlgorithmSequence.fromObject(obj));
            } else {
                if (obj instanceof Asn1Tagged) {
                    obj = (Asn1Tagged) obj;
                    // Tagged input is decoded implicitly by tag number. Any other tag, and any
                    // other type, reaches the exception naming its class.
                    if (((Asn1Tagged) obj).hasTag(0)) {
                        instance = new OriginatorChoice(OctetStringHolder.getTagged((Asn1Tagged) obj, false));
                        return (OriginatorChoice) instance;
                    }

                    if (((Asn1Tagged) obj).hasTag(1)) {
                        instance = new OriginatorChoice(SignedSequence.getInstance((Asn1Tagged) obj, false));
                        return (OriginatorChoice) instance;
                    }
                }

                StringBuilder message = new StringBuilder();
                message.append("Invalid OriginatorIdentifierOrKey: ");
                message.append(obj.getClass().getName());
                throw new IllegalArgumentException(message.toString());
            }

            return (OriginatorChoice) instance;
        } else {
            result = obj;
            return (OriginatorChoice) result;
        }
    }

    public AlgorithmSequence getOriginatorKey() {
        Object result;
        if (this.choice instanceof AlgorithmSequence) {
            result = this.choice;
        } else {
            result = null;
        }

        return (AlgorithmSequence) result;
    }

    public SignedSequence getSerialChoice() {
        SignedSequence result;
        // Decodes the stored tagged object again on each call rather than keeping the decoded
        // value.
        if (this.choice instanceof Asn1Tagged && ((Asn1Tagged) this.choice).hasTag(1)) {
            result = SignedSequence.getInstance((Asn1Tagged) this.choice, false);
        } else {
            result = null;
        }

        return result;
    }

    public OctetStringHolder getKeyChoice() {
        OctetStringHolder result;
        if (this.choice instanceof Asn1Tagged && ((Asn1Tagged) this.choice).hasTag(0)) {
            result = OctetStringHolder.getTagged((Asn1Tagged) this.choice, false);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public AsnPrimitive toASN1Primitive() {
        return this.choice.toASN1Primitive();
    }

    public OriginatorChoice(SignedSequence signedSequence) {
        this.choice = new ConstructedTaggedObject(false, 1, signedSequence);
    }

    public OriginatorChoice(OctetStringHolder keyIdentifier) {
        this.choice = new ConstructedTaggedObject(false, 0, keyIdentifier);
    }
}
