package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.providers.DefaultOpenSSLNativeProvider;
import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.util.Objects;

/**
 * Base configuration that ties a Source to its SourceOptions. Both are fixed at construction; only
 * the serializer can be replaced later.
 */
public abstract class EncryptionConfig {
  /**
   * Each instance copies this value when it is created, so changing it affects only configs built
   * afterwards.
   */
  public static boolean defaultEnabled = true;

  private final Source source;
  private final SourceOptions storage;

  private boolean enabled = defaultEnabled;
  private CipherTextSerializer serializer = new EncryptedStreamFormat();
  private RandomBytesSource factory = new SecureRandomBytes();
  private EncryptionProvider provider = new DefaultOpenSSLNativeProvider();

  /**
   * Create new instance.
   *
   * @param source The encryption source this configuration is associated with.
   * @param storage The storage options for this configuration.
   */
  protected EncryptionConfig(Source source, SourceOptions storage) {
    this.source = source;
    this.storage = storage;
  }

  /**
   * @return encryption provider.
   */
  public EncryptionProvider getProvider() {
    return provider;
  }

  /**
   * @return The source of random bytes.
   */
  public RandomBytesSource getFactory() {
    return factory;
  }

  /**
   * @return The cipher text serializer.
   */
  public CipherTextSerializer getSerializer() {
    return serializer;
  }

  /**
   * @return The source.
   */
  public Source getSource() {
    return source;
  }

  /**
   * @return The source options.
   */
  public SourceOptions getStorage() {
    return storage;
  }

  /**
   * Whether or not to enable encryption for this object.
   *
   * @return true Encryption is enabled.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Sets the cipher text serializer.
   *
   * @param serializer The serializer to use when writing ciphertext or deserializing.
   */
  public void setSerializer(CipherTextSerializer serializer) {
    // Rejects null with a NullPointerException carrying this message, so getSerializer never
    // returns null.
    this.serializer = Objects.requireNonNull(serializer, "Serializer cannot be null");
  }
}
