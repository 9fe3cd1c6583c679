package unnamed;

/**
 * Specifies task performed using some cipher transformation.
 */
public enum CryptoOperation {

    /**
     * Term used in cryptography to describe occurrence of two parties obtaining a common secret key.
     *
     */
    AGREEMENT,

    /**
     * Term used in cryptography to describe transformation of plain text into ciphertext.
     *
     */
    ENCRYPTION,

    /**
     * Term used in cryptography to describe transformation of ciphertext into plain text.
     *
     */
    DECRYPTION,

    /**
     * Term used in cryptography to describe generation of keys.
     *
     */
    KEYGEN,

    /**
     * Term used in cryptography to describe signing.
     *
     */
    SIGNING,

    /**
     * Term used in cryptography to describe verification of signature.
     *
     */
    VERIFYING,

    /**
     * Term used in cryptography to describe generation or verification of Message Authentication Code.
     *
     */
    AUTHENTICATION,

    /**
     * Term used in cryptography to describe generation or verification of signature.
     *
     */
    VERIFICATION,

    /**
     * Term used in cryptography to describe generation of matching MAC from same seed and shared secret.
     *
     */
    PRF,

    /**
     * Term used in cryptography to describe wildcard operation, valid for any other valid operation.
     *
     */
    ANY
}
