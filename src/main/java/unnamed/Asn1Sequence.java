/*
 * Holds an ASN.1 sequence as an array of elements that no caller can change after construction,
 * and encodes it in DER form. Each constructor puts its own array in place, and the getInstance
 * methods turn plain objects or tagged objects into sequences. Equality and hashing work on each
 * element's primitive form, in order. Encoding sums the DER lengths of the elements and then
 * writes the tag, that length and each element. The sum is worked out again on each call, so
 * getEncodedLength and encodeTo give the same size only while the elements encode the same way
 * each time.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An ASN.1 SEQUENCE: an ordered list of elements. It encodes in DER form, with a definite length
 * and each element in its DER form; BER subclasses write their own encoding.
 */
public abstract class Asn1Sequence extends ASN1Primitive implements Iterable<Encodable> {

    /**
     * Universal tag 16.
     */
    static final SettingItem TYPE = new SettingItem(Asn1Sequence.class, 16) {
    };

    /**
     * Always a private array: each constructor fills a new one, and toArray hands out clones, so
     * callers cannot change the contents.
     */
    final Encodable[] elements;

    protected Asn1Sequence() {
        this.elements = new Encodable[0];
    }

    protected Asn1Sequence(Encodable element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        this.elements = new Encodable[] {element};
    }

    protected Asn1Sequence(ElementVector elementVector) {
        if (elementVector == null) {
            throw new NullPointerException("'elementVector' cannot be null");
        }
        // Copies into a new array, so later changes to the vector are not seen by this sequence;
        // only the element references are shared.
        Encodable[] copy = new Encodable[elementVector.size()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = elementVector.get(i);
        }
        this.elements = copy;
    }

    protected Asn1Sequence(Encodable[] elements) {
        if (elements == null) {
            throw new NullPointerException("'elements' cannot be null");
        }
        // Every element is checked before the clone, so a null anywhere rejects the whole array.
        for (Encodable element : elements) {
            if (element == null) {
                throw new NullPointerException("'elements' cannot contain null");
            }
        }
        // The clone keeps later writes to the caller's array out of this sequence.
        this.elements = elements.clone();
    }

    /**
     * The object as a sequence: a sequence itself, or an encodable whose primitive form is one.
     */
    public static Asn1Sequence getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1Sequence) {
            return (Asn1Sequence) obj;
        }
        if (obj instanceof Encodable) {
            ASN1Primitive primitive = ((Encodable) obj).toASN1Primitive();
            if (primitive instanceof Asn1Sequence) {
                return (Asn1Sequence) primitive;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    /**
     * The sequence inside a tagged object. With explicit tagging the tagged content is the
     * sequence; with implicit tagging the tag replaced the sequence's own, so an explicitly
     * encoded content is rebuilt into a sequence of one element.
     */
    public static Asn1Sequence getInstance(Asn1Tagged tagged, boolean explicit) {
        if (explicit) {
            if (!tagged.isExplicit()) {
                throw new IllegalArgumentException("object implicit - explicit expected.");
            }
            return getInstance(tagged.getObject());
        }
        ASN1Primitive content = tagged.getObject();
        // Implicit tagging was asked for, but the object carries an explicitly tagged content,
        // which still has its own tag. The tagged object therefore wraps that content as the only
        // element of a new sequence.
        if (tagged.isExplicit()) {
            return tagged.rebuildConstructed(content);
        }
        if (content instanceof Asn1Sequence) {
            return (Asn1Sequence) content;
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + tagged.getClass().getName());
    }

    public static Asn1Sequence fromTagged(Asn1Tagged tagged, boolean explicit) {
        return getInstance(tagged, explicit);
    }

    public static Asn1Sequence fromObject(Object obj) {
        return getInstance(obj);
    }

    /**
     * The elements of the sequence the object stands for.
     */
    public static Encodable[] elementsOf(Object obj) {
        return getInstance(obj).toArray();
    }

    public Encodable getObjectAt(int index) {
        return elements[index];
    }

    public Encodable getElement(int index) {
        return getObjectAt(index);
    }

    public int size() {
        return elements.length;
    }

    public Encodable[] toArray() {
        return elements.clone();
    }

    public Enumeration getObjects() {
        // Each call gives its own cursor over the shared array. Calling nextElement past the end
        // throws NoSuchElementException.
        return new Enumeration() {
            private int pos = 0;

            @Override
            public boolean hasMoreElements() {
                return pos < elements.length;
            }

            @Override
            public Object nextElement() {
                if (pos < elements.length) {
                    return elements[pos++];
                }
                throw new NoSuchElementException();
            }
        };
    }

    @Override
    public Iterator<Encodable> iterator() {
        // Arrays.asList is a fixed-size view over the array, so the iterator's remove throws
        // UnsupportedOperationException.
        return Arrays.asList(elements).iterator();
    }

    @Override
    public int hashCode() {
        // Starts at size plus one and walks from the last element to the first, multiplying by 257
        // and then XOR-ing in each element's DER hash. For example, an empty sequence hashes to 1,
        // and one element with hash h gives 514 XOR h.
        int i = elements.length;
        int hc = i + 1;
        while (--i >= 0) {
            hc *= 257;
            hc ^= elements[i].toASN1Primitive().toDERObject().hashCode();
        }
        return hc;
    }

    @Override
    boolean asn1Equals(ASN1Primitive other) {
        if (!(other instanceof Asn1Sequence)) {
            return false;
        }
        Asn1Sequence that = (Asn1Sequence) other;
        int count = this.size();
        if (that.size() != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            ASN1Primitive p1 = this.elements[i].toASN1Primitive();
            ASN1Primitive p2 = that.elements[i].toASN1Primitive();
            // A shared primitive object counts as equal without a deeper comparison; otherwise the
            // elements are compared pairwise by position.
            if (p1 != p2 && !p1.asn1Equals(p2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    boolean isConstructed() {
        return true;
    }

    private int contentsLength() {
        int length = 0;
        for (Encodable element : elements) {
            // Each element is measured in DER form with its own tag and length header, and the sum
            // is the contents length.
            length += element.toASN1Primitive().toDERObject().encodedLength(true);
        }
        return length;
    }

    @Override
    int getEncodedLength(boolean withTag) {
        return Asn1OutputStream.getEncodedLength(withTag, contentsLength());
    }

    /**
     * Tag 0x30, the definite length, then each element in DER form.
     */
    @Override
    void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTag(withTag, 0x30);
        // The length goes out before the elements, so it must match the bytes that the loop below
        // writes.
        out.writeLength(contentsLength());
        for (Encodable element : elements) {
            element.toASN1Primitive().toDERObject().encode(out, true);
        }
    }
}
