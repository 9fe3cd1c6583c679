/*
 * ASN.1 set that encodes with indefinite length, so its contents are followed by end-of-contents
 * octets instead of a length field. encode and encodedLength have to agree so that enclosing
 * structures size it correctly.
 */
package unnamed;

import java.io.IOException;

public class DerTaggedSequence
	extends EncodableSet {
	public DerTaggedSequence() {
	}

	DerTaggedSequence(boolean z, Encodable[] encodableArr) {
		super(z, encodableArr);
	}

	@Override
	void encode(final Asn1OutputStream asn1OutputStream, boolean z)
		throws IOException {
		// 49 = constructed SET tag, written with indefinite length
		asn1OutputStream.writeIndefinite(z, 49,
			this.elements);
	}

	@Override
	int encodedLength(final boolean z) {
		// tag, length marker and two end-of-contents octets
		int length = z ? 4 : 3;
		// Each element adds its full encoding including its own tag; example: elements of 5 and 7
		// bytes with z true give 4 + 5 + 7 = 16.
		for (Encodable encodable : this.elements) {
			length += encodable.toASN1Primitive()
				.encodedLength(true);
		}
		return length;
	}

	public DerTaggedSequence(ElementVector elementVector) {
		super(elementVector, false);
	}
}
