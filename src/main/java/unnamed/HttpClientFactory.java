/*
 * Builds HTTP plumbing: it parses base64 certificates, assembles pooled connection managers for
 * http and https, creates TLS SSLContexts from an optional key store and a trust configuration,
 * and opens URL connections wrapped in a delegating socket factory and hostname verifier.
 * Connection managers are built by createConnectionManager, which calls
 * createSocketFactoryRegistry, then createSslContext, then buildSslContext, where
 * wrapTrustManagers wraps the trust managers. Parameter building reads the http.proxyHost and
 * http.proxyPort system properties to set a default proxy. Every timeout here is 300000 ms, which
 * is five minutes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpClientFactory {
    private static final String TAG = "l04";

    public static X509Certificate parseCertificate(String encodedCert) {
        try {
            // Flag 0 selects Base64.DEFAULT; a malformed base64 string throws
            // IllegalArgumentException, which propagates because only CertificateException is
            // caught.
            byte[] bytes = Base64.decode(encodedCert, 0);
            ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(inStream);
            return cert;
        } catch (CertificateException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in converting encoded data to X509Certificate object");
            // A null return signals a parse failure; parseCertificates relies on it to drop the
            // entry.
            return null;
        }
    }

    public static List<X509Certificate> parseCertificates(List<String> encodedCerts) {
        List<X509Certificate> certificates = new ArrayList<>();
        // Unparsable entries are dropped, so the result can be shorter than the input.
        for (String encodedCert : encodedCerts) {
            X509Certificate cert = parseCertificate(encodedCert);
            if (cert != null) {
                certificates.add(cert);
            }
        }
        return certificates;
    }

    public static TaskExecutor2 createHttpClient(long timeout, TimeUnit unit, int maxConnsPerRoute, X509HostnameVerifier hostnameVerifier, TrustConfig trustConfig) {
        // Passing null for the key store and password means the key manager factory is initialized
        // without a key store.
        return createConnectionManager(timeout, unit, maxConnsPerRoute, hostnameVerifier, trustConfig, null, null);
    }

    public static TaskExecutor2 createConnectionManager(long timeout, TimeUnit unit, int maxConnsPerRoute, X509HostnameVerifier hostnameVerifier, TrustConfig trustConfig, KeyStore trustStore, String keyStorePwd) {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        // The https scheme on port 443 uses the SSL factory built from the trust config and the
        // optional key store.
        schemeRegistry.register(new Scheme("https", 443, createSocketFactoryRegistry(hostnameVerifier, trustConfig, trustStore, keyStorePwd)));
        PoolingConnectionManager connectionManager = new PoolingConnectionManager(schemeRegistry, timeout, unit);
        connectionManager.setDefaultMaxPerRoute(maxConnsPerRoute);
        return connectionManager;
    }

    public static TaskExecutor2 createDefaultHttpClient(X509HostnameVerifier x509Verifier, TrustConfig trustConfig) {
        // Defaults are a 300000 ms timeout and at most 5 pooled connections per route.
        return createHttpClient(300000L, TimeUnit.MILLISECONDS, 5, x509Verifier, trustConfig);
    }

    public static TrustManager[] wrapTrustManagers(TrustManager[] defaultTrustManagers, TrustConfig trustConfig) {
        // With a null array or null config, the array comes back unchanged. Otherwise each X509
        // entry is replaced in place, so the caller's array is modified and also returned.
        if (defaultTrustManagers != null && trustConfig != null) {
            for (int i = 0; i < defaultTrustManagers.length; i++) {
                TrustManager trustManager = defaultTrustManagers[i];
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManagers[i] = new DelegatingTrustManager((X509TrustManager) trustManager, trustConfig);
                }
            }
        }
        return defaultTrustManagers;
    }

    public static ConfigurableParams createHttpParams(String userAgent) {
        ConfigurableParams httpParams = new ParameterBag();
        // Connect and read timeouts are 300000 ms, TCP_NODELAY disables Nagle's algorithm, and the
        // socket buffer is 8192 bytes.
        HttpConnectionParams.setConnectionTimeout(httpParams, 300000);
        HttpConnectionParams.setSoTimeout(httpParams, 300000);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpProtocolParams.setVersion(httpParams, HttpProtocolVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, HeaderUtils.UTF_8.name());
        // Proxy failures are logged inside applyProxySettings, not thrown, so parameter building
        // continues.
        applyProxySettings(httpParams);
        if (userAgent != null) {
            HttpProtocolParams.setUserAgent(httpParams, userAgent);
        }
        return httpParams;
    }

    private static KeyManager[] createKeyManagers(KeyStore keyStore, String keyStorePwd) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // A null password passes a null char array to KeyManagerFactory.init.
        char[] keyPwdArray = keyStorePwd != null ? keyStorePwd.toCharArray() : null;
        kmf.init(keyStore, keyPwdArray);
        KeyManager[] keyManagers = kmf.getKeyManagers();
        return keyManagers;
    }

    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        HttpsURLConnection https;
        URLConnection urlConnection = ConnectionOpener.open(url, proxy);
        if (urlConnection instanceof HttpsURLConnection) {
            https = (HttpsURLConnection) urlConnection;
            // The connection's existing socket factory is wrapped, not replaced, so its TLS setup
            // stays underneath the delegate.
            SSLSocketFactory delegate = https.getSSLSocketFactory();
            DelegatingSslSocketFactory factory = new DelegatingSslSocketFactory(delegate);
            https.setSSLSocketFactory(factory);
            https.setHostnameVerifier(new LocalhostAwareHostnameVerifier());
        }
        // These timeouts also apply to plain HTTP connections, because they are set outside the
        // https branch.
        urlConnection.setReadTimeout(300000);
        urlConnection.setConnectTimeout(300000);
        return urlConnection;
    }

    public static SSLContext createDefaultSslContext() {
        // All three arguments are null: no key store, no password and no trust config, so the
        // trust managers stay unwrapped.
        return createSslContext(null, null, null);
    }

    public static SSLContext createSslContext(KeyStore keyStore, String keyStorePwd, TrustConfig trustConfig) {
        return createSslContextWithTrust(keyStore, keyStorePwd, trustConfig, false);
    }

    public static SSLContext buildSslContext(KeyStore keyStore, String keyStorePwd, TrustConfig trustConfig, X509Certificate trustedCert, boolean fetch) {
        SSLContext sslContext = null;
        try {
            // One trust manager is built from the given certificate and the fetch flag;
            // createSslContextWithTrust passes null for the certificate.
            TrustManager[] trustManagers = {new SingleCertTrustManager(trustedCert, fetch)};
            TrustManager[] trustManagers2 = wrapTrustManagers(trustManagers, trustConfig);
            sslContext = SSLContext.getInstance("TLS");
            KeyManager[] keyManagers = createKeyManagers(keyStore, keyStorePwd);
            // A null SecureRandom makes SSLContext use the provider's default randomness source.
            sslContext.init(keyManagers, trustManagers2, null);
        } catch (Exception ex) {
            // Any key store, algorithm or key-recovery failure surfaces as an unchecked
            // StateException.
            throw new StateException("Failure initializing default SSL context", ex);
        }
        return sslContext;
    }

    public static SSLContext createSslContextWithTrust(KeyStore keyStore, String keyStorePwd, TrustConfig trustConfig, boolean fetch) {
        return buildSslContext(keyStore, keyStorePwd, trustConfig, null, fetch);
    }

    public static LayeredSocketFactory createSocketFactoryRegistry(X509HostnameVerifier x509Verifier, TrustConfig trustConfig, KeyStore trustStore, String keyStorePwd) {
        SSLContext sslcontext = createSslContext(trustStore, keyStorePwd, trustConfig);
        SslSocketFactory factory = new SslSocketFactory(sslcontext, x509Verifier);
        return factory;
    }

    public static URLConnection openSecureConnection(URL url, Proxy proxy) throws IOException {
        HttpsURLConnection https;
        URLConnection urlConnection = ConnectionOpener.open(url, proxy);
        if (urlConnection instanceof HttpsURLConnection) {
            // begin is called before the SSL factory and verifier setup, and end(url) after it.
            TlsGuard.begin();
            https = (HttpsURLConnection) urlConnection;
            // A new default SSLContext is built on each call instead of reusing the connection's
            // own factory.
            DelegatingSslSocketFactory delegate = new DelegatingSslSocketFactory(createDefaultSslContext().getSocketFactory());
            https.setSSLSocketFactory(delegate);
            https.setHostnameVerifier(new LocalhostAwareHostnameVerifier());
            TlsGuard.end(url);
        }
        urlConnection.setReadTimeout(300000);
        urlConnection.setConnectTimeout(300000);
        return urlConnection;
    }

    public static URLConnection openSecureConnectionWithKeyStore(URL url, Proxy proxy, KeyStore keyStore, String password, TrustConfig config) throws IOException {
        HttpsURLConnection https;
        URLConnection urlConnection = ConnectionOpener.open(url, proxy);
        if (urlConnection instanceof HttpsURLConnection) {
            TlsGuard.begin();
            https = (HttpsURLConnection) urlConnection;
            // Client keys come from keyStore, unlocked by password, and trust checks are wrapped
            // with config.
            DelegatingSslSocketFactory delegate = new DelegatingSslSocketFactory(createSslContext(keyStore, password, config).getSocketFactory());
            https.setSSLSocketFactory(delegate);
            https.setHostnameVerifier(new LocalhostAwareHostnameVerifier());
            TlsGuard.end(url);
        }
        urlConnection.setReadTimeout(300000);
        urlConnection.setConnectTimeout(300000);
        return urlConnection;
    }

    public static void disableRedirects(HttpURLConnection httpConnection) {
    }

    public static void applyProxySettings(ConfigurableParams httpParams) {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        try {
            // With both host and port set, the proxy is host:port. With only a host, HttpHost gets
            // no explicit port. With no host, the parameter is only queried and no proxy is set.
            if (TextUtils.isEmpty(proxyHost) || TextUtils.isEmpty(proxyPort)) {
                if (!TextUtils.isEmpty(proxyHost)) {
                    FileLogger.logDebugMessages(TAG, "Setting Wifi proxy: ", proxyHost);
                    HttpHost host = new HttpHost(proxyHost);
                    httpParams.setParameter("http.route.default-proxy", host);
                } else {
                    httpParams.isEnabled("http.route.default-proxy");
                }
            } else {
                FileLogger.logDebugMessages(TAG, "Setting Wifi proxy: ", proxyHost, ":", proxyPort);
                // A non-numeric port throws NumberFormatException, which is caught and logged
                // below, so no proxy is set.
                HttpHost host2 = new HttpHost(proxyHost, Integer.valueOf(proxyPort).intValue());
                httpParams.setParameter("http.route.default-proxy", host2);
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in setting Wifi proxy params");
        }
    }
}
