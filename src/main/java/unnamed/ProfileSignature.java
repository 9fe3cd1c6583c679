/*
 * Models an ASN.1 sequence of version, an optional tagged issuer, subject, algorithm and optional
 * tagged extensions. The private constructor parses that order from an Asn1Sequence, and
 * toASN1Primitive writes it back in the same order. The public constructor derives the version
 * from the other parts through computeVersion. fromObject is the entry point for parsing.
 */
package unnamed;

import java.util.Enumeration;

public class ProfileSignature extends ASN1Object {
    private AlgorithmIdentifier2 version;
    private OriginatorInfo issuer;
    private ASN1Sequence subject;
    private Pkcs7Sequence algorithm;
    private ASN1Sequence extensions;

    private ProfileSignature(Asn1Sequence asn1Sequence) {
        int pos = 0;

        // pos tracks the index, with version at 0. An optional tagged issuer shifts subject and
        // algorithm one place later, and any element after the algorithm is read as the tagged
        // extensions.
        this.version = (AlgorithmIdentifier2)asn1Sequence.getObjectAt(pos++);
        Encodable element = asn1Sequence.getObjectAt(pos);
        if(element instanceof Asn1Tagged) {
            this.issuer = OriginatorInfo.getInstanceTagged((Asn1Tagged)element, false);
            element = asn1Sequence.getObjectAt(++pos);
        }

        this.subject = ASN1Sequence.getInstance(element);
        pos++;
        this.algorithm = Pkcs7Sequence.getInstance(asn1Sequence.getObjectAt(pos));
        if(asn1Sequence.size() > pos + 1) {
            this.extensions = ASN1Sequence.getInstanceTagged((Asn1Tagged)asn1Sequence.getObjectAt(pos + 1), false);
        }

    }

    /**
     * Scans every element of the second argument. A value object lacking hasValue(0) sets v2, and
     * an encodable that is a ValidityEnvelope or Asn1Enumerated sets v3. v3 wins and gives 3, then
     * v2 gives 2. With neither set, it returns 2 if the issuer info or the third sequence is
     * present, and 0 otherwise. The outer loop runs only once.
     */
    public static int computeVersion(OriginatorInfo originatorInfo, ASN1Sequence asn1Sequence, ASN1Sequence generalSecurityProviders) {
        boolean v2 = false;
        boolean v3 = false;
        Enumeration elements = asn1Sequence.getObjects();

        while(true) {
            while(elements.hasMoreElements()) {
                ChoiceHolder choiceHolder = ChoiceHolder.getInstance(elements.nextElement());
                if(!choiceHolder.getValueObject().hasValue(0)) {
                    v2 = true;
                }

                Encodable encodable = choiceHolder.getEncodable();
                if(encodable instanceof ValidityEnvelope || encodable instanceof Asn1Enumerated) {
                    v3 = true;
                }
            }

            if(v3) {
                return 3;
            }

            if(v2) {
                return 2;
            }

            return originatorInfo == null && generalSecurityProviders == null?0:2;
        }
    }

    public static ProfileSignature fromObject(Object object) {
        // Returns the same instance for a ProfileSignature and null for null, and parses anything
        // else as a sequence.
        return object instanceof ProfileSignature?(ProfileSignature)object:(object != null?new ProfileSignature(Asn1Sequence.getInstance(object)):null);
    }

    public Pkcs7Sequence getAlgorithm() {
        return this.algorithm;
    }

    public OriginatorInfo getIssuer() {
        return this.issuer;
    }

    public ASN1Sequence getSubject() {
        return this.subject;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Leaves room for all five parts; the issuer and extensions are added under tags 0 and 1
        // only when set, mirroring the parser.
        ElementVector elementVector = new ElementVector(5);
        elementVector.add(this.version);
        if(this.issuer != null) {
            elementVector.add(new ConstructedTaggedObject(false, 0, this.issuer));
        }

        elementVector.add(this.subject);
        elementVector.add(this.algorithm);
        if(this.extensions != null) {
            elementVector.add(new ConstructedTaggedObject(false, 1, this.extensions));
        }

        return new AsnSequence(elementVector);
    }

    public ASN1Sequence getExtensions() {
        return this.extensions;
    }

    public AlgorithmIdentifier2 getVersion() {
        return this.version;
    }

    public ProfileSignature(OriginatorInfo originatorInfo, ASN1Sequence asn1Sequence2, Pkcs7Sequence pkcs7Sequence, ASN1Sequence asn1Sequence3) {
        this.version = new AlgorithmIdentifier2(computeVersion(originatorInfo, asn1Sequence2, asn1Sequence3));
        this.issuer = originatorInfo;
        this.subject = asn1Sequence2;
        this.algorithm = pkcs7Sequence;
        this.extensions = asn1Sequence3;
    }
}
