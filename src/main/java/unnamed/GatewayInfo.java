/*
 * Holds one gateway's settings and credentials and moves them between three forms. fromCursor
 * reads a database row, the constructor reads GatewayDetails from the web service, and
 * toContentValues with putNetworkValues writes a row. Both directions use the same column names.
 * Enums are stored by ordinal and booleans as 1 or 0. Trust certificates are stored as one string
 * joined with "||". The stored password is decrypted on read, and an object built from details
 * starts NOT_CONNECTED with both flags false.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;
import com.zalrenex.maas360.android.webservices.resources.v10.gateway.GatewayDetails;
import com.zalrenex.maas360.android.webservices.resources.v20.gateway.GatewayDetailsV2;

import java.util.ArrayList;

public class GatewayInfo {

    // [[ As stored in persistence
    private String name;
    private String guid;
    /**
     * Stored in GATEWAY_MODE as its ordinal. toContentValues calls ordinal() on it, so it must be
     * non-null before writing.
     */
    private GatewayMode gatewayMode;
    /**
     * The constructor picks the relay or the direct URL to match gatewayMode. It leaves url null
     * when the mode string matches neither.
     */
    private String url;
    private UserAuthType userAuthType;
    private String certificate;
    private String relayAuthToken;
    private String gatewayAuthToken;
    /**
     * Epoch-style long copied to and from its column without conversion. The details constructor
     * leaves it 0, as it does the gateway token expiration.
     */
    private long relayAuthTokenExpiration;
    private long gatewayAuthTokenExpiration;
    private String sessionKey;
    private String initVector;
    private String username;
    /**
     * Plaintext in memory after fromCursor decrypts the stored value. It stays null if the column
     * is empty or decryption throws.
     */
    private String password;
    /**
     * Set only through fromCursor or setDomain; the details constructor leaves it null.
     */
    private String domain;
    /**
     * Stored as an ordinal. toContentValues calls ordinal() on it, so it must be non-null there as
     * well.
     */
    private MaaS360GatewayConnectionInfo.GatewayState state;
    /**
     * Persisted as 1 or 0 in SHOULD_FETCH_DETAILS. shouldCacheCredentials uses CACHE_CREDENTIALS
     * the same way.
     */
    private boolean shouldFetchDetails;
    private boolean shouldCacheCredentials;
    /**
     * Has no setter. Only fromCursor fills it, so an object built from details writes a null
     * APP_PACKAGE_NAME.
     */
    private String appPackageName;

    // As from _v2 and up
    private ArrayList<String> trustCerts;
    /**
     * Gateway DNS settings, filled only from GatewayDetailsV2 or from a stored row.
     */
    private String dnsServerPreferredIPv4;
    private String dnsServerAlternativeIPv4;
    private String dnsServerPreferredIPv6;
    private String dnsServerAlternativeIPv6;

    // public DNS servers
    private String publicPreferredDnsIPv4;
    private String publicAlternateDnsIPv4;
    private String publicPreferredDnsIPv6;
    private String publicAlternateDnsIPv6;

    private String searchDomains;
    /**
     * Chosen by the constructor from the TCP direct or relay URL, following gatewayMode.
     */
    private String tcpUrl;

    // ]]

    public enum GatewayMode {
        /**
         * Order matters: rows store the ordinal, so RELAY is 0 and DIRECT is 1. Inserting or
         * reordering constants would reinterpret existing rows.
         */
        RELAY,
        DIRECT
    }

    public enum UserAuthType {
        /**
         * Also stored by ordinal, so AD is 0 and LDAP is 1 in saved rows. Do not reorder these.
         */
        AD,
        LDAP
    }

    private static ArrayList<String> splitTrustCerts(String trustCerts) {
        // Null maps to null rather than an empty list, so a NULL column round-trips unchanged
        // through joinTrustCerts.
        if (trustCerts == null) {
            return null;
        }

        String[] certs = StringUtils.splitByString(trustCerts, "||");

        ArrayList<String> arrayList = new ArrayList<String>();

        // If the splitter returns null for a non-null input, the result is an empty list, not
        // null.
        if (certs != null) {
            for (String s : certs) {
                arrayList.add(s);
            }
        }

        return arrayList;
    }

    private static String joinTrustCerts(ArrayList<String> trustCerts) {
        // Keeps null as null so the column is written as NULL. It uses the same "||" separator
        // that splitTrustCerts splits on.
        if (trustCerts == null) {
            return null;
        }

        return StringUtils.joinIterableWithSeparator(trustCerts, "||");
    }

    /*
     * Static factory method to construct a GatewayInfo object from the database row represented by the passed in cursor.
     */
    public static GatewayInfo fromCursor(Cursor c) {
        // Uses the private no-arg constructor and fills each field from its column. The cursor
        // must sit on a row, and every column named below must be in its projection.
        GatewayInfo gatewayInfo = new GatewayInfo();

        gatewayInfo.setGuid(c.getString(c.getColumnIndex("GUID")));
        // The stored int indexes values() directly. For example, 1 gives DIRECT, and a value
        // outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        gatewayInfo.setGatewayMode(GatewayMode.values()[(c.getInt(c.getColumnIndex("GATEWAY_MODE")))]);
        gatewayInfo.setName(c.getString(c.getColumnIndex("NAME")));
        gatewayInfo.setUrl(c.getString(c.getColumnIndex("URL")));
        gatewayInfo.setUserAuthType(UserAuthType.values()[(c.getInt(c.getColumnIndex("USER_AUTH_TYPE")))]);
        gatewayInfo.setCertificate(c.getString(c.getColumnIndex("CERTIFICATE")));
        gatewayInfo.setRelayAuthToken(c.getString(c.getColumnIndex("RELAY_AUTH_TOKEN")));
        gatewayInfo.setGatewayAuthToken(c.getString(c.getColumnIndex("GATEWAY_AUTH_TOKEN")));
        gatewayInfo.setRelayAuthTokenExpiration(c.getLong(c.getColumnIndex("RELAY_AUTH_TOKEN_EXPIRATION")));
        gatewayInfo.setGatewayAuthTokenExpiration(c.getLong(c
                .getColumnIndex("GATEWAY_AUTH_TOKEN_EXPIRATION")));
        gatewayInfo.setSessionKey(c.getString(c.getColumnIndex("SESSION_KEY")));
        gatewayInfo.setInitVector(c.getString(c.getColumnIndex("INIT_VECTOR")));
        gatewayInfo.setUsername(c.getString(c.getColumnIndex("USERNAME")));
        gatewayInfo.setDomain(c.getString(c.getColumnIndex("DOMAIN")));
        // The state ordinal is looked up the same way, so it must lie within the GatewayState
        // constants.
        gatewayInfo.setState(MaaS360GatewayConnectionInfo.GatewayState.values()[(c.getInt(c.getColumnIndex("STATE")))]);
        // Only exactly 1 means true; 0 or any other value gives false.
        if (c.getInt((c.getColumnIndex("SHOULD_FETCH_DETAILS"))) == 1) {
            gatewayInfo.setShouldFetchDetails(true);
        } else {
            gatewayInfo.setShouldFetchDetails(false);
        }

        if (c.getInt((c.getColumnIndex("CACHE_CREDENTIALS"))) == 1) {
            gatewayInfo.setShouldCacheCredentials(true);
        } else {
            gatewayInfo.setShouldCacheCredentials(false);
        }

        // Assigned directly because no setter exists for this field.
        gatewayInfo.appPackageName = c.getString(c.getColumnIndex("APP_PACKAGE_NAME"));

        // password is encrypted in persistence
        String passwordEncrypted = c.getString(c.getColumnIndex("PASSWORD"));

        // Decryption runs only for a non-empty stored value and takes DeviceUtils2.getUsername()
        // as its third argument. A failure is only logged, which leaves password null while the
        // rest of the object is still returned.
        try {
            if (!TextUtils.isEmpty(passwordEncrypted)) {
                String passwordDecrypted = DeviceUtils2.decryptValue(ControlApplication.getInstance(), passwordEncrypted,
                        DeviceUtils2.getUsername());
                gatewayInfo.setPassword(passwordDecrypted);
            }
        } catch (Exception e) {
            Logger2.logErrorMessages("GatewayInfo", "Error decrypting password");
        }

        // A NULL TRUST_CERTS column gives a null list, not an empty one.
        gatewayInfo.setTrustCerts(splitTrustCerts(c.getString(c.getColumnIndex("TRUST_CERTS"))));
        gatewayInfo.setDnsServerPreferredIPv4(c.getString(c.getColumnIndex("DNS_SERVER_PREFERRED_IPV4")));
        gatewayInfo.setDnsServerAlternativeIPv4(c.getString(c.getColumnIndex("DNS_SERVER_ALTERNATIVE_IPV4")));
        gatewayInfo.setDnsServerPreferredIPv6(c.getString(c.getColumnIndex("DNS_SERVER_PREFERRED_IPV6")));
        gatewayInfo.setDnsServerAlternativeIPv6(c.getString(c.getColumnIndex("DNS_SERVER_ALTERNATIVE_IPV6")));

        gatewayInfo.setPublicPreferredDnsIPv4(c.getString(c.getColumnIndex("PUBLIC_PREFERRED_DNS_IPV4")));
        gatewayInfo.setPublicAlternateDnsIPv4(c.getString(c.getColumnIndex("PUBLIC_ALTERNATE_DNS_IPV4")));
        gatewayInfo.setPublicPreferredDnsIPv6(c.getString(c.getColumnIndex("PUBLIC_PREFERRED_DNS_IPV6")));
        gatewayInfo.setPublicAlternateDnsIPv6(c.getString(c.getColumnIndex("PUBLIC_ALTERNATE_DNS_IPV6")));
        gatewayInfo.setSearchDomains(c.getString(c.getColumnIndex("SEARCH_DOMAINS")));
        gatewayInfo.setTcpUrl(c.getString(c.getColumnIndex("TCP_URL")));
        return gatewayInfo;
    }

    /**
     * Builds a new, unconnected gateway record from server details. Tokens, session key, init
     * vector, username, password, domain and app package name are left unset.
     */
    public GatewayInfo(GatewayDetails details) {
        this.name = details.getName();
        this.guid = details.getGuid();

        // The mode string must match the enum name exactly, "RELAY" or "DIRECT". Anything else
        // leaves both gatewayMode and url null.
        if (GatewayMode.RELAY.toString().equals(details.getGatewayMode())) {
            this.gatewayMode = GatewayMode.RELAY;
            this.url = details.getRelayUrl();
        } else if (GatewayMode.DIRECT.toString().equals(details.getGatewayMode())) {
            this.gatewayMode = GatewayMode.DIRECT;
            this.url = details.getDirectUrl();
        }

        // Only an exact "LDAP" selects LDAP. Null or any other string falls back to AD.
        if (UserAuthType.LDAP.toString().equals(details.getUserAuthType())) {
            this.userAuthType = UserAuthType.LDAP;
        } else {
            this.userAuthType = UserAuthType.AD;
        }

        this.certificate = details.getCertificate();
        this.state = MaaS360GatewayConnectionInfo.GatewayState.NOT_CONNECTED;
        this.shouldFetchDetails = false;
        this.shouldCacheCredentials = false;

        // Network fields come only from the V2 subtype. Plain details leave them null, and
        // putNetworkValues then writes NULL columns.
        if (details instanceof GatewayDetailsV2) {
            GatewayDetailsV2 detailsV2 = (GatewayDetailsV2) details;
            this.trustCerts = detailsV2.getTrustCerts();

            this.dnsServerPreferredIPv4 = detailsV2.getDnsServerPreferredIPv4();
            this.dnsServerAlternativeIPv4 = detailsV2.getDnsServerAlternativeIPv4();
            this.dnsServerPreferredIPv6 = detailsV2.getDnsServerPreferredIPv6();
            this.dnsServerAlternativeIPv6 = detailsV2.getDnsServerAlternativeIPv6();

            this.publicPreferredDnsIPv4 = detailsV2.getPublicPreferredDnsIPv4();
            this.publicAlternateDnsIPv4 = detailsV2.getPublicAlternateDnsIPv4();
            this.publicPreferredDnsIPv6 = detailsV2.getPublicPreferredDnsIPv6();
            this.publicAlternateDnsIPv6 = detailsV2.getPublicAlternateDnsIPv6();

            this.searchDomains = detailsV2.getSearchDomains();
            // Only DIRECT takes the TCP direct URL. RELAY, and a mode left null above, both take
            // the TCP relay URL.
            if (this.gatewayMode == GatewayMode.DIRECT) {
                this.tcpUrl = detailsV2.getTcpDirectUrl();
            } else {
                this.tcpUrl = detailsV2.getTcpRelayUrl();
            }

        }
    }

    /**
     * Used by fromCursor, which sets the fields itself.
     */
    private GatewayInfo() {
    }

    public void setGatewayMode(GatewayMode gatewayMode) {
        this.gatewayMode = gatewayMode;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setInitVector(String initVector) {
        this.initVector = initVector;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPublicAlternateDnsIPv4(String publicAlternateDnsIPv4) {
        this.publicAlternateDnsIPv4 = publicAlternateDnsIPv4;
    }

    public void setPublicAlternateDnsIPv6(String publicAlternateDnsIPv6) {
        this.publicAlternateDnsIPv6 = publicAlternateDnsIPv6;
    }

    public void setPublicPreferredDnsIPv4(String publicPreferredDnsIPv4) {
        this.publicPreferredDnsIPv4 = publicPreferredDnsIPv4;
    }

    public void setPublicPreferredDnsIPv6(String publicPreferredDnsIPv6) {
        this.publicPreferredDnsIPv6 = publicPreferredDnsIPv6;
    }

    public void setRelayAuthToken(String relayAuthToken) {
        this.relayAuthToken = relayAuthToken;
    }

    public void setRelayAuthTokenExpiration(long relayAuthTokenExpiration) {
        this.relayAuthTokenExpiration = relayAuthTokenExpiration;
    }

    public void setSearchDomains(String searchDomains) {
        this.searchDomains = searchDomains;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setShouldCacheCredentials(boolean shouldCacheCredentials) {
        this.shouldCacheCredentials = shouldCacheCredentials;
    }

    public void setShouldFetchDetails(boolean shouldFetchDetails) {
        this.shouldFetchDetails = shouldFetchDetails;
    }

    public void setState(MaaS360GatewayConnectionInfo.GatewayState gatewayState) {
        this.state = gatewayState;
    }

    public void setTcpUrl(String tcpUrl) {
        this.tcpUrl = tcpUrl;
    }

    public void setTrustCerts(ArrayList<String> trustCerts) {
        this.trustCerts = trustCerts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAuthType(UserAuthType userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isShouldCacheCredentials() {
        return shouldCacheCredentials;
    }

    public boolean isShouldFetchDetails() {
        return shouldFetchDetails;
    }

    public ContentValues toContentValues() {
        // Keys mirror the column names fromCursor reads, with enums as ordinals and booleans as 1
        // or 0. gatewayMode, userAuthType and state must all be non-null, because ordinal() is
        // called on each.
        ContentValues contentValues = new ContentValues();

        contentValues.put("GUID", this.guid);
        contentValues.put("GATEWAY_MODE", this.gatewayMode.ordinal());
        contentValues.put("NAME", this.name);
        contentValues.put("URL", this.url);
        contentValues.put("USER_AUTH_TYPE", this.userAuthType.ordinal());
        contentValues.put("CERTIFICATE", this.certificate);
        contentValues.put("RELAY_AUTH_TOKEN", this.relayAuthToken);
        contentValues.put("GATEWAY_AUTH_TOKEN", this.gatewayAuthToken);
        contentValues.put("RELAY_AUTH_TOKEN_EXPIRATION", this.relayAuthTokenExpiration);
        contentValues.put("GATEWAY_AUTH_TOKEN_EXPIRATION", this.gatewayAuthTokenExpiration);
        contentValues.put("SESSION_KEY", this.sessionKey);
        contentValues.put("INIT_VECTOR", this.initVector);
        contentValues.put("USERNAME", this.username);
        contentValues.put("PASSWORD", this.password);
        contentValues.put("DOMAIN", this.domain);
        contentValues.put("STATE", this.state.ordinal());
        contentValues.put("SHOULD_FETCH_DETAILS", this.shouldFetchDetails ? 1 : 0);
        contentValues.put("CACHE_CREDENTIALS", this.shouldCacheCredentials ? 1 : 0);
        contentValues.put("APP_PACKAGE_NAME", this.appPackageName);
        // The network columns are appended last. putNetworkValues is public, so a caller can also
        // fill only those columns into its own ContentValues.
        putNetworkValues(contentValues);
        return contentValues;
    }

    public boolean hasUrl() {
        // False for both null and the empty string.
        return !TextUtils.isEmpty(url);
    }

    public String getCertificate() {
        return certificate;
    }

    public String getDomain() {
        return domain;
    }

    public String getGatewayAuthToken() {
        return gatewayAuthToken;
    }

    public GatewayMode getGatewayMode() {
        return gatewayMode;
    }

    public String getGuid() {
        return guid;
    }

    public String getInitVector() {
        return initVector;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getRelayAuthToken() {
        return relayAuthToken;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public MaaS360GatewayConnectionInfo.GatewayState getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public UserAuthType getUserAuthType() {
        return userAuthType;
    }

    public String getUsername() {
        return username;
    }

    public void putNetworkValues(ContentValues contentValues) {
        // Joins the certificate list with "||"; a null list is written as NULL.
        contentValues.put("TRUST_CERTS", joinTrustCerts(trustCerts));
        contentValues.put("DNS_SERVER_PREFERRED_IPV4", dnsServerPreferredIPv4);
        contentValues.put("DNS_SERVER_ALTERNATIVE_IPV4", dnsServerAlternativeIPv4);
        contentValues.put("DNS_SERVER_PREFERRED_IPV6", dnsServerPreferredIPv6);
        contentValues.put("DNS_SERVER_ALTERNATIVE_IPV6", dnsServerAlternativeIPv6);
        contentValues.put("PUBLIC_PREFERRED_DNS_IPV4", publicPreferredDnsIPv4);
        contentValues.put("PUBLIC_ALTERNATE_DNS_IPV4", publicAlternateDnsIPv4);
        contentValues.put("PUBLIC_PREFERRED_DNS_IPV6", publicPreferredDnsIPv6);
        contentValues.put("PUBLIC_ALTERNATE_DNS_IPV6", publicAlternateDnsIPv6);
        contentValues.put("SEARCH_DOMAINS", searchDomains);
        contentValues.put("TCP_URL", tcpUrl);
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setDnsServerAlternativeIPv4(String dnsServerAlternativeIPv4) {
        this.dnsServerAlternativeIPv4 = dnsServerAlternativeIPv4;
    }

    @Override
    public String toString() {
        return "MaaS360GatewayInfo [mName=" + name + ", mGuid=" + guid + ", mGatewayMode=" + gatewayMode + ", mUrl=" + url
                + ", mUserAuthType=" + userAuthType + ", mCertificate=" + certificate + ", mRelayAuthToken=" + relayAuthToken
                + ", mGatewayAuthToken=" + gatewayAuthToken + ", mRelayAuthTokenExpiration=" + relayAuthTokenExpiration
                + ", mGatewayAuthTokenExpiration=" + gatewayAuthTokenExpiration + ", mSessionKey=" + sessionKey + ", mInitVector="
                + initVector + ", mUsername=" + username + ", mPassword=" + (TextUtils.isEmpty(password) ? "<none>" : "<present>")
                + ", mDomain=" + domain + ", mState=" + state + ", mShouldFetchDetails=" + shouldFetchDetails
                + ", mShouldCacheCredentials=" + shouldCacheCredentials + ", mAppPackageNames=" + appPackageName
                + ", mTrustCerts=" + trustCerts + ", mDnsServerPreferredIPv4=" + dnsServerPreferredIPv4
                + ", mDnsServerAlternativeIPv4=" + dnsServerAlternativeIPv4 + ", mDnsServerPreferredIPv6=" + dnsServerPreferredIPv6
                + ", mDnsServerAlternativeIPv6=" + dnsServerAlternativeIPv6 + ", mPublicPreferredDnsIPv4=" + publicPreferredDnsIPv4
                + ", mPublicAlternateDnsIPv4=" + publicAlternateDnsIPv4 + ", mPublicPreferredDnsIPv6=" + publicPreferredDnsIPv6
                + ", mPublicAlternateDnsIPv6=" + publicAlternateDnsIPv6 + ", mSearchDomains=" + searchDomains
                + ", mTcpUrl=" + tcpUrl + "]";
    }

    public void setDnsServerAlternativeIPv6(String dnsServerAlternativeIPv6) {
        this.dnsServerAlternativeIPv6 = dnsServerAlternativeIPv6;
    }

    public void setDnsServerPreferredIPv4(String dnsServerPreferredIPv4) {
        this.dnsServerPreferredIPv4 = dnsServerPreferredIPv4;
    }

    public void setDnsServerPreferredIPv6(String dnsServerPreferredIPv6) {
        this.dnsServerPreferredIPv6 = dnsServerPreferredIPv6;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setGatewayAuthToken(String gatewayAuthToken) {
        this.gatewayAuthToken = gatewayAuthToken;
    }

    public void setGatewayAuthTokenExpiration(long gatewayAuthTokenExpiration) {
        this.gatewayAuthTokenExpiration = gatewayAuthTokenExpiration;
    }

}
