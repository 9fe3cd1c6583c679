/*
 * Wi-Fi profile rule built from a map of profile settings. The constructor reads the SSID and two
 * certificate references, and derives an identifier from the whole map's hash. The Rule getters
 * expose them as key (SSID), operator (server CA ref), target (client cert ref) and value
 * (identifier).
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public class WifiProfile implements Policy2.Rule {

    private final String serverCaRef;
    private final String clientCertRef;
    private final String ssid;

    private final String guid;

    public WifiProfile(HashMap<String, Object> array) {
        // A missing key gives a null field; a non-String value throws ClassCastException.
        this.serverCaRef = (String) array.get("ServerCARef");
        this.clientCertRef = (String) array.get("ClientCertRef");
        this.ssid = (String) array.get("SSID");
        // Depends on every entry, including the unread ones, so equal maps give equal ids.
        // Example: a map hashing to -5 gives "Android-WifiProfile--5".
        this.guid = "Android-WifiProfile-" + array.hashCode();
    }

    @Override
    public String getKey() {
        return this.ssid;
    }

    @Override
    public String getOperator() {
        return this.serverCaRef;
    }

    @Override
    public String getTarget() {
        return this.clientCertRef;
    }

    @Override
    public String getValue() {
        return this.guid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // WifiProfile.
        if (o == null || getClass() != o.getClass()) return false;
        WifiProfile that = (WifiProfile) o;
        return Objects.equals(serverCaRef, that.serverCaRef) &&
                Objects.equals(clientCertRef, that.clientCertRef) &&
                Objects.equals(ssid, that.ssid) &&
                Objects.equals(guid, that.guid);
    }

    @Override
    public int hashCode() {

        return Objects.hash(serverCaRef, clientCertRef, ssid, guid);
    }

    @Override
    public String toString() {
        return "AMAPIWifiProfile{" +
                "serverCARef='" + serverCaRef + '\'' +
                ", clientCertRef='" + clientCertRef + '\'' +
                ", ssid='" + ssid + '\'' +
                ", guid='" + guid + '\'' +
                '}';
    }
}
