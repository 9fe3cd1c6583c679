/*
 * Exposes an algorithm id, a key, and an output stream wrapper.
 */
package unnamed;

import java.io.OutputStream;

public interface EncryptionWrapper {
    OptionalPairSequence getAlgorithmId();

    OutputStream wrapStream(OutputStream outputStream);

    EncryptionKey getKey();
}
