package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;

/**
 * What the web-service layer needs from the agent: device identity, the clients and stores of a
 * session, and opening a connection with the agent's trust settings.
 */
public interface ServiceContainer {

    ClientRegistry getTicketDatastore();

    StatusReporter getTicketManager();

    String getBillingId();

    AsyncResourceManager getClient();

    boolean isNetworkCallBlocked();

    String getDeviceId();

    /** Where finished requests leave their results, by ticket. */
    ClientRegistry getResultStore();

    HttpURLConnection openConnection(AbstractWebserviceResource webService, URL url, Proxy proxy,
                                     KeyStore keystore, String certSubject, TrustConfig trustedKeyStore)
            throws IOException;

    SafeResourceTransformer getRestClient();

    /** Keeps the session's auth tokens, entitlements and groups. */
    AuthDataStorage getAuthDataStorageManager();

    void reset();
}
