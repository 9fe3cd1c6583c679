package unnamed;

/**
 * The shared secret an app (by its package name) holds with this agent, and the SDK version the
 * app registered with. The key is null when the app has none yet.
 */
public class KeyEntry {
    private final String appId;
    private final String key;
    private final int sdkVersion;

    public KeyEntry(String appId, String key, int sdkVersion) {
        this.appId = appId;
        this.key = key;
        this.sdkVersion = sdkVersion;
    }

    public String getKey() {
        return key;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }
}
