/*
 * Wraps an ASN.1 sequence and finds its elements by tag number, exposing tag 0 as a primitive and
 * tag 1 as a bit string. getInstance returns an existing wrapper as is, wraps any other non-null
 * object via Asn1Sequence.getInstance, and returns null for null.
 */
package unnamed;

import java.util.Enumeration;

public class TaggedSequence extends ASN1Object {

    private Asn1Sequence sequence;

    private TaggedSequence(Asn1Sequence sequence) {
        this.sequence = sequence;
    }

    public static TaggedSequence getInstance(Object obj) {
        if (obj instanceof TaggedSequence) {
            return (TaggedSequence) obj;
        } else if (obj != null) {
            return new TaggedSequence(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    /**
     * Scans elements in order and uses the first tagged one whose tag number matches, returning
     * null if none does. A negative tagClass yields the base object's primitive; any other value
     * is passed to getExplicitBase.
     */
    private ASN1Object findTaggedObject(int tagNo, int tagClass) {
        Enumeration e = sequence.getObjects();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            if (obj instanceof Asn1Tagged) {
                Asn1Tagged tagged = (Asn1Tagged) obj;
                if (tagged.hasTag(tagNo)) {
                    if (tagClass < 0) {
                        return tagged.getBaseObject().toASN1Primitive();
                    } else {
                        return tagged.getExplicitBase(true, tagClass);
                    }
                }
            }
        }
        return null;
    }

    public ASN1Object getTagZero() {
        return findTaggedObject(0, -1);
    }

    public Asn1BitString getTagOneSequence() {
        // The cast throws ClassCastException if the tag 1 element is not an Asn1BitString.
        return (Asn1BitString) findTaggedObject(1, 3);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
