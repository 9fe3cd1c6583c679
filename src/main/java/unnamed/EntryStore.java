/*
 * Turns a list of four-string entries into bytes with Java object serialization. It writes an int
 * count, then each entry's fields in the order first, second, third, fourth. A reader must read in
 * that same order to rebuild them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class EntryStore implements ByteSerializable {
    private static final String TAG = "ac3";
    private List<Entry> entries;

    public EntryStore(List<Entry> entries) {
        this.entries = entries;
    }


    @Override
    public byte[] serialize() {
        // Any failure, including a null entries list, is logged and returns null instead of bytes.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeInt(entries.size());
            for (Entry entry : entries) {
                // writeObject also accepts null fields, so entries with missing strings still
                // serialize.
                objectOutputStream.writeObject(Entry.getFirst(entry));
                objectOutputStream.writeObject(Entry.getSecond(entry));
                objectOutputStream.writeObject(Entry.getThird(entry));
                objectOutputStream.writeObject(Entry.getFourth(entry));
            }
            // Flushing moves buffered output into the byte stream before it is copied out.
            objectOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    public static class Entry {
        private String first;
        private String second;
        private String third;
        private String fourth;

        public Entry(String first, String second, String third, String fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        /**
         * Static accessors let the outer class read the private fields.
         */
        static String getFirst(Entry entry) {
            return entry.first;
        }

        static String getThird(Entry entry) {
            return entry.third;
        }

        static String getSecond(Entry entry) {
            return entry.second;
        }

        static String getFourth(Entry entry) {
            return entry.fourth;
        }
    }
}
