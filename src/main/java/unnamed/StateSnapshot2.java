/*
 * Converts counters, four string lists, a string map and a flag to and from bytes with Java object
 * streams. serialize writes schemaVersion, count, the map as a size followed by key and value
 * pairs, and enabled. It then writes names, tags, hosts and paths, each as a size followed by its
 * items. restore reads back in exactly that order, so the two methods must change together, since
 * the bytes do not name the fields.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateSnapshot2 implements Payload2, ByteSerializable {
    private static final String TAG = "v01";

    private int count;
    private List<String> tags;
    private List<String> paths;
    private List<String> names;
    private List<String> hosts;
    private int schemaVersion;
    private Map<String, String> entries;
    private boolean enabled;

    /**
     * Any exception, including one from a null map or list, is logged and null is returned instead
     * of bytes.
     */
    @Override
    public byte[] serialize() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeInt(schemaVersion);
            oos.writeInt(count);
            oos.writeInt(entries.size());
            // Follows the map's own key order, so two equal maps may produce different bytes.
            // restore rebuilds a HashMap either way.
            for (String key : entries.keySet()) {
                oos.writeObject(key);
                oos.writeObject(entries.get(key));
            }
            oos.writeBoolean(enabled);
            oos.writeInt(names.size());
            for (String name : names) {
                oos.writeObject(name);
            }
            oos.writeInt(tags.size());
            for (String tag : tags) {
                oos.writeObject(tag);
            }
            oos.writeInt(hosts.size());
            for (String host : hosts) {
                oos.writeObject(host);
            }
            oos.writeInt(paths.size());
            for (String path : paths) {
                oos.writeObject(path);
            }

            oos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    public int getCount() {
        return count;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getPaths() {
        return paths;
    }

    public List<String> getNames() {
        return names;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does nothing when version is below 0x23f, leaving every field as it was. Otherwise each
     * field is replaced with freshly read data: a map saved with 2 pairs is read as size 2
     * followed by four objects. Truncated input throws an IOException, and a non-String object
     * fails the cast.
     */
    public void restore(byte[] data, int version) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois = new ObjectInputStream(bais);
        if (version >= 0x23f) {
            schemaVersion = ois.readInt();
            count = ois.readInt();
            entries = new HashMap<>();
            int size = ois.readInt();
            for (int i = 0; i < size; i++) {
                String key = (String) ois.readObject();
                String value = (String) ois.readObject();
                entries.put(key, value);
            }
            enabled = ois.readBoolean();
            names = new ArrayList<>();
            size = ois.readInt();
            for (int i = 0; i < size; i++) {
                String name = (String) ois.readObject();
                names.add(name);
            }
            tags = new ArrayList<>();
            size = ois.readInt();
            for (int i = 0; i < size; i++) {
                String tag = (String) ois.readObject();
                tags.add(tag);
            }
            hosts = new ArrayList<>();
            size = ois.readInt();
            for (int i = 0; i < size; i++) {
                String host = (String) ois.readObject();
                hosts.add(host);
            }
            paths = new ArrayList<>();
            size = ois.readInt();
            for (int i = 0; i < size; i++) {
                String path = (String) ois.readObject();
                paths.add(path);
            }
        }
    }
}
