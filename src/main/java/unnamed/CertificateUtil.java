/*
 * Compares two OptionalPairSequence values, by their first elements and then their optional second
 * elements, and parses encoded bytes into an Asn1Value. A system property decides whether an
 * absent optional part counts as equal to an ASN.1 NULL value.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CertificateUtil
{
    private static Set EMPTY_SET;
    private static List EMPTY_LIST;
    
    static {
        CertificateUtil.EMPTY_SET = Collections.unmodifiableSet((Set<?>)new HashSet<Object>());
        CertificateUtil.EMPTY_LIST = Collections.unmodifiableList((List<?>)new ArrayList<Object>());
    }
    
    /**
     * The first elements must match via isEqualTo. With the property set, a null optional on one
     * side matches a null or Asn1NullValue on the other. Example: equal first elements, optional
     * absent in sequence one and Asn1NullValue in sequence two gives true with the property and
     * false without it.
     */
    static boolean certificatesEquivalent(final OptionalPairSequence fieldSequence1, final OptionalPairSequence fieldSequence2) {
        if (!fieldSequence1.getFirst().isEqualTo(fieldSequence2.getFirst())) {
            return false;
        }
        if (PropertyUtils.getBooleanProperty("MaaS360.org.bouncycastle.x509.allow_absent_equiv_NULL")) {
            if (fieldSequence1.getOptional() == null) {
                return fieldSequence2.getOptional() == null || fieldSequence2.getOptional().equals(Asn1NullValue.INSTANCE);
            }
            if (fieldSequence2.getOptional() == null) {
                // Reached only when sequence one's optional is non-null, so this returns whether
                // that optional is Asn1NullValue.
                return fieldSequence1.getOptional() == null || fieldSequence1.getOptional().equals(Asn1NullValue.INSTANCE);
            }
        }
        if (fieldSequence1.getOptional() != null) {
            return fieldSequence1.getOptional().equals(fieldSequence2.getOptional());
        }
        // Both optionals null gives true. A non-null second optional compared with null gives
        // false under the equals contract.
        return fieldSequence2.getOptional() == null || fieldSequence2.getOptional().equals(fieldSequence1.getOptional());
    }
    
    /**
     * A null parse result is turned into an IOException, so callers never receive null.
     */
    static Asn1Value decodeCertificate(final byte[] encoding) throws IOException {
        final Asn1Value primitive = Asn1Value.parse(encoding);
        if (primitive == null) {
            throw new IOException("no content found");
        }
        return primitive;
    }
}
