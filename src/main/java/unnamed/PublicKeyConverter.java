package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts encoded public key info into a java.security.PublicKey.
 */
public class PublicKeyConverter {

    /**
     * Only these three OIDs have fixed names. Any other OID is passed to the factory using its own
     * id string.
     */
    private static final Map ALGORITHM_NAMES = new HashMap();

    static {
        // Maps algorithm OIDs to KeyFactory algorithm names
        ALGORITHM_NAMES.put(KeyAlgorithmIds.ECDSA_OID, "ECDSA");
        ALGORITHM_NAMES.put(Oids.pkcs1Sub1, "RSA");
        ALGORITHM_NAMES.put(KeyAlgorithmIds.DSA_OID, "DSA");
    }

    private BaseSigner keyFactoryProvider;

    public PublicKeyConverter() {
        this.keyFactoryProvider = new CryptoFactory();
    }

    /**
     * get key factory
     * 
     * @param algidAndBits algorithmId and key bits
     * @return KeyFactory
     * @throws NoSuchAlgorithmException Exception when algorithm is not found
     * @throws NoSuchProviderException Exception when provider is not found
     */
    private KeyFactory getKeyFactory(OptionalPairSequence algidAndBits)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        ObjectIdentifier algid = algidAndBits.getFirst();
        String alg = (String) ALGORITHM_NAMES.get(algid);
        if (alg == null) {
            alg = algid.getId();
        }
        // The fallback is tried only for "ECDSA". A failure for any other name, or a second
        // failure for "EC", propagates to the caller.
        try {
            return this.keyFactoryProvider.createKeyFactory(alg);
        } catch (NoSuchAlgorithmException e) {
            // Fall back to "EC" when "ECDSA" is not available
            if (alg.equals("ECDSA")) {
                return this.keyFactoryProvider.createKeyFactory("EC");
            }
            // If we get another algorithm missing exception, just throw it
            throw e;
        }
    }

    /**
     * generate public key
     * 
     * @param keyPairInfo EncodedKeyInfo
     * @return PublicKey
     * @throws WrappedIoException Exception when the key cannot be converted
     */
    public PublicKey generatePublicKey(EncodedKeyInfo keyPairInfo) throws WrappedIoException {
        KeyFactory keyFac = null;
        try {
            keyFac = getKeyFactory(keyPairInfo.getAlgorithmId());
            // The encoded bytes must be a DER SubjectPublicKeyInfo structure, which is the form
            // X509EncodedKeySpec expects.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyPairInfo.getEncoded());
            return keyFac.generatePublic(keySpec);
        } catch (Exception e) {
            throw new WrappedIoException("unable to convert key pair: " + e.getMessage(), e);
        }
    }

}
