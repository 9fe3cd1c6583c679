/*
 * Holds an object identifier as its dotted string and builds its DER contents lazily, or takes
 * both from decoded bytes. Strings are checked by isValidIdentifier and isValidBranch; byte
 * contents are turned into the string by parseContents and kept as a copy. writeContents and the
 * two writeField methods encode each arc as base-128 groups with the high bit set on all but the
 * last, using long for arcs of up to 18 digits and BigInteger beyond that. Equality and hashing
 * use the string only, and intern shares one instance per string through a concurrent pool.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * An ASN.1 OBJECT IDENTIFIER (universal tag 6): a dotted arc string such as "1.2.840.113549",
 * encoded as base-128 sub-identifiers with the first two arcs joined into one.
 */
public class ObjectIdentifier extends ASN1Primitive {

    /**
     * Universal tag 6; an implicitly tagged primitive content is read as identifier contents.
     */
    static final SettingItem TYPE = new SettingItem(ObjectIdentifier.class, 6) {
        @Override
        ASN1Primitive decode(DerOctetStringEncoding octets) {
            return fromContents(octets.getOctets());
        }
    };

    /**
     * While the running value is at most this, adding up to 0x7F and shifting left by 7 still fits
     * in a long.
     */
    private static final long LONG_LIMIT = (Long.MAX_VALUE >> 7) - 0x7F;

    /**
     * Keyed by the dotted string; entries are only ever added.
     */
    private static final ConcurrentMap<String, ObjectIdentifier> POOL = new ConcurrentHashMap<>();

    private final String identifier;
    /**
     * Null until first encoded, unless set from decoded bytes; getContents fills it under the
     * object's lock.
     */
    private byte[] contents;

    public ObjectIdentifier(String identifier) {
        if (identifier == null) {
            throw new NullPointerException("'identifier' cannot be null");
        }
        if (!isValidIdentifier(identifier)) {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        this.identifier = identifier;
    }

    ObjectIdentifier(ObjectIdentifier stem, String branchId) {
        if (!isValidBranch(branchId, 0)) {
            throw new IllegalArgumentException("string " + branchId + " not a valid OID branch");
        }
        // Only the branch is checked, because every constructor has already checked or parsed the
        // stem's string.
        this.identifier = stem.getId() + "." + branchId;
    }

    ObjectIdentifier(byte[] contents) {
        this.identifier = parseContents(contents);
        // A copy is kept so later changes to the caller's array cannot alter the encoding.
        this.contents = contents.clone();
    }

    /**
     * The identifier an object stands for: an ObjectIdentifier itself, an Encodable whose
     * primitive form is one, or the DER encoding of one.
     */
    public static ObjectIdentifier getInstance(Object obj) {
        // A null argument comes back as null.
        if (obj == null || obj instanceof ObjectIdentifier) {
            return (ObjectIdentifier) obj;
        }
        if (obj instanceof Encodable) {
            ASN1Primitive primitive = ((Encodable) obj).toASN1Primitive();
            if (primitive instanceof ObjectIdentifier) {
                return (ObjectIdentifier) primitive;
            }
        } else if (obj instanceof byte[]) {
            byte[] encoding = (byte[]) obj;
            if (encoding.length < 2 || encoding[0] != 6) {
                throw new IllegalArgumentException("failed to construct object identifier from byte[]");
            }
            // Short form: a length byte below 0x80 is the length itself. Long form: its low seven
            // bits count the big-endian length bytes that follow, so 0x81 0x05 gives length 5.
            int length = encoding[1] & 0xFF;
            int offset = 2;
            if (length > 0x7F) {
                int lengthBytes = length & 0x7F;
                length = 0;
                for (int i = 0; i < lengthBytes; i++) {
                    length = (length << 8) | (encoding[offset++] & 0xFF);
                }
            }
            byte[] body = new byte[length];
            // Bytes past the stated length are ignored; a length beyond the array's end makes
            // arraycopy throw.
            System.arraycopy(encoding, offset, body, 0, length);
            return fromContents(body);
        }
        // An Encodable whose primitive is not an identifier also ends up here.
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static ObjectIdentifier fromObject(Object obj) {
        return getInstance(obj);
    }

    static ObjectIdentifier fromContents(byte[] contents) {
        return new ObjectIdentifier(contents);
    }

    /**
     * A child of this identifier, such as branch("1.2") of "1.3" giving "1.3.1.2".
     */
    public ObjectIdentifier branch(String branchId) {
        return new ObjectIdentifier(this, branchId);
    }

    /**
     * True when the other identifier has the same arcs.
     */
    public boolean matches(ObjectIdentifier other) {
        return other != null && asn1Equals(other);
    }

    /**
     * The one shared instance of this identifier, so equal identifiers built in many places are
     * held once.
     */
    public ObjectIdentifier intern() {
        // putIfAbsent makes the first instance stored for a string win, even under concurrent
        // calls.
        ObjectIdentifier existing = POOL.putIfAbsent(identifier, this);
        return existing != null ? existing : this;
    }

    /**
     * The dotted arc string.
     */
    public String getId() {
        return identifier;
    }

    @Override
    public String toString() {
        return getId();
    }

    @Override
    public int hashCode() {
        // Consistent with asn1Equals, which compares the strings.
        return identifier.hashCode();
    }

    @Override
    boolean asn1Equals(ASN1Primitive other) {
        if (other == this) {
            return true;
        }
        return other instanceof ObjectIdentifier && identifier.equals(((ObjectIdentifier) other).identifier);
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    int encodedLength(boolean withTag) {
        return Asn1OutputStream.getEncodedLength(withTag, getContents().length);
    }

    @Override
    void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        out.writeTaggedByteArray(withTag, 6, getContents());
    }

    /**
     * Synchronized, so threads encoding at the same time build the array once and all see it.
     */
    private synchronized byte[] getContents() {
        if (contents == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            writeContents(bytes);
            contents = bytes.toByteArray();
        }
        return contents;
    }

    private void writeContents(ByteArrayOutputStream out) {
        String[] arcs = identifier.split("\\.");
        // The first two arcs share one sub-identifier, 40 times the first plus the second:
        // "1.2.840" starts with 1*40+2 = 42.
        int first = Integer.parseInt(arcs[0]) * 40;
        String second = arcs[1];
        // Up to 18 decimal digits always fit in a long, even with 80 added; longer arcs go through
        // BigInteger.
        if (second.length() <= 18) {
            writeField(out, first + Long.parseLong(second));
        } else {
            writeField(out, new BigInteger(second).add(BigInteger.valueOf(first)));
        }
        for (int i = 2; i < arcs.length; i++) {
            String arc = arcs[i];
            if (arc.length() <= 18) {
                writeField(out, Long.parseLong(arc));
            } else {
                writeField(out, new BigInteger(arc));
            }
        }
    }

    private static void writeField(ByteArrayOutputStream out, long value) {
        // Nine seven-bit groups cover 63 bits, which is every non-negative long.
        byte[] digits = new byte[9];
        int pos = 8;
        // Filled from the end: the lowest seven bits go last without the high bit, and each higher
        // group goes before it with 0x80 set, so 300 encodes as 0x82 0x2C.
        digits[pos] = (byte) (value & 0x7F);
        while (value >= 0x80) {
            value >>= 7;
            digits[--pos] = (byte) ((value & 0x7F) | 0x80);
        }
        out.write(digits, pos, 9 - pos);
    }

    private static void writeField(ByteArrayOutputStream out, BigInteger value) {
        // The number of seven-bit groups: 300 has 9 bits, giving (9+6)/7 = 2; zero gives 0 groups
        // and is written as one 0 byte.
        int groups = (value.bitLength() + 6) / 7;
        if (groups == 0) {
            out.write(0);
            return;
        }
        byte[] digits = new byte[groups];
        BigInteger rest = value;
        for (int i = groups - 1; i >= 0; i--) {
            // The byte cast keeps the low eight bits, and the OR sets bit 7, so each byte holds
            // one group; the last group's high bit is cleared below.
            digits[i] = (byte) (rest.intValue() | 0x80);
            rest = rest.shiftRight(7);
        }
        digits[groups - 1] &= 0x7F;
        out.write(digits, 0, groups);
    }

    private static String parseContents(byte[] contents) {
        StringBuilder id = new StringBuilder();
        long value = 0;
        BigInteger bigValue = null;
        boolean first = true;
        for (int i = 0; i < contents.length; i++) {
            int b = contents[i] & 0xFF;
            // Groups are summed in a long until the value passes LONG_LIMIT, then in a BigInteger.
            if (value <= LONG_LIMIT) {
                value += b & 0x7F;
                if ((b & 0x80) == 0) {
                    if (first) {
                        // The first sub-identifier splits into two arcs: below 40 the first arc is
                        // 0, below 80 it is 1, otherwise 2 with the remainder as the second arc,
                        // so 42 gives "1.2".
                        if (value < 40) {
                            id.append('0');
                        } else if (value < 80) {
                            id.append('1');
                            value -= 40;
                        } else {
                            id.append('2');
                            value -= 80;
                        }
                        first = false;
                    }
                    id.append('.').append(value);
                    value = 0;
                } else {
                    value <<= 7;
                }
            } else {
                if (bigValue == null) {
                    bigValue = BigInteger.valueOf(value);
                }
                bigValue = bigValue.or(BigInteger.valueOf(b & 0x7F));
                if ((b & 0x80) == 0) {
                    // A first sub-identifier this large is always at least 80, so its first arc is
                    // 2.
                    if (first) {
                        id.append('2');
                        bigValue = bigValue.subtract(BigInteger.valueOf(80));
                        first = false;
                    }
                    id.append('.').append(bigValue);
                    bigValue = null;
                    // The long is reset as well, because the next arc starts again on the long
                    // path.
                    value = 0;
                } else {
                    bigValue = bigValue.shiftLeft(7);
                }
            }
        }
        // Empty contents, or a last arc left unfinished with a nonzero value, are rejected.
        if (first || value != 0 || bigValue != null) {
            throw new IllegalArgumentException("invalid OID contents");
        }
        return id.toString();
    }

    private static boolean isValidIdentifier(String identifier) {
        // The string must start with a single digit from 0 to 2 followed by a period, as in "1.2";
        // the rest is checked as a branch.
        if (identifier.length() < 3 || identifier.charAt(1) != '.') {
            return false;
        }
        char first = identifier.charAt(0);
        if (first < '0' || first > '2') {
            return false;
        }
        return isValidBranch(identifier, 2);
    }

    /**
     * Scans from the end back to start: each period must have a digit to its right, and the first
     * character must be a digit, so empty arcs, leading or trailing periods and any other
     * character fail.
     */
    private static boolean isValidBranch(String branch, int start) {
        boolean periodAllowed = false;
        int pos = branch.length();
        while (--pos >= start) {
            char ch = branch.charAt(pos);
            if (ch >= '0' && ch <= '9') {
                periodAllowed = true;
                continue;
            }
            if (ch == '.') {
                if (!periodAllowed) {
                    return false;
                }
                periodAllowed = false;
                continue;
            }
            return false;
        }
        return periodAllowed;
    }
}
