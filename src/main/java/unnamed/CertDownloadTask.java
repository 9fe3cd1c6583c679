/*
 * Downloads a certificate bundle for one policy id and saves it when it holds certificates for at
 * least one domain. call() checks the url, fetches the text through certClient, and hands it to
 * storeCerts. storeCerts parses PEM certificates with certExtractor, groups them by domain, and
 * writes the text, the domain list and a timestamp to certStore. Each outcome is reported as a
 * ManagerEndpoint built for the same web-service name, with its own status code. Instances come
 * only from Builder, whose values the private constructor copies.
 */
package unnamed;

import android.text.TextUtils;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class CertDownloadTask extends RequestParamLogger {
    private static final String TAG = "r24";
    private final String certUrl;
    private final CertStore2 certStore;
    private final CertClient certClient;
    private final String policyId;
    private final CertificateMatcher certExtractor;

    /**
     * Stores nothing when no certificate maps to a domain, and call() then still returns the same
     * code as for a full store. The cert text, the domains and then the timestamp are written in
     * that order, so the timestamp is set only after the data it describes.
     */
    private void storeCerts(String cert) {
        List<X509Certificate> pemCertificates = certExtractor.parseCertificatesPem(cert);
        Map<String, List<X509Certificate>> validCertificates = certExtractor.indexByDomain(pemCertificates);
        if (!validCertificates.isEmpty()) {
            List<String> domains = new ArrayList<>(validCertificates.keySet());
            FileLogger.logInfoMessages(TAG, "MaaSCentral WS:  CP : URL list from WS call: ", domains.toString());
            certStore.storeCertData(cert);
            certStore.storeUrls(domains);
            certStore.setLastUpdated(System.currentTimeMillis());
        }
    }

    /**
     * Returns a result in every case. An empty or null url gives 2001, and an SSL handshake
     * failure gives 108. Empty fetched text gives 999, as does any other exception, including one
     * from an unset client. Once storeCerts returns, the result is 0.
     */
    @Override
    public ManagerEndpoint call() {
        try {
            if (TextUtils.isEmpty(certUrl)) {
                FileLogger.logErrorMessages(TAG, "MaaSCentral WS: Cert download url empty ");
                return ManagerEndpoint.createWebserviceManager("MaaSPinningCertWs", 2001);
            }
            String cert = certClient.fetchCerts(certUrl, policyId);
            if (TextUtils.isEmpty(cert)) {
                FileLogger.logErrorMessages(TAG, "MaaSCentral WS: Cert data empty ");
                return ManagerEndpoint.createWebserviceManager("MaaSPinningCertWs", 999);
            }
            storeCerts(cert);
            return ManagerEndpoint.createWebserviceManager("MaaSPinningCertWs", 0);
        } catch (SSLHandshakeException e) {
            FileLogger.logErrorWithDetails(TAG, e, "MaaSCentral WS: SSLHE while connecting to MC");
            return ManagerEndpoint.createWebserviceManager("MaaSPinningCertWs", 108);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "MaaSCentral WS: Exception while making request");
            return ManagerEndpoint.createWebserviceManager("MaaSPinningCertWs", 999);
        }
    }

    /**
     * Copies the builder's fields once, so later setter calls on the builder do not affect a built
     * task.
     */
    private CertDownloadTask(Builder builder) {
        this.certUrl = Builder.getUrl(builder);
        this.certStore = Builder.getStore(builder);
        this.certClient = Builder.getClient(builder);
        this.policyId = Builder.getPolicyId(builder);
        this.certExtractor = Builder.getExtractor(builder);
    }

    /**
     * Setters return the builder for chaining and may be called in any order. Nothing is checked
     * until call() runs, where a null or empty url is handled.
     */
    public static class Builder {
        private CertClient client;
        private String url;
        private String policyId;
        private CertificateMatcher extractor;
        private CertStore2 store;

        /**
         * Read by the private constructor of the outer class.
         */
        static String getUrl(Builder builder) {
            return builder.url;
        }

        static CertStore2 getStore(Builder builder) {
            return builder.store;
        }

        static CertClient getClient(Builder builder) {
            return builder.client;
        }

        static CertificateMatcher getExtractor(Builder builder) {
            return builder.extractor;
        }

        static String getPolicyId(Builder builder) {
            return builder.policyId;
        }

        /**
         * Each call creates a new task from the current values, typed as ResultSupplier2.
         */
        public ResultSupplier2 build() {
            return new CertDownloadTask(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setStore(CertStore2 store) {
            this.store = store;
            return this;
        }

        public Builder setClient(CertClient client) {
            this.client = client;
            return this;
        }

        public Builder setExtractor(CertificateMatcher certExtractor) {
            this.extractor = certExtractor;
            return this;
        }

        public Builder setPolicyId(String policyId) {
            this.policyId = policyId;
            return this;
        }
    }
}
