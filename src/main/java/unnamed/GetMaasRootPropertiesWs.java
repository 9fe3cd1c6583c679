/*
 * Performs one web-service request for root instance properties and reports the outcome as a
 * ManagerEndpoint carrying a named status code. The nested builder collects the client, root ID,
 * auth token and settings store; build passes itself to the private constructor, which copies
 * those values through the builder's static accessors and seeds a flag map. call fetches the
 * response through the client, rejects an empty body, and otherwise hands body, settings and flag
 * map to the client's processResponse. The flag map is the same object getRootPropertyFlags
 * returns, so it can be read after call.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class GetMaasRootPropertiesWs extends RequestParamLogger
{
    private static final String TAG;
    private final CertClient client;
    private final String maasRootId;
    private final String authToken;
    private final SettingsStore7 settings;
    /**
     * Keyed by property name; every key starts as FALSE in initDefaultFlags before any response is
     * processed.
     */
    private final Map<String, Boolean> rootPropertyFlags;
    
    private void initDefaultFlags() {
        final Map<String, Boolean> rootPropertyFlags = this.rootPropertyFlags;
        final Boolean defaultValue = Boolean.FALSE;
        rootPropertyFlags.put("DP_URL", defaultValue);
        this.rootPropertyFlags.put("UPLOAD_SERVER", defaultValue);
        this.rootPropertyFlags.put("REGISTRATION_SERVER_V2", defaultValue);
        this.rootPropertyFlags.put("DE_URL", defaultValue);
        this.rootPropertyFlags.put("REGISTRATION_SERVER", defaultValue);
        this.rootPropertyFlags.put("AUTH_SERVER", defaultValue);
        this.rootPropertyFlags.put("SERVICES_URL", defaultValue);
        this.rootPropertyFlags.put("EUP_URL", defaultValue);
        this.rootPropertyFlags.put("MAAS_PINNING_CERTS_DL_URL", defaultValue);
    }
    
    public String fetchMaasRootProperties() throws IOException {
        // For example, maasRootId "42" gives apiPath "/device/1.0/getMaasInstanceDetails/42/",
        // which is appended to the base URL the client returns for that same ID.
        final String apiPath = String.format("/device/1.0/getMaasInstanceDetails/%1$s/", this.maasRootId);
        final String url = this.client.getBaseUrl(this.maasRootId) + apiPath;
        Logger2.logInfoMessages(GetMaasRootPropertiesWs.TAG, "Performing Get Maas Root Properties for maasRootId=" + this.maasRootId + " apiPath=" + apiPath);
        // The auth token and the bare path are passed alongside the full URL, with an XML content
        // type.
        return this.client.postXml(url, this.authToken, apiPath, "application/xml");
    }
    
    public Map<String, Boolean> getRootPropertyFlags() {
        // Returns the live map, not a copy, so callers see whatever processResponse left in it.
        return this.rootPropertyFlags;
    }
    
    @Override
    public ManagerEndpoint call() {
        try {
            final String maasRootPropsResponse = this.fetchMaasRootProperties();
            // TextUtils.isEmpty covers both null and empty bodies; either ends with status 2001
            // without touching settings or flags.
            if (TextUtils.isEmpty(maasRootPropsResponse)) {
                Logger2.logInfoMessages(GetMaasRootPropertiesWs.TAG, "MaaSCentral WS: MaaS root properties is empty, returning");
                Logger2.logErrorMessages(GetMaasRootPropertiesWs.TAG, "MaaSCentral WS: Error in GetInstanceWs " + maasRootPropsResponse);
                return ManagerEndpoint.createWebserviceManager("GetMaaSRootProperties", 2001);
            }
            this.client.processResponse(maasRootPropsResponse, this.settings, this.rootPropertyFlags, "GetMaaSRootProperties");
            // Status 0 is returned whenever processResponse completes without throwing.
            return ManagerEndpoint.createWebserviceManager("GetMaaSRootProperties", 0);
        }
        catch (SSLHandshakeException sslHandshakeException) {
            Logger2.logErrorWithDetails(GetMaasRootPropertiesWs.TAG, sslHandshakeException, "MaaSCentral WS: SSLHE while connecting to MC");
            return ManagerEndpoint.createWebserviceManager("GetMaaSRootProperties", 108);
        }
        catch (Exception e) {
            Logger2.logErrorWithDetails(GetMaasRootPropertiesWs.TAG, e, "MaaSCentral WS: Exception while making request");
            return ManagerEndpoint.createWebserviceManager("GetMaaSRootProperties", 999);
        }
    }
    
    private GetMaasRootPropertiesWs(final GetMaasRootPropertiesWsBuilder builder) {
        this.client = GetMaasRootPropertiesWsBuilder.getClient(builder);
        this.maasRootId = GetMaasRootPropertiesWsBuilder.getMaasRootId(builder);
        this.authToken = GetMaasRootPropertiesWsBuilder.getAuthToken(builder);
        this.settings = GetMaasRootPropertiesWsBuilder.getSettings(builder);
        this.rootPropertyFlags = new HashMap<String, Boolean>();
        this.initDefaultFlags();
    }
    
    static {
        TAG = "vj2";
    }
    
    public static class GetMaasRootPropertiesWsBuilder
    {
        private CertClient client;
        private String maasRootId;
        private String authToken;
        private SettingsStore7 settings;
        
        public GetMaasRootPropertiesWsBuilder withClient(final CertClient client) {
            this.client = client;
            return this;
        }
        
        public GetMaasRootPropertiesWsBuilder withMaasRootId(final String maasRootId) {
            this.maasRootId = maasRootId;
            return this;
        }
        
        public GetMaasRootPropertiesWsBuilder withAuthToken(final String authToken) {
            this.authToken = authToken;
            return this;
        }
        
        public GetMaasRootPropertiesWsBuilder withSettings(final SettingsStore7 settings) {
            this.settings = settings;
            return this;
        }
        
        public ResultSupplier2 build() {
            // No field is checked here; a null client surfaces only when call runs, as an
            // exception that the generic catch turns into status 999.
            return new GetMaasRootPropertiesWs(this);
        }
        
        static CertClient getClient(final GetMaasRootPropertiesWsBuilder builder) {
            return builder.client;
        }
        
        static String getMaasRootId(final GetMaasRootPropertiesWsBuilder builder) {
            return builder.maasRootId;
        }
        
        static String getAuthToken(final GetMaasRootPropertiesWsBuilder builder) {
            return builder.authToken;
        }
        
        static SettingsStore7 getSettings(final GetMaasRootPropertiesWsBuilder builder) {
            return builder.settings;
        }
    }
}
