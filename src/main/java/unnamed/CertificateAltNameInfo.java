/*
 * Parses a DER-encoded sequence into at most three parts (a nested sequence, a sequence taken from
 * a tagged element, and a string) and writes them back as a DerSequence in that fixed order,
 * leaving out any absent part.
 */
package unnamed;

import java.util.Enumeration;

public class CertificateAltNameInfo {
    private String text;
    private Asn1Sequence taggedSequence;
    private Asn1Sequence sequence;

    CertificateAltNameInfo(byte[] encoded) {
        Enumeration enumElements = Asn1Sequence.getInstance(encoded).getObjects();

        // Elements of other types are ignored, and a later element of the same kind overwrites an
        // earlier one, so only the last of each kind survives.
        while (enumElements.hasMoreElements()) {
            Encodable next = (Encodable) enumElements.nextElement();
            if (next instanceof Asn1Sequence) {
                this.sequence = Asn1Sequence.getInstance(next);
            } else if (next instanceof Asn1Tagged) {
                this.taggedSequence = Asn1Sequence.fromTagged((Asn1Tagged) next, false);
            } else if (next instanceof LinkItemType) {
                this.text = LinkItemType.getInstance(next).getString();
            }
        }
    }

    Asn1Sequence toAsn1Object() {
        ElementVector builder = new ElementVector();
        if (sequence != null) {
            builder.add(sequence);
        }

        if (taggedSequence != null) {
            builder.add(new ConstructedTaggedObject(false, 0, taggedSequence));
        }

        if (text != null) {
            builder.add(new DerString(text));
        }

        return new DerSequence(builder);
    }
}
