package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Wraps another X509TrustManager; client checks and the accepted issuers list are forwarded to it
 * unchanged, with its exceptions propagating as thrown. A server chain must pass the delegate and
 * then the trust configuration.
 */
class DelegatingTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;
    private final TrustConfig trustConfig;

    DelegatingTrustManager(X509TrustManager x509TrustManager, TrustConfig trustConfig) {
        this.delegate = x509TrustManager;
        this.trustConfig = trustConfig;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        this.delegate.checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        this.delegate.checkServerTrusted(x509CertificateArr, str);
        this.trustConfig.checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.delegate.getAcceptedIssuers();
    }
}
