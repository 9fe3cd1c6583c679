/*
 * Holds an ASN.1 attribute as an object identifier paired with a set of values, and converts both
 * ways. getInstance returns an existing instance as is, parses any other non-null object as a
 * sequence, and returns null for null; toASN1Primitive writes the type and then the values as a
 * DER sequence.
 */
package unnamed;

public class Attribute2 extends ASN1Object {
    private ObjectIdentifier type;
    private EncodableSet values;

    public Attribute2(ObjectIdentifier type, EncodableSet values) {
        this.type = type;
        this.values = values;
    }

    public static Attribute2 getInstance(Object obj) {
        if (obj instanceof Attribute2) {
            return (Attribute2) obj;
        }
        if (obj != null) {
            return new Attribute2(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    public ObjectIdentifier getType() {
        return this.type;
    }

    public EncodableSet getValues() {
        return this.values;
    }

    public Encodable[] getValueArray() {
        return this.values.toArray();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ElementVector elementVector = new ElementVector(2);
        elementVector.add(this.type);
        elementVector.add(this.values);
        return new DerSequence(elementVector);
    }

    /**
     * Element 0 must be the identifier and element 1 the value set; any other element types fail
     * the casts with ClassCastException.
     */
    private Attribute2(Asn1Sequence sequence) {
        this.type = (ObjectIdentifier) sequence.getObjectAt(0);
        this.values = (EncodableSet) sequence.getObjectAt(1);
    }
}
