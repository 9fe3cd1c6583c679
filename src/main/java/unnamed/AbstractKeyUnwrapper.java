/*
 * Recovers a wrapped key with the holder's private key, taking one of three paths chosen by the
 * key-encryption algorithm identifier. For an EC identifier it parses the blob, rebuilds the
 * sender's public key, runs a key agreement to derive a wrapping secret and unwraps the key with a
 * cipher. For the other two identifiers it builds a signed-result object from the helper, passes
 * it any extra attributes, decrypts the key material and turns it into a Key, optionally saving
 * it. Calling setProvider replaces both helper fields, so it affects unwrapKey only when called
 * first.
 */
package unnamed;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;

public abstract class AbstractKeyUnwrapper implements SignedDataProcessor {

    /**
     * Set together with primaryHelper by the constructor and setProvider, so both always name the
     * same helper; unwrapKey reads only primaryHelper.
     */
    protected CryptoHelper helper;

    private PrivateKey privateKey;
    /**
     * Raw map whose keys are read as ObjectIdentifier and values as String; each entry is added as
     * an attribute on the two non-EC paths and is ignored on the EC path.
     */
    protected Map extraAttributes;
    /**
     * When true, the non-EC paths save the recovered key through the helper before returning it;
     * it starts false.
     */
    protected boolean storeKey;
    /**
     * Passed to every signed-result object built by unwrapKey; as a Java field it defaults to
     * false.
     */
    protected boolean strictMode;
    protected CryptoHelper primaryHelper;

    public AbstractKeyUnwrapper(
            PrivateKey key) {
        this.helper = this.primaryHelper = new CryptoHelper(new DefaultProvider());
        extraAttributes = new HashMap();
        storeKey = false;
        this.privateKey = CertificateFingerprint.normalizeKey(key);
    }

    public AbstractKeyUnwrapper setProvider(String providerName) {
        // Replaces the default-provider helper built by the constructor with one tied to the named
        // provider and returns this so calls can be chained.
        this.helper = this.primaryHelper = new CryptoHelper(new PrivateKeyHandler(providerName));
        return this;
    }

    protected Key unwrapKey(
            OptionalPairSequence keyEnc,
            OptionalPairSequence keyDer,
            byte[] blob)
            throws WrappedException {
        SignedResult signedResult;
        Key key1;
        CryptoHelper signedResult2;
        if (CertificateFingerprint.isEcAlgorithm(keyEnc.getFirst())) {
            try {
                EncodedPair pair = EncodedPair.fromObject(blob);
                AgreementData octets = pair.getSecond();
                PublicKey publicKeyParameters = primaryHelper.getKeyFactory(keyEnc.getFirst()).generatePublic(new X509EncodedKeySpec(octets.getPublicKey().getEncoded()));
                KeyAgreement agreement = primaryHelper.getKeyAgreement(keyEnc.getFirst());
                // The agreement is started with a parameter spec carrying the IV taken from the
                // parsed agreement data.
                agreement.init(privateKey, new CipherParamSpec(octets.getIv()));
                agreement.doPhase(publicKeyParameters, true);
                // The key-wrap OID string is given as the algorithm name of the derived secret,
                // and the same OID chooses the cipher below.
                SecretKey number = agreement.generateSecret(CryptoOids.keyWrapOid.getId());

                Cipher cipher = primaryHelper.getCipher(CryptoOids.keyWrapOid);
                // Mode 4 is Cipher.UNWRAP_MODE; the spec pairs the tag length with the same IV
                // used for the agreement.
                cipher.init(4, number, new GcmSpec(octets.getTagLength(), octets.getIv()));
                ByteTripleSequence first = pair.getFirst();
                // The wrapped bytes are the first and last parts of the triple joined in that
                // order; 3 is Cipher.SECRET_KEY, and the key algorithm name comes from keyDer's
                // first element.
                return cipher.unwrap(ArrayUtils4.concat(first.getFirstPart(), first.getLastPart()), primaryHelper.getKeyAlgorithm(keyDer.getFirst()), 3);
            } catch (Exception e) {
                throw new WrappedException("exception unwrapping key: " + e.getMessage(), e);
            }
        } else if (ObjectIdentifierConstants.pkcs9OidExtension.matches(keyEnc.getFirst())) {
            // On this path the signed-result object is built from the algorithm inside keyEnc's
            // optional parameters, not from keyEnc itself as in the last branch.
            KeyWrapParameters parameters = KeyWrapParameters.getInstance(keyEnc.getOptional());
            signedResult = primaryHelper.createSignedResult(parameters.getAlgorithm(), privateKey).setStrictMode(strictMode);
            if (!extraAttributes.isEmpty()) {
                for (ObjectIdentifier key : (Set<ObjectIdentifier>) extraAttributes.keySet()) {
                    signedResult.addAttribute(key, (String) extraAttributes.get(key));
                }
            }

            try {
                // decryptKey yields the raw key material for keyDer, and buildKey turns it into a
                // Key of that algorithm.
                key1 = primaryHelper.buildKey(keyDer, signedResult.decryptKey(keyDer, blob));
                if (storeKey) {
                    primaryHelper.saveKey(keyDer, key1);
                }
                return key1;
            } catch (WrappedException5 e) {
                throw new WrappedException("exception unwrapping key: " + e.getMessage(), e);
            }
        } else {
            // Any other identifier is passed whole to the helper to build the signed-result
            // object.
            signedResult = primaryHelper.createSignedResult(keyEnc, privateKey).setStrictMode(strictMode);
            if (!extraAttributes.isEmpty()) {
                for (ObjectIdentifier key : (Set<ObjectIdentifier>) extraAttributes.keySet()) {
                    signedResult.addAttribute(key, (String) extraAttributes.get(key));
                }
            }

            try {
                key1 = primaryHelper.buildKey(keyDer, signedResult.decryptKey(keyDer, blob));
                if (storeKey) {
                    if (blob.equals(ObjectIdentifierConstants.smimeAuthEnvelopedOid)) {
                        signedResult2 = primaryHelper;
                        keyDer = OptionalPairSequence.getInstance(keyDer.getOptional());
                    } else {
                        signedResult2 = primaryHelper;
                    }

                    // Saves under keyDer, which the branch above may have replaced with the
                    // identifier parsed from its optional part.
                    signedResult2.saveKey(keyDer, key1);
                }

                return key1;
            } catch (WrappedException5 e) {
                throw new WrappedException("exception unwrapping key: " + e.getMessage(), e);
            }
        }
    }
}
