/*
 * Supplies lazily built web service objects: the client, REST client, ticket manager, result store
 * and auth data storage are created together by refreshSession once the settings store holds a
 * non-empty root id and billing id. Each getter for those objects calls refreshSession first, so
 * it returns null until both ids are present and then keeps returning the same instances. reset
 * discards the client and ticket manager so the next call rebuilds the set from current settings.
 * Network blocking is read from two boolean settings on demand.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;

public class ServiceSessionProvider implements WebServiceFactory {

    /**
     * Built once at class load from the prefix and the app version name; a null version name adds
     * nothing rather than the text null.
     */
    private static final String userAgent;
    private static String userAgentBase = StringUtils2.getAppVersionName();

    static {
        userAgent = StringUtils2.getUserAgentPrefix() + (userAgentBase != null ? userAgentBase : "");
    }

    private final ProviderBuilder serviceConfig;
    private AsyncResourceManager client;
    private StatusReporter ticketManager;
    private ClientRegistry ticketDatastore = null;
    private AuthDataStorage sessionState;
    private SafeResourceTransformer restClient;

    /**
     * Attempts the first build at once; if settings are not ready yet, the getters retry later.
     */
    public ServiceSessionProvider(ProviderBuilder serviceConfig) {
        super();
        this.serviceConfig = serviceConfig;
        refreshSession();
    }

    private void refreshSession() {
        // Rebuilds when any of the three core objects is missing, which is how reset forces a
        // rebuild; skipped entirely while the settings manager is unavailable.
        if ((client == null || ticketManager == null || restClient == null) && ControlApplication.getInstance().getSettingsManager() != null) {
            SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            if (settingsStore != null) {
                String maasRootId = settingsStore.getValue("MaasRootId");
                String billingId = settingsStore.getValue("BILLING_ID");
                String csn = settingsStore.getValue("CSN");
                boolean isNetworkCallBlocked = isNetworkCallBlocked();
                // Both ids must be non-empty; the CSN may be empty and is still passed into the
                // credentials.
                if (!TextUtils.isEmpty(maasRootId) && !TextUtils.isEmpty(billingId)) {
                    String maasServer = StringUtils2.getMaasServers();
                    serviceConfig.setName(maasServer);
                    serviceConfig.setScheduler(new UploadCredentials(csn, billingId, userAgent));
                    serviceConfig.setLimitController(WebserviceLimitController2.getInstance());
                    AuditingClient webServiceClient = serviceConfig.build();
                    // The ticket manager is a shared instance; giving it this new EntryCache
                    // replaces the result store it used before, and the same cache goes to the
                    // client and is returned by getTicketDatastore and getResultStore.
                    ticketManager = StatusReporter.getInstance();
                    sessionState = new AuthDataStorageImpl();
                    EntryCache entryCache = new EntryCache();
                    ticketDatastore = entryCache;
                    ticketManager.setTicketResultDatastore(entryCache);
                    client = new AsyncResourceManager(webServiceClient, ticketManager, ticketDatastore);
                    restClient = new SafeResourceTransformer(webServiceClient);
                    // Only ever switches blocking on; a false value leaves the connection
                    // factory's current setting unchanged.
                    if (isNetworkCallBlocked) {
                        HttpConnectionFactory.setBlockNetworkCall(true);
                    }
                }
            }
        }
    }

    @Override
    public ClientRegistry getTicketDatastore() {
        refreshSession();
        return ticketDatastore;
    }

    @Override
    public StatusReporter getTicketManager() {
        refreshSession();
        return ticketManager;
    }

    @Override
    public String getBillingId() {
        if (ControlApplication.getInstance().getSettingsManager() != null) {
            SettingsStore s = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            if (s != null) {
                String mt = s.getValue("MaasRootId");
                String bt = s.getValue("BILLING_ID");
                if (!TextUtils.isEmpty(mt) && !TextUtils.isEmpty(bt)) {
                    return StringUtils2.getMaasServers();
                }
            }
        }
        return null;
    }

    @Override
    public AsyncResourceManager getClient() {
        refreshSession();
        return client;
    }

    @Override
    public boolean isNetworkCallBlocked() {
        if (ControlApplication.getInstance().getSettingsManager() != null) {
            SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            if (settingsStore != null) {
                // Either flag set to true blocks calls; both default to false when absent, and the
                // whole check is false when no settings store exists.
                return settingsStore.getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false) ||
                        settingsStore.getBoolean("DOES_CUSTOMER_MARKED_MIGRATED", false);
            }
        }
        return false;
    }

    @Override
    public String getDeviceId() {
        return DeviceIdentity.getDeviceId();
    }

    @Override
    public ClientRegistry getResultStore() {
        refreshSession();
        return ticketDatastore;
    }

    @Override
    public HttpURLConnection openConnection(AbstractWebserviceResource webService, URL url, Proxy proxy, KeyStore keystore,
                                            String certSubject, TrustConfig trustedKeyStore) throws IOException {
        return (HttpURLConnection) HttpClientFactory.openSecureConnectionWithKeyStore(url, proxy, keystore, certSubject, trustedKeyStore);
    }

    @Override
    public SafeResourceTransformer getRestClient() {
        refreshSession();
        return restClient;
    }

    @Override
    public AuthDataStorage getAuthDataStorageManager() {
        refreshSession();
        return sessionState;
    }

    @Override
    public void reset() {
        // Clearing these two fields is enough to make the any-missing check in refreshSession
        // rebuild every object.
        client = null;
        ticketManager = null;
        refreshSession();
    }

}
