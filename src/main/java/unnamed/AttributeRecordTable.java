/*
 * Groups attributes decoded from an encodable sequence by their attribute type, so that all
 * attributes sharing one identifier can be fetched together. Each table value is either a single
 * Attribute2, while a type has occurred once, or a Vector of them after a second one arrives.
 * Every reader here (getRecords, count, getAllRecords) handles both shapes. getTable and the
 * Hashtable constructor copy only the outer map, so the Vectors inside are the same objects in
 * both copies.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AttributeRecordTable {
    private Hashtable table;

    public AttributeRecordTable(final EncodableSequence sequence) {
        this.table = new Hashtable();
        // Input order is kept, so attributes of one type are stored in the order they appear in
        // the sequence; an empty sequence leaves the table empty.
        for (int i = 0; i != sequence.size(); ++i) {
            final Attribute2 attribute = Attribute2.fromObject(sequence.getElementAt(i));
            this.addRecord(attribute.getAttributeType(), attribute);
        }
    }

    /**
     * Promotes a single stored attribute to a Vector on the second insertion: adding A then B
     * under one type stores A, then Vector[A, B], and a third C is appended to that Vector.
     * Duplicates are kept, not merged.
     */
    private void addRecord(final ObjectIdentifier objectIdentifier, final Attribute2 attribute2) {
        final Object value = this.table.get(objectIdentifier);
        if (value == null) {
            this.table.put(objectIdentifier, attribute2);
        } else {
            final Vector vector;
            if (value instanceof Attribute2) {
                vector = new Vector();
                vector.addElement(value);
            } else {
                vector = (Vector) value;
            }
            vector.addElement(attribute2);
            this.table.put(objectIdentifier, vector);
        }
    }

    private Hashtable copyTable(final Hashtable hashtable) {
        final Hashtable<Object, Object> copy = new Hashtable<Object, Object>();
        final Enumeration<Object> keys = hashtable.keys();
        while (keys.hasMoreElements()) {
            final Object nextElement = keys.nextElement();
            copy.put(nextElement, hashtable.get(nextElement));
        }
        return copy;
    }

    /**
     * Returns an empty ElementVector rather than null when the type is absent.
     */
    public ElementVector getRecords(final ObjectIdentifier objectIdentifier) {
        final ElementVector elementVector = new ElementVector();
        final Object value = this.table.get(objectIdentifier);
        if (value instanceof Vector) {
            final Enumeration<Attribute2> elements = ((Vector)value).elements();
            while (elements.hasMoreElements()) {
                elementVector.add(elements.nextElement());
            }
        }
        else if (value != null) {
            elementVector.add((Attribute2)value);
        }
        return elementVector;
    }

    /**
     * Counts attributes, not types: one single attribute plus one Vector of three gives 4.
     */
    public int count() {
        final Enumeration<Object> elements = this.table.elements();
        int n = 0;
        while (elements.hasMoreElements()) {
            final Object nextElement = elements.nextElement();
            if (nextElement instanceof Vector) {
                n += ((Vector)nextElement).size();
            }
            else {
                ++n;
            }
        }
        return n;
    }

    /**
     * Types come out in Hashtable enumeration order, which is unspecified; within a type,
     * insertion order is kept.
     */
    public ElementVector getAllRecords() {
        final ElementVector elementVector = new ElementVector();
        final Enumeration<Object> elements = this.table.elements();
        while (elements.hasMoreElements()) {
            final Object nextElement = elements.nextElement();
            if (nextElement instanceof Vector) {
                final Enumeration vectorElements = ((Vector)nextElement).elements();
                while (vectorElements.hasMoreElements()) {
                    elementVector.add(Attribute2.fromObject(vectorElements.nextElement()));
                }
            }
            else {
                elementVector.add(Attribute2.fromObject(nextElement));
            }
        }
        return elementVector;
    }

    public Hashtable getTable() {
        return this.copyTable(this.table);
    }

    /**
     * Values in the given table are expected to be Attribute2 or Vector, the two shapes the
     * readers handle.
     */
    public AttributeRecordTable(final Hashtable table) {
        this.table = new Hashtable();
        this.table = this.copyTable(table);
    }
}
