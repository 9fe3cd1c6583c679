/*
 * ASN.1 object with four fields in a fixed order: version, subject, extensions and an octet string
 * of attributes. getInstance returns an existing instance unchanged, parses any other non-null
 * object as a sequence, and maps null to null. toASN1Primitive writes the fields as a DER sequence
 * in the same order that the parsing constructor reads them.
 */
package unnamed;

public class MessageSequence extends ASN1Object {
	private AlgorithmIdentifier2 version;
	private RecipientIdentifier subject;
	private OptionalPairSequence extensions;
	private Asn1OctetString attributes;

	public static MessageSequence getInstance(Object obj) {
		if (obj instanceof MessageSequence) {
			return (MessageSequence) obj;
		}
		if (obj != null) {
			return new MessageSequence(Asn1Sequence.getInstance(obj));
		}
		return null;
	}

	private MessageSequence(Asn1Sequence seq) {
		// Positions 0 and 3 are cast directly, so a sequence holding other element types there
		// fails with ClassCastException.
		version = (AlgorithmIdentifier2) seq.getObjectAt(0);
		subject = RecipientIdentifier.getInstance(seq.getObjectAt(1));
		extensions = OptionalPairSequence.getInstance(seq.getObjectAt(2));
		attributes = (Asn1OctetString) seq.getObjectAt(3);
	}

	public Asn1OctetString getAttributes()
	{
		return attributes;
	}

	public OptionalPairSequence getExtensions()
	{
		return extensions;
	}

	public RecipientIdentifier getSubject()
	{
		return subject;
	}

	public AlgorithmIdentifier2 getVersion()
	{
		return version;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		ElementVector vector = new ElementVector(4);

		vector.add(version);
		vector.add(subject);

		vector.add(extensions);

		vector.add(attributes);

		return new DerSequence(vector);
	}

	public MessageSequence(RecipientIdentifier aCert, OptionalPairSequence someExtensions, Asn1OctetString attrBlocks)
	{
		// The version comes from the subject's encoding: 2 when it is a tagged object, otherwise
		// 0.
		if(aCert.toASN1Primitive() instanceof Asn1Tagged){
			 version = new AlgorithmIdentifier2(2L);
		} else {
			 version = new AlgorithmIdentifier2(0L);
		}
		subject = aCert;
		extensions = someExtensions;
		attributes = attrBlocks;
	}

}
