/*
 * KeyStore protection parameter that carries a PinPolicy and a TouchPolicy in package-visible
 * fields.
 */
package unnamed;

import java.security.KeyStore;

public class KeyProtectionHolder implements KeyStore.ProtectionParameter {
    PinPolicy keySpec;
    TouchPolicy storeSpec;
}
