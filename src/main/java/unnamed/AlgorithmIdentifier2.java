/*
 * Holds a DER INTEGER as bytes: the minimal two's-complement bytes from BigInteger.toByteArray, or
 * the exact content bytes of a parsed encoding. getInstance accepts an existing instance, an
 * Encodable whose primitive is one, or a raw DER byte array that fromEncoding parses.
 * encodedLength and encode both work from these same bytes under tag 2.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

/**
 * An ASN.1 INTEGER (universal tag 2), kept as its two's-complement content bytes.
 */
public class AlgorithmIdentifier2 extends ASN1Primitive {

    private static final int INTEGER_TAG = 2;

    private final byte[] bytes;

    public AlgorithmIdentifier2(long value) {
        this(BigInteger.valueOf(value));
    }

    public AlgorithmIdentifier2(BigInteger value) {
        // toByteArray never returns an empty array (zero gives {0x00}), and 128 becomes {0x00,
        // 0x80} so the sign bit stays clear.
        this.bytes = value.toByteArray();
    }

    private AlgorithmIdentifier2(byte[] contents) {
        if (contents.length == 0) {
            throw new IllegalArgumentException("empty INTEGER");
        }
        // Cloned so that later changes to the caller's array cannot alter this value.
        this.bytes = contents.clone();
    }

    /**
     * The INTEGER the object is or encodes (a DER encoding as byte[]); null for null.
     */
    public static AlgorithmIdentifier2 getInstance(Object object) {
        if (object == null || object instanceof AlgorithmIdentifier2) {
            return (AlgorithmIdentifier2) object;
        }
        if (object instanceof Encodable) {
            ASN1Primitive primitive = ((Encodable) object).toASN1Primitive();
            if (primitive instanceof AlgorithmIdentifier2) {
                return (AlgorithmIdentifier2) primitive;
            }
        }
        // An Encodable whose primitive is of another type is not a byte array, so it ends at the
        // exception below.
        if (object instanceof byte[]) {
            return fromEncoding((byte[]) object);
        }
        throw new IllegalArgumentException("not an INTEGER: " + object.getClass().getName());
    }

    /**
     * Reads a DER INTEGER: tag 2, a short or long form length, then the content.
     */
    private static AlgorithmIdentifier2 fromEncoding(byte[] encoding) {
        if (encoding.length < 2 || encoding[0] != INTEGER_TAG) {
            throw new IllegalArgumentException("not a DER INTEGER");
        }
        int position = 1;
        // Example: {0x02, 0x01, 0x05} gives length 1 with position at 2, so the content is {0x05}
        // and the value is 5. A length byte above 0x7F instead counts the length bytes that
        // follow, so 0x81 0x80 means 128.
        int length = encoding[position++] & 0xFF;
        if (length > 0x7F) {
            int count = length & 0x7F;
            if (count > 4 || position + count > encoding.length) {
                throw new IllegalArgumentException("bad INTEGER length");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (encoding[position++] & 0xFF);
            }
        }
        // With four length bytes the shift can turn the length negative, and this check rejects
        // it; the content must also end the array exactly, so trailing bytes are rejected.
        if (length < 0 || position + length != encoding.length) {
            throw new IllegalArgumentException("bad INTEGER length");
        }
        byte[] contents = new byte[length];
        System.arraycopy(encoding, position, contents, 0, length);
        return new AlgorithmIdentifier2(contents);
    }

    public BigInteger getValue() {
        return new BigInteger(bytes);
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    int encodedLength(boolean withTag) {
        return Asn1OutputStream.getEncodedLength(withTag, bytes.length);
    }

    @Override
    void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTaggedByteArray(withTag, INTEGER_TAG, bytes);
    }

    @Override
    boolean asn1Equals(ASN1Primitive other) {
        // Compares the raw content bytes, which keeps it consistent with hashCode.
        return other instanceof AlgorithmIdentifier2
                && ArrayUtils4.areEqual(bytes, ((AlgorithmIdentifier2) other).bytes);
    }

    @Override
    public int hashCode() {
        return ArrayUtils4.hashCode(bytes);
    }

    @Override
    public String toString() {
        return getValue().toString();
    }
}
