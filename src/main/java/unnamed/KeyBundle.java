/*
 * Holds a key algorithm, two policy values and a private copy of an encoded public key. The key is
 * decoded on demand through KeyHelper.parsePublicKey.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

/**
 * Holds a key's algorithm, its policies and the encoded public key.
 */
public class KeyBundle {

    private final KeyAlgorithm algorithm;

    private final PinPolicy spec;

    private final TouchPolicy certificate;

    private final boolean strongBox;

    private final byte[] encoded;

    public KeyBundle(KeyAlgorithm algorithm, PinPolicy spec, TouchPolicy certificate,boolean strongBox,  byte[] key) {
        this.algorithm = algorithm;
        this.spec = spec;
        this.certificate = certificate;
        this.strongBox = strongBox;
        // Copying keeps later changes to the caller's array out of this object. A null key throws
        // NullPointerException here.
        encoded = Arrays.copyOf(key, key.length);
    }

    public PinPolicy getSpec() {
        return spec;
    }

    @Deprecated
    public PublicKey getPublicKey() {
        try {
            // Decoding errors are rethrown unchecked, so callers get a RuntimeException that wraps
            // the cause.
            return getKeyPair().toPublicKey();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new RuntimeException(e);
        }
    }

    public KeyPairWrapper getKeyPair() {

        // The key is parsed again on every call, since nothing is cached.
        return KeyHelper.parsePublicKey(algorithm, encoded);
    }

    public TouchPolicy getCertificate() {
        return certificate;

    }
}
