/*
 * Holds a recipient identifier in one of two forms: a key identifier octet string stored under
 * implicit tag 0, or an AlgorithmSequence stored as it is. Any other ASN1Primitive is kept
 * unchanged. getIdentifier undoes the tag to return the octet string, and encoding is delegated to
 * the stored object.
 */
package unnamed;

public class RecipientIdentifier
	extends ASN1Object
	implements AsnEncodable
{
	private Encodable id;

	public RecipientIdentifier(Asn1OctetString keyIdentifier)
	{
		this.id = new ConstructedTaggedObject(false, 0, keyIdentifier);
	}

	public RecipientIdentifier(AlgorithmSequence issuerAndSerial)
	{
		this.id = issuerAndSerial;
	}

	public RecipientIdentifier(ASN1Primitive id)
	{
		this.id = id;
	}

	public static RecipientIdentifier getInstance(Object obj)
	{
		// A null argument is returned as null rather than rejected. The more specific types are
		// tried before the general ASN1Primitive case.
		if (obj == null || obj instanceof RecipientIdentifier)
		{
			return (RecipientIdentifier)obj;
		}
		else if (obj instanceof AlgorithmSequence)
		{
			return new RecipientIdentifier((AlgorithmSequence)obj);
		}
		else if (obj instanceof Asn1OctetString)
		{
			return new RecipientIdentifier((Asn1OctetString)obj);
		}
		else if (obj instanceof ASN1Primitive)
		{
			return new RecipientIdentifier((ASN1Primitive)obj);
		}

		throw new IllegalArgumentException("Illegal object in RecipientIdentifier: " + obj.getClass().getName());
	}

	public boolean isTagged()
	{
		return (id instanceof Asn1Tagged);
	}

	public Encodable getIdentifier()
	{
		if (id instanceof Asn1Tagged)
		{
			// The false flag matches the implicit tagging used by the key identifier constructor.
			return Asn1OctetString.getInstance((Asn1Tagged)id, false);
		}
		else
		{
			// Any untagged value, including one stored through the ASN1Primitive constructor, is
			// converted with AlgorithmSequence.fromObject.
			return AlgorithmSequence.fromObject(id);
		}
	}

	/**
	 * Produce a primitive representation of the recipient identifier.
	 */
	public ASN1Primitive toASN1Primitive()
	{
		return id.toASN1Primitive();
	}
}
