/*
 * Binds CertificateCrypto operations to certificates and a private key fixed at construction.
 * encrypt wraps data for the recipient certificate through CmsUtils.encryptEnvelope. decrypt
 * passes the data, the encrypt certificate and the private key to CmsUtils.signEnvelope.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class CmsSigner implements CertificateCrypto {
    
    private X509Certificate encryptCert;
    private X509Certificate recipientCert;
    private PrivateKey privateKey;
    
    CmsSigner(X509Certificate encryptCert, PrivateKey pk, X509Certificate rcCert) {
        this.encryptCert = encryptCert;
        privateKey = pk;
        recipientCert = rcCert;
    }
    
    @Override
    public byte[] encrypt(byte[] data) throws IOException, CertificateEncodingException, CmsException {
        return CmsUtils.encryptEnvelope(recipientCert, data);
    }
    
    @Override
    public byte[] decrypt(byte[] encryptedData)
            throws IOException, CertificateEncodingException, CmsException, CryptoOperatorException {
        // Stays null, with no exception, when the input, the private key or the encrypt
        // certificate is missing.
        byte[] plainData = null;
        if (encryptedData != null && privateKey != null && encryptCert != null) {
            plainData = CmsUtils.signEnvelope(encryptCert, privateKey, encryptedData);
        }
        return plainData;
    }
}
