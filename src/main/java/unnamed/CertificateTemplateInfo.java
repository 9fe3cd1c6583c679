/*
 * Models a certificate template as an ASN.1 sequence and converts between that encoding and typed
 * fields. getInstance wraps any non-null input as a sequence. The private constructor then reads a
 * version, optional context-tagged fields [0] to [3], a signature element, an optional [4]
 * extension list and a final bit string. toASN1Primitive writes the fields back in that order,
 * with the same implicit or explicit tagging the constructor expects. mergeWith builds on that
 * round trip: it re-encodes the template, drops fields matching supplied values, and parses the
 * reduced sequence into a new instance.
 */
package unnamed;

import java.util.Enumeration;

public class CertificateTemplateInfo
        extends ASN1Object
{

    private KeyInfo signature;

    /**
     * Element 0 of the sequence, read unconditionally by the constructor.
     */
    private final ASN1Recreator2 version;

    private final Asn1BitString extensions;

    private Asn1Sequence subjectNames;

    private ExtensionList policyMappings;

    private AlgorithmIdentifier subjectPublicKeyInfo;

    private AlgorithmIdentifier issuerName;

    private OptionalPairSequence authorityKeyId;


    /**
     * Tagged elements after the version are routed by tag number: [0] and [2] are read implicitly,
     * [1] and [3] explicitly, and any other tag in this run is read past and ignored. The loop
     * ends at the first untagged element, which becomes the signature.
     */
    private CertificateTemplateInfo(Asn1Sequence fieldSeq)
    {
        this.version = ASN1Recreator2.getInstance(fieldSeq.getObjectAt(0));

        Encodable obj = fieldSeq.getObjectAt(1);
        int seqStart = 1;
        while (obj instanceof Asn1Tagged)
        {
            final Asn1Tagged so = Asn1Tagged.getInstance(obj);
            int tag = so.getTagNo();
            switch (tag)
            {
            case 0:
                authorityKeyId = OptionalPairSequence.fromTagged(so, false);
                break;
            case 1:
                issuerName = AlgorithmIdentifier.fromTagged(so, true);
                break;
            case 2:
                subjectNames = Asn1Sequence.fromTagged(so, false);
                break;
            case 3:
                subjectPublicKeyInfo = AlgorithmIdentifier.fromTagged(so, true);
                break;
            }
            obj = fieldSeq.getObjectAt(seqStart++);
        }

        // No optional [0] to [3] field is recognised after this untagged element.
        signature = KeyInfo.getInstance(obj);

        obj = fieldSeq.getObjectAt(seqStart);
        // Second run of tagged elements, where only tag 4 is stored; [4] therefore has to sit
        // between the signature and the bit string.
        while (obj instanceof Asn1Tagged)
        {
            final Asn1Tagged so = Asn1Tagged.getInstance(obj);
            if (so.getTagNo() == 4)
            {
                policyMappings = ExtensionList.fromTagged(so, false);
            }
            obj = fieldSeq.getObjectAt(seqStart++);
        }
        extensions = Asn1BitString.getInstance(obj);
    }

    /**
     * Null fields add nothing, so an absent optional field produces no element at all.
     */
    private void addTaggedField(ElementVector v, int tag, boolean explicit, ASN1Object field)
    {
        if (field != null)
        {
            v.add(new ConstructedTaggedObject(explicit, tag, field));
        }
    }

    /**
     * An existing instance is returned as is, null yields null, and anything else must be
     * convertible by Asn1Sequence.getInstance.
     */
    public static CertificateTemplateInfo getInstance(Object obj)
    {
        if (obj instanceof CertificateTemplateInfo)
        {
            return (CertificateTemplateInfo)obj;
        }
        else if (obj != null)
        {
            return new CertificateTemplateInfo(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * The result keeps the version, signature and trailing bit string. It keeps a tagged [0] to
     * [3] field only when it differs from the matching value in customInfo, and keeps from [4]
     * only the extensions that csrExtensions also carries with a different value. csrExtensions is
     * dereferenced for each extension in [4], so it must be non-null when the template has one.
     */
    public CertificateTemplateInfo mergeWith(TemplateInfoBuilder customInfo, ExtensionList csrExtensions)
    {
        OptionalPairSequence customAuthorityKeyId = customInfo.authorityKeyId;
        AlgorithmIdentifier customIssuerName = customInfo.issuerName;
        // The two subject name parts are wrapped into one sequence so they can be compared with
        // the stored [2] sequence through matches.
        Encodable[] subjectNameParts = {customInfo.firstSubjectName, customInfo.secondSubjectName};
        DerSequence customSubjectName = new DerSequence(subjectNameParts);
        AlgorithmIdentifier customSubjectPublicKeyInfo = customInfo.subjectPublicKeyInfo;

        Asn1Sequence newDer = Asn1Sequence.getInstance(this.toASN1Primitive());
        ElementVector certInfo = new ElementVector();

        Enumeration e = newDer.getObjects();

        Encodable field = (Encodable)e.nextElement();
        certInfo.add(field);

        // keep only the optional tagged fields that differ from the custom values
        field = (Encodable)e.nextElement();
        while (field instanceof Asn1Tagged)
        {
            Asn1Tagged instance = Asn1Tagged.getInstance(field);
            int tagNo = instance.getTagNo();
            boolean differs;
            switch (tagNo)
            {
            case 0:
                OptionalPairSequence otherAuthorityKeyId = OptionalPairSequence.fromTagged(instance, false);
                // When customInfo leaves a value null, equals against null is false and the stored
                // field is kept; a template with [1] and a null custom issuerName keeps [1].
                differs = !otherAuthorityKeyId.equals(customAuthorityKeyId);
                break;
            case 1:
                AlgorithmIdentifier otherIssuerName = AlgorithmIdentifier.fromTagged(instance, true);
                differs = !otherIssuerName.equals(customIssuerName);
                break;
            case 2:
                Asn1Sequence otherSubjectName = Asn1Sequence.fromTagged(instance, false);
                differs = !otherSubjectName.matches(customSubjectName);
                break;
            case 3:
                AlgorithmIdentifier otherSubjectPublicKeyInfo = AlgorithmIdentifier.fromTagged(instance, true);
                differs = !otherSubjectPublicKeyInfo.equals(customSubjectPublicKeyInfo);
                break;
            // Tags outside 0 to 3 in this run are dropped from the merged result.
            default:
                differs = false;
                break;
            }
            if (differs)
            {
                certInfo.add(field);
            }
            field = (Encodable)e.nextElement();
        }
        certInfo.add(field);

        // keep only the extensions that the request also has, with a different value
        while (true)
        {
            field = (Encodable)e.nextElement();
            if (!(field instanceof Asn1Tagged))
            {
                break;
            }
            Asn1Tagged tagged = Asn1Tagged.getInstance(field);
            if (tagged.getTagNo() != 4)
            {
                continue;
            }
            ExtensionList fromTagged = ExtensionList.fromTagged(tagged, false);
            ExtensionsBuilder alterableExtensions = new ExtensionsBuilder();
            Enumeration oids = fromTagged.getOids();
            while (oids.hasMoreElements())
            {
                ObjectIdentifier currentExtensionOid = (ObjectIdentifier)oids.nextElement();
                Extension ext = fromTagged.getExtension(currentExtensionOid);
                Extension csrExtension = csrExtensions.getExtension(ext.getOid());
                // With stored extensions A and B and a request carrying only A with another value,
                // only A survives; B is absent from the request and is dropped.
                if (csrExtension != null && !ext.equals(csrExtension))
                {
                    alterableExtensions.add(ext);
                }
            }
            // An empty filtered list yields no [4] element, the same as a null policyMappings in
            // toASN1Primitive.
            if (!alterableExtensions.isEmpty())
            {
                final ExtensionList alterableExtensionsParam = alterableExtensions.build();
                certInfo.add(new ConstructedTaggedObject(false, 4, alterableExtensionsParam));
            }
        }
        // The untagged element that ended the loop is the trailing bit string, appended last so
        // the constructor can parse the new sequence.
        certInfo.add(field);

        return new CertificateTemplateInfo(new DerSequence(certInfo));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // With only issuerName and policyMappings set, the sequence holds version, [1], signature,
        // [4] and the bit string: five elements.
        ElementVector v = new ElementVector(7);

        v.add(version);
        addTaggedField(v, 0, false, authorityKeyId);
        addTaggedField(v, 1, true, issuerName);
        addTaggedField(v, 2, false, subjectNames);
        addTaggedField(v, 3, true, subjectPublicKeyInfo);
        v.add(signature);
        addTaggedField(v, 4, false, policyMappings);
        v.add(extensions);

        return new DerSequence(v);
    }
}
