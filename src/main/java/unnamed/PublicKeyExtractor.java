/*
 * Converts the key info held by enrollment options into a java.security PublicKey through
 * PublicKeyConverter, declaring WrappedIoException to callers.
 */
package unnamed;

import java.security.PublicKey;

public final class PublicKeyExtractor {

    public static PublicKey getPublicKey(EnrollmentOptions enrollmentOptions) throws WrappedIoException {
        KeyInfo keyInfo = enrollmentOptions.getKeyInfo();
        return new PublicKeyConverter().generatePublicKey(keyInfo);
    }
}
