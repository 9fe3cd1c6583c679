/*
 * Holds four string sets and serializes them into one byte array with Java object streams. Each
 * set is written in turn, keys, values, tags and then extras, as an int count followed by its
 * strings, so a reader must consume them in that order; HashSet iteration gives no fixed element
 * order within a set.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SerializableSetBundle implements ByteSerializable {
    private static final String LOG_TAG = "jq";
    private Set<String> keys = new HashSet();
    private Set<String> values = new HashSet();
    private Set<String> tags = new HashSet();
    /**
     * Unlike the other sets it has no default, so only the constructor assigns it.
     */
    private Set<String> extras;

    @Override
    public byte[] serialize() {
        // Any failure, including a null set, is logged and makes the method return null instead of
        // bytes.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeInt(this.keys.size());
            Iterator<String> it = this.keys.iterator();
            while (it.hasNext()) {
                objectOutputStream.writeObject(it.next());
            }
            objectOutputStream.writeInt(this.values.size());
            Iterator<String> it2 = this.values.iterator();
            while (it2.hasNext()) {
                objectOutputStream.writeObject(it2.next());
            }
            objectOutputStream.writeInt(this.tags.size());
            Iterator<String> it3 = this.tags.iterator();
            while (it3.hasNext()) {
                objectOutputStream.writeObject(it3.next());
            }
            objectOutputStream.writeInt(this.extras.size());
            Iterator<String> it4 = this.extras.iterator();
            while (it4.hasNext()) {
                objectOutputStream.writeObject(it4.next());
            }
            objectOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
            return null;
        }
    }

    /**
     * Stores the caller's sets by reference, so later changes to them show up in serialize.
     */
    public SerializableSetBundle(Set<String> set, Set<String> set2, Set<String> set3, Set<String> set4) {
        new HashSet();
        this.keys = set;
        this.values = set2;
        this.tags = set3;
        this.extras = set4;
    }

    /**
     * Returns the stored set itself, not a copy.
     */
    public Set<String> getKeys() {
        return this.keys;
    }
}
