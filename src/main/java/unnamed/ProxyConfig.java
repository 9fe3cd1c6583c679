/*
 * Holds one proxy policy as plain fields that are filled by parse and written back by serialize as
 * a JSON object with the same key names. Equality and hashing cover every field, including the
 * contents of the exclusion list. A round trip through serialize and then parse therefore gives an
 * equal object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Objects;

/**
 * The device-wide proxy of the security policy: on or off, manual (host, port and excluded hosts)
 * or by PAC file. It is kept in settings as the JSON text of serialize.
 */
public class ProxyConfig {

    private static final String TAG = ProxyConfig.class.getSimpleName();

    private boolean enabled;
    private String proxyMode;
    private String host;
    private int port;
    /**
     * Starts as an empty array rather than null, so serialize, equals and hashCode work on a
     * config that was never parsed.
     */
    private String[] exclusionList = new String[0];
    private String pacUrl;

    public boolean isEnabled() {
        return enabled;
    }

    public String getProxyMode() {
        return proxyMode;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String[] getExclusionList() {
        return exclusionList;
    }

    public String getPacUrl() {
        return pacUrl;
    }

    /**
     * Reads the text written by serialize. Unreadable text is logged and leaves the proxy off.
     */
    public void parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            enabled = json.optBoolean("enabled");
            // Passing null as the fallback leaves an absent key as null rather than as empty text.
            proxyMode = json.optString("proxyMode", null);
            host = json.optString("host", null);
            port = json.optInt("port");
            pacUrl = json.optString("pacUrl", null);
            JSONArray exclusions = json.optJSONArray("exclusionList");
            // A missing exclusionList gives a zero-length array, so the loop below runs zero times
            // and never reads the null JSONArray.
            exclusionList = new String[exclusions == null ? 0 : exclusions.length()];
            for (int i = 0; i < exclusionList.length; i++) {
                exclusionList[i] = exclusions.getString(i);
            }
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unreadable global proxy");
            // Only enabled is reset here. Fields assigned before the failing step keep their new
            // values, and the rest keep their earlier ones.
            enabled = false;
        }
    }

    public String serialize() {
        try {
            JSONObject json = new JSONObject();
            json.put("enabled", enabled);
            json.put("proxyMode", proxyMode);
            json.put("host", host);
            json.put("port", port);
            json.put("pacUrl", pacUrl);
            json.put("exclusionList", new JSONArray(Arrays.asList(exclusionList)));
            return json.toString();
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Global proxy not serializable");
            // Returns null on failure, so a caller that stores the result has to handle a null
            // text.
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProxyConfig)) {
            return false;
        }
        ProxyConfig other = (ProxyConfig) obj;
        return enabled == other.enabled && port == other.port
                && Objects.equals(proxyMode, other.proxyMode) && Objects.equals(host, other.host)
                && Arrays.equals(exclusionList, other.exclusionList)
                && Objects.equals(pacUrl, other.pacUrl);
    }

    @Override
    public int hashCode() {
        // The array is hashed by content with Arrays.hashCode to match Arrays.equals in equals.
        // Two equal configs with separate but identical arrays therefore hash alike.
        return Objects.hash(enabled, proxyMode, host, port, Arrays.hashCode(exclusionList), pacUrl);
    }
}
