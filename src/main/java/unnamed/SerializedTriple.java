/*
 * Serializes three strings, fixed by the constructor, with Java object serialization.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class SerializedTriple implements ByteSerializable {
    private static final String TAG = SerializableTriple.class.getSimpleName();
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public SerializedTriple(String key1, String key2, String key3) {
        firstValue = key1;
        secondValue = key2;
        thirdValue = key3;
    }

    @Override
    public byte[] serialize() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(firstValue);
            oos.writeObject(secondValue);
            oos.writeObject(thirdValue);
            return bos.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }
}
