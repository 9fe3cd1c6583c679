/*
 * Holds an AlgorithmIdentifier, a BigInteger and an optional byte array, and compares instances by
 * the value of all three. As a Filter3 it matches a CertificateHolder in one of two ways. When the
 * BigInteger is present, it compares a sequence derived from the certificate structure against the
 * algorithm and the value. When only the bytes are present, it compares them with the
 * certificate's key identifier. A raw byte array target is compared with the bytes directly.
 */
package unnamed;

import java.math.BigInteger;

public class EncodedKeyParams implements Filter3 {
    private AlgorithmIdentifier algorithm;
    private BigInteger keyValue;
    private byte[] encodedBytes;

    public EncodedKeyParams(AlgorithmIdentifier algorithmId, BigInteger modulus) {
        this(algorithmId, modulus, null);
    }

    /**
     * Null-safe equality: two nulls count as equal, and a null never equals a non-null.
     */
    private boolean objectsEqual(Object obj1, Object obj2) {
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    public AlgorithmIdentifier getAlgorithm() {
        return this.algorithm;
    }

    public BigInteger getKeyValue() {
        return this.keyValue;
    }

    public EncodedKeyParams(AlgorithmIdentifier algorithmIdentifier, BigInteger keyValue, byte[] encodedBytes) {
        this.algorithm = algorithmIdentifier;
        this.keyValue = keyValue;
        this.encodedBytes = encodedBytes;
    }

    /**
     * The copy is built from the same field references, so it shares the byte array with this
     * instance.
     */
    @Override
    public Object clone() {
        return new EncodedKeyParams(this.algorithm, this.keyValue, this.encodedBytes);
    }

    public byte[] getEncoded() {
        return ArrayUtils4.clone(this.encodedBytes);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EncodedKeyParams)) {
            return false;
        }
        EncodedKeyParams other = (EncodedKeyParams) obj;
        return ArrayUtils4.areEqual(this.encodedBytes, other.encodedBytes) && objectsEqual(this.keyValue, other.keyValue) && objectsEqual(this.algorithm, other.algorithm);
    }

    /**
     * XORs the hashes of the non-null fields. With a null value and a null algorithm, the result
     * is just the array hash from ArrayUtils4. Equal instances therefore hash alike, as long as
     * ArrayUtils4's hash follows its areEqual.
     */
    @Override
    public int hashCode() {
        int hash = ArrayUtils4.hashCode(this.encodedBytes);
        if (this.keyValue != null) {
            hash ^= this.keyValue.hashCode();
        }
        if (this.algorithm != null) {
            hash ^= this.algorithm.hashCode();
        }
        return hash;
    }

    @Override
    public boolean matches(Object target)
    {
        // The BigInteger takes precedence: when it is set, the stored bytes are ignored for
        // certificate targets, and when both are null the result is false.
        boolean result;
        AlgorithmSequence derivedSequence;
        if (target instanceof CertificateHolder) {
            CertificateHolder certHolder = (CertificateHolder) target;
            if (this.getKeyValue() != null) {
                derivedSequence = new AlgorithmSequence(certHolder.toStructure());
                // Both parts must hold: the derived serial number must equal the stored algorithm,
                // and the derived signature algorithm must report the stored value.
                result = derivedSequence.getSerialNumber().equals(this.algorithm) && derivedSequence.getSignatureAlgorithm().hasValue(this.keyValue);
            } else if (this.encodedBytes != null) {
                Extension ext = certHolder.getExtension(Extension.KEY_IDENTIFIER);
                byte[] hash;
                // without the extension the key id is computed from the certificate's key info
                if (ext == null) {
                    hash = DigestUtils2.computeKeyId(certHolder.getPublicKeyInfo());
                } else {
                    hash = Asn1OctetString.getInstance(ext.getParsedValue()).getOctets();
                }

                // The key id comes from the extension when present, otherwise it is computed, and
                // it must match the stored bytes exactly.
                result = ArrayUtils4.areEqual(this.encodedBytes, hash);
            } else {
                result = false;
            }
        } else if (target instanceof byte[]) {
            // For a byte array target the BigInteger is not consulted, and the outcome rests on
            // ArrayUtils4.areEqual with the stored, possibly null, bytes.
            result = ArrayUtils4.areEqual(this.encodedBytes, (byte[]) target);
        } else {
            result = false;
        }

        return result;
    }
}
