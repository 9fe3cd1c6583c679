package unnamed;

/**
 * The managed configuration the policy sets for one app: where to download it, its version, the
 * SHA-1 of the encrypted file, the key that decrypts it, and whether it holds user attribute
 * placeholders that are filled in on the device.
 */
public class ConfigEntry {
    private final String url;
    private final String version;
    private final String sha1;
    private final String key;
    private final boolean userAttributePlaceholders;

    public ConfigEntry(String url, String version, String sha1, String key, boolean userAttributePlaceholders) {
        this.url = url;
        this.version = version;
        this.sha1 = sha1;
        this.key = key;
        this.userAttributePlaceholders = userAttributePlaceholders;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getSha1() {
        return sha1;
    }

    public String getKey() {
        return key;
    }

    public boolean hasUserAttributePlaceholders() {
        return userAttributePlaceholders;
    }
}
