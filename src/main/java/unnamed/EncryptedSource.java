/*
 * Pairs a source and its options, held by EncryptionConfig, with a required cipher configuration
 * and a mutable flag recording whether the content is encrypted.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.util.Objects;

/**
 * Encapsulates the configuration of a source whose content may be encrypted.
 */
public class EncryptedSource extends EncryptionConfig {
    private final CipherConfig2 cipherConfig;
    /**
     * Starts false until setEncrypted is called.
     */
    private boolean encrypted;

    public EncryptedSource(Source source,
                           SourceOptions sourceOptions,
                           CipherConfig2 cipherConfig) {
        super(source, sourceOptions);
        // A null cipher config fails here with a NullPointerException, so the getter never returns
        // null.
        Objects.requireNonNull(cipherConfig, "Cipher config cannot be null");
        this.cipherConfig = cipherConfig;
    }

    public CipherConfig2 getCipherConfig() {
        return cipherConfig;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public EncryptedSource setEncrypted(boolean encryption) {
        this.encrypted = encryption;
        return this;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
