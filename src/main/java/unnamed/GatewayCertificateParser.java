/*
 * Decodes a gateway's Base64 certificate text and parses it as an X.509 certificate. It returns
 * null after logging when certificate parsing fails.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class GatewayCertificateParser
{
    private static final String TAG = "e04";
    
    static X509Certificate parseGatewayCertificate(final GatewayInfo gatewayInfo) {
        // Flag 0 is Base64.DEFAULT. Malformed Base64 raises IllegalArgumentException, which the
        // CertificateException catch below does not handle.
        final byte[] certificateBytes = Base64.decode(gatewayInfo.getCertificate(), 0);
        try {
            return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificateBytes));
        }
        catch (CertificateException ex) {
            FileLogger.logErrorWithDetails(GatewayCertificateParser.TAG, ex, "Exception in generating X509 gateway cert");
            return null;
        }
    }
}
