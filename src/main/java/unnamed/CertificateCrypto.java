package unnamed;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;

/**
 * Crypto operations that may involve certificate encoding.
 */
public interface CertificateCrypto {

    /**
     * Encrypts the given {@code payload}.
     */
    byte[] encrypt(byte[] payload)
            throws IOException, CertificateEncodingException, WrappedException;

    /**
     * Decrypts the given {@code payload}.
     */
    byte[] decrypt(byte[] payload)
            throws IOException, CertificateEncodingException, WrappedException, PolicyException3;

}
