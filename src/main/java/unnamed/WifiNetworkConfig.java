/*
 * Holds one saved Wi-Fi network: its id, SSID, security type kept as a text code, hidden flag and
 * optional password. It is built either from a credential plus an optional security object or from
 * raw values. toContentValues turns it into a row with fixed column names, and getAuthType turns
 * the text code back into the enum.
 */
package unnamed;

import android.content.ContentValues;

import androidx.annotation.NonNull;

public class WifiNetworkConfig {
    private final int netId;
    private final String ssid;
    private final String authType;
    private final boolean hidden;
    private String password;

    /**
     * A null security object leaves the password null.
     */
    WifiNetworkConfig(int netId, SettingsEntry wifiCredential, SecurityConfig security) {
        this(netId, wifiCredential);
        this.password = (security != null ? String.valueOf((Object) security.getPassword()) : null);
    }

    WifiNetworkConfig(int netId, SettingsEntry wifiCredential) {
        this.netId = netId;
        this.ssid = wifiCredential.getIdentifier().asString();
        this.authType = authTypeToString(wifiCredential.getBounds());
        this.hidden = wifiCredential.isHidden();
    }

    /**
     * The auth type string is stored unchecked; a value other than the three known codes only
     * fails later, when getAuthType parses it.
     */
    public WifiNetworkConfig(int netId, String ssid, String authType, String pwd,
                             boolean isHidden) {
        this.netId = netId;
        this.ssid = ssid;
        this.authType = authType;
        this.password = pwd;
        this.hidden = isHidden;
    }

    private WifiSecurity parseAuthType(@NonNull String authType) {
        switch (authType) {
            case "none": return WifiSecurity.OPEN;
            case "wep": return WifiSecurity.WEP;
            case "wpa_wpa2_psk": return WifiSecurity.WPA_WPA2_PSK;
            default: throw new IllegalArgumentException("Unexpected auth type");
        }
    }

    /**
     * These codes must stay in step with parseAuthType so that a stored value maps back to the
     * same enum.
     */
    private String authTypeToString(@NonNull WifiSecurity authType) {
        switch (authType) {
            case OPEN: return "none";
            case WEP: return "wep";
            case WPA_WPA2_PSK: return "wpa_wpa2_psk";
            default: throw new IllegalArgumentException("Unexpected auth type");
        }
    }

    public WifiSecurity getAuthType() {
        return parseAuthType(authType);
    }

    public ContentValues toContentValues() {
        ContentValues value = new ContentValues();
        value.put("net_id", netId);
        value.put("ssid", ssid);
        value.put("auth_type", authType);
        value.put("password", password);
        // The hidden flag is stored as 1 or 0.
        value.put("is_hidden", hidden ? 1 : 0);
        return value;
    }

    public int getNetId() {
        return netId;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isHidden() {
        return hidden;
    }
}
