/*
 * Enrolls and polls certificates over SCEP, building a fresh ScepClient from the server config's
 * URL on every call. Both paths use the device-id variant of the client call when the config has a
 * non-empty device id. enroll and poll never throw: a missing URL, a null client or any exception
 * is logged and ends in null.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

public class ScepEnrollmentService implements CertificateEnrollmentHandler {
    private static final String TAG = "j06";

    static String getTag() {
        return TAG;
    }

    /**
     * A null URL logs an error and gives null, and every caller checks for that before use.
     */
    private ScepClient createClient(ServerConfig serverConfig) {
        URL scepUrl = serverConfig.getServerUrl();
        if (scepUrl != null) {
            return new ScepClient(scepUrl, new ScepCallbackHandler());
        } else {
            FileLogger.logErrorMessages(TAG, "Scep url is null");
            return null;
        }
    }

    @Override
    public ScepCapabilities getCapabilities(ServerConfig serverConfig) {
        FileLogger.logInfoMessages(TAG, "getting server capabilities");
        final ScepClient client = createClient(serverConfig);
        // Returns null when no client could be built; exceptions from the capabilities request are
        // not caught here.
        return client != null ? client.getCapabilities() : null;
    }

    @Override
    public CertStoreSource enroll(ServerConfig serverConfig, X509Certificate issuerCert, PrivateKey privateKey, EnrollmentOptions options) {
        try {
            FileLogger.logInfoMessages(TAG, "enrolling SCEP certificate for " + serverConfig.getAccountName());
            ScepClient client = createClient(serverConfig);
            if (client != null) {
                // An empty or null device id selects the plain enroll, since TextUtils.isEmpty
                // treats both the same.
                if (TextUtils.isEmpty(serverConfig.getDeviceId())) {
                    return client.enroll(issuerCert, privateKey, options);
                } else {
                    return client.enrollWithId(issuerCert, privateKey, options, serverConfig.getDeviceId());
                }
            } else {
                FileLogger.logErrorMessages(TAG, "scep client is null");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in enrolling certificate");
        }
        return null;
    }

    @Override
    public CertStoreSource poll(ServerConfig serverConfig, X509Certificate issuerCert, PrivateKey privateKey, ByteKey txnID) {
        try {
            FileLogger.logInfoMessages(TAG, "polling SCEP certificate for " + serverConfig.getAccountName());
            ScepClient client = createClient(serverConfig);
            if (client != null) {
                if (TextUtils.isEmpty(serverConfig.getDeviceId())) {
                    // The issuer certificate's subject principal is passed to the poll together
                    // with txnID, choosing the device-id variant the same way enroll does.
                    return client.poll(issuerCert, privateKey, issuerCert.getSubjectX500Principal(), txnID);
                } else {
                    return client.pollWithId(issuerCert, privateKey, issuerCert.getSubjectX500Principal(), txnID, serverConfig.getDeviceId());
                }

            } else {
                FileLogger.logErrorMessages(TAG, "scep client is null");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in polling certificate");
        }
        return null;
    }

    /**
     * Sets consent to true on every CertificateCallback it receives and logs any other callback
     * type without failing.
     */
    private static final class ScepCallbackHandler implements CallbackHandler {
        private ScepCallbackHandler() {
        }

        @Override
        public void handle(Callback[] callbacks) {
            for (Callback callback : callbacks) {
                if (callback instanceof CertificateCallback) {
                    ((CertificateCallback) callback).setConsented(true);
                } else {
                    FileLogger.logErrorMessages(ScepEnrollmentService.getTag(), "Unsupported callback");
                }
            }
        }
    }
}
