package unnamed;

/**
 * A Wi-Fi network the agent configured: its SSID, the network id Android gave it, the hash code of
 * the profile it was configured from, and how the configuration went (1 configured, 2 failed).
 */
public class CertificateTemplate2 {
    private final String ssid;
    private final int networkId;
    private final int profileHashCode;
    private final int configuredStatus;

    public CertificateTemplate2(String ssid, int networkId, int profileHashCode, int configuredStatus) {
        this.ssid = ssid;
        this.networkId = networkId;
        this.profileHashCode = profileHashCode;
        this.configuredStatus = configuredStatus;
    }

    public String getSsid() {
        return ssid;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getProfileHashCode() {
        return profileHashCode;
    }

    public int getHash() {
        return profileHashCode;
    }

    public int getVersion() {
        return profileHashCode;
    }

    public int getConfiguredStatus() {
        return configuredStatus;
    }

    public int getType() {
        return configuredStatus;
    }
}
