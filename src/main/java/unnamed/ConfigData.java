/*
 * Mutable holder for a versioned block of data with its hash, label, token and flag, plus
 * collections of names, tags and timestamps and a TransferConfig. The scalar fields have setters.
 * The collections and the options object are created once with the instance and are only exposed
 * through getters, so callers change them in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigData {
    private String hash;
    private int version;
    private byte[] data;
    private String label;
    /**
     * Stays null and flag stays false until the matching setter is called.
     */
    private String token = null;
    private final Map<String, Long> timestamps = new HashMap<>();
    private final List<String> tags = new ArrayList<>();
    private final TransferConfig options = new TransferConfig();
    private final List<String> names = new ArrayList<>();
    private boolean flag = false;

    /**
     * Returns the stored array itself, so a caller's changes to it show up in this object.
     */
    public byte[] getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public String getHash() {
        return hash;
    }

    public String getToken() {
        return token;
    }
    /**
     * These lists, the map and the options object are the live instances held here, not snapshots.
     */
    public List<String> getNames() {
        return names;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, Long> getTimestamps() {
        return timestamps;
    }

    public TransferConfig getOptions() {
        return options;
    }

    public String getLabel() {
        return label;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
