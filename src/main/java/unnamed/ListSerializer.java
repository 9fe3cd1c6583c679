/*
 * Turns a list of strings and a flag into bytes with Java object serialization. It writes the list
 * size, then each string, then the boolean.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListSerializer implements ByteSerializable {
    private static final String TAG = "hs";
    private List<String> names;
    private boolean enabled;

    public ListSerializer(List<String> names, boolean enabled) {
        this.names = names;
        this.enabled = enabled;
    }

    @Override
    public byte[] serialize() {
        try {
            ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
            ObjectOutputStream objectOutput = new ObjectOutputStream(byteArrayOutput);
            // Writing the count first tells a reader how many writeObject entries to read before
            // the boolean. A null names list throws here and lands in the catch.
            objectOutput.writeInt(names.size());
            for (String item : names)
                objectOutput.writeObject(item);
            objectOutput.writeBoolean(enabled);
            // ObjectOutputStream buffers its data, so without this flush the byte array could miss
            // the trailing bytes.
            objectOutput.flush();
            return byteArrayOutput.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        // Returns null after any failure, so callers must check the result before using the bytes.
        return null;
    }
}
