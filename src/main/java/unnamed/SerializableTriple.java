/*
 * Holds three strings and writes them in order as Java objects into one byte array through
 * ObjectOutputStream; a null part is written as a null reference.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class SerializableTriple implements ByteSerializable {
    private static final String TAG = "js1";
    private String part1;
    private String part2;
    private String part3;

    public SerializableTriple() {
    }

    public SerializableTriple(String first, String second, String third) {
        this.part1 = first;
        this.part2 = second;
        this.part3 = third;
    }

    @Override
    public byte[] serialize() {
        byte[] buffer = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            ObjectOutputStream objectOut = new ObjectOutputStream(bos);

            objectOut.writeObject(part1);
            objectOut.writeObject(part2);
            objectOut.writeObject(part3);

            buffer = bos.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        // Null when writing fails, after the exception is logged, so callers must check for it.
        return buffer;
    }
}
