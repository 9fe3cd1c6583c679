package unnamed;

import android.security.KeyChain;

/**
 * What the device's key store can do, reported in the diagnostics logs.
 */
public final class KeyStoreSupport {

    private static final KeyStoreSupport INSTANCE = new KeyStoreSupport();

    private KeyStoreSupport() {
    }

    public static KeyStoreSupport getInstance() {
        return INSTANCE;
    }

    /** True when keys of {@code algorithm} (such as "RSA") are kept in secure hardware. */
    @SuppressWarnings("deprecation")
    public boolean isHardwareBacked(String algorithm) {
        return KeyChain.isBoundKeyAlgorithm(algorithm);
    }
}
