package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.util.Objects;

/**
 * Represents an Operation Encryption
 */
public abstract class EncryptionOperation {
    /**
     * Never null, because the constructor rejects null with a NullPointerException before
     * assigning it.
     */
    private final EncryptionConfig params;

    /**
     * The Encryption Algorithms allowed
     */
    public enum Algorithm {
        /**
         * AES_GCM is the only constant, so getAlgorithm implementations can return nothing else.
         */
        AES_GCM
    }

    protected EncryptionOperation(EncryptionConfig params) {
        Objects.requireNonNull(params,"params cannot be null");
        this.params = params;
    }

    /**
     *
     * @return the parameters
     */
    protected EncryptionConfig getParams() {
        return params;
    }

    /**
     * Encrypt the data read from {@code is} and write the output to {@code os}.
     */
    public abstract void encrypt(Source is, ByteOutput os) throws Exception;

    /**
     * Decrypt the data read from {@code is} and write the output to {@code os}.
     */
    public abstract void decrypt(Source is, ByteOutput os) throws Exception;

    /**
     * Return the Encryption Algorithm
     * @return The Encryption Algorithm
     */
    public abstract Algorithm getAlgorithm();
}
