package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Wraps another X509TrustManager; client checks and the accepted issuers list are forwarded to it
 * unchanged, with its exceptions propagating as thrown.
 */
class DelegatingTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    DelegatingTrustManager(X509TrustManager x509TrustManager, TrustConfig trustConfig) {
        this.delegate = x509TrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        this.delegate.checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
        throw null;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.delegate.getAcceptedIssuers();
    }
}
