/*
 * Holds one account's server connection settings: identifiers, server URL, tokens, retry and
 * timeout limits, and timestamps. Setters store values without validation, except the URL, which
 * is parsed from a string. equals compares all fifteen fields, taking the URL by its string form.
 * hashCode covers the same fifteen fields.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class ServerConfig {
    private static final String TAG = "v06";
    private String accountName;
    private String accountId;
    private URL serverUrl;
    private String deviceId;
    private String clientId;
    private String authToken;
    private String refreshToken;

    /**
     * Kept boxed, so unlike the int limits it can be null, and getRetryCount can return null.
     */
    private Integer retryCount;
    private String sessionKey;
    private String region;
    private int timeoutSeconds;
    private int retryLimit;
    /**
     * createdAt and expiresAt are plain longs with no unit enforced here, and both default to 0.
     */
    private long createdAt;
    private long expiresAt;
    private int version;

    /**
     * A string that URL cannot parse, such as "example.com" with no scheme, is logged and leaves
     * the previous serverUrl in place. The method gives the caller no sign of the failure.
     */
    public void setServerUrl(String url) {
        try {
            this.serverUrl = new URL(url);
        } catch (MalformedURLException e) {
            FileLogger.logError(TAG, e);
        }
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Any single differing field makes the objects unequal. The order of checks does not affect
     * the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ServerConfig that = (ServerConfig) o;
        if (!Objects.equals(accountName, that.accountName))
            return false;
        if (!Objects.equals(accountId, that.accountId))
            return false;
        // Comparing string forms avoids URL.equals, which may resolve host names. Two null URLs
        // count as equal.
        if (!Objects.equals(serverUrl != null ? serverUrl.toString() : null,
                that.serverUrl != null ? that.serverUrl.toString() : null))
            return false;
        if (!Objects.equals(deviceId, that.deviceId))
            return false;
        if (!Objects.equals(clientId, that.clientId))
            return false;
        if (!Objects.equals(authToken, that.authToken))
            return false;
        if (!Objects.equals(refreshToken, that.refreshToken))
            return false;
        if (!Objects.equals(retryCount, that.retryCount))
            return false;
        if (!Objects.equals(sessionKey, that.sessionKey))
            return false;
        if (!Objects.equals(region, that.region))
            return false;
        if (timeoutSeconds != that.timeoutSeconds)
            return false;
        if (createdAt != that.createdAt)
            return false;
        if (retryLimit != that.retryLimit)
            return false;
        if (expiresAt != that.expiresAt)
            return false;
        return version == that.version;
    }

    public String getRegion() {
        return region;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    /**
     * Hashes the same fifteen fields that equals compares, but the URL goes in as the object
     * itself rather than its string form.
     */
    @Override
    public int hashCode() {
        return Objects.hash(accountName, accountId, serverUrl, deviceId, clientId, authToken, refreshToken, retryCount,
                sessionKey, region, timeoutSeconds, createdAt, retryLimit, expiresAt, version);
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns null until a parsable URL has been set.
     */
    public URL getServerUrl() {
        return serverUrl;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
