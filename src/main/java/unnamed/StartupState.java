package unnamed;

import java.security.KeyPair;
import java.security.PrivateKey;

/**
 * Holds the device certificate's key pair: generateCsr makes a new pair and the signing request
 * that the server turns into the device certificate, and getPrivateKey opens the payloads the
 * server encrypts for that certificate.
 */
public class StartupState {

    private static final String TAG = "StartupState";

    private static final String KEY_TYPE = "RSA";

    private static final int KEY_SIZE = 2048;

    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    private volatile PrivateKey privateKey;

    /**
     * Makes a new key pair and returns the signing request for it, or null when no key pair could
     * be made. The subject names the device and its account; the challenge is the one the server
     * handed out for this request.
     */
    public synchronized String generateCsr(String challenge, long billingId, long enrollmentId,
            String deviceIdentifier) {
        KeyPair keyPair = CertificateUtils.generateKeyPair(KEY_TYPE, KEY_SIZE);
        if (keyPair == null) {
            FileLogger.logErrorMessages(TAG, "Device certificate key pair could not be generated");
            return null;
        }
        String subject = "CN=" + deviceIdentifier + ",OU=" + enrollmentId + ",O=" + billingId;
        String request = Base64Codec.createCertificateRequest(subject, challenge, null, null,
                SIGN_ALGORITHM, keyPair.getPublic(), keyPair.getPrivate());
        privateKey = keyPair.getPrivate();
        return request;
    }

    /**
     * The key of the last request made, or null before the first.
     */
    public PrivateKey getPrivateKey() {
        return privateKey;
    }
}
