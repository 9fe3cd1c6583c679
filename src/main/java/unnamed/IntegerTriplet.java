/*
 * ASN.1 value made of three integers, each held in an AlgorithmIdentifier2. It is built either
 * from three BigIntegers or by parsing a sequence through getInstance. toASN1Primitive writes the
 * three back as a DER sequence in the order first, second, third, the same order the parsing
 * constructor reads them.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * A sequence of three integers.
 */
public class IntegerTriplet extends ASN1Object {

    /**
     * creates an IntegerTriplet.
     *
     * @param pendingCount  first value
     * @param approvedCount second value
     * @param rejectedCount third value
     */
    public IntegerTriplet(BigInteger pendingCount, BigInteger approvedCount, BigInteger rejectedCount) {
        first = new AlgorithmIdentifier2(pendingCount);
        second = new AlgorithmIdentifier2(approvedCount);
        third = new AlgorithmIdentifier2(rejectedCount);
    }

    private IntegerTriplet(Asn1Sequence sequence) {
        // Exactly three elements are accepted; a sequence of two or four throws
        // IllegalArgumentException naming the size.
        if (sequence.size() != 3) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        Enumeration<?> e = sequence.getObjects();
        first = AlgorithmIdentifier2.getInstance(e.nextElement());
        second = AlgorithmIdentifier2.getInstance(e.nextElement());
        third = AlgorithmIdentifier2.getInstance(e.nextElement());
    }

    /**
     * Returns an existing IntegerTriplet unchanged, returns null for null, and otherwise parses
     * the object as a sequence.
     */
    public static IntegerTriplet getInstance(Object o) {
        if (o instanceof IntegerTriplet) {
            return (IntegerTriplet) o;
        }
        if (o != null) {
            return new IntegerTriplet(Asn1Sequence.getInstance(o));
        }
        return null;
    }

    AlgorithmIdentifier2 first;
    AlgorithmIdentifier2 second;
    AlgorithmIdentifier2 third;

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Capacity 3 matches the three fields added below.
        ElementVector v = new ElementVector(3);
        v.add(first);
        v.add(second);
        v.add(third);
        return new DerSequence(v);
    }

    public BigInteger getThird() {
        return third.getValue();
    }

    public BigInteger getFirst() {
        return first.getValue();
    }

    public BigInteger getSecond() {
        return second.getValue();
    }
}
