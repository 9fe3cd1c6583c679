/*
 * Turns one int into bytes through Java object serialization. The result therefore carries the
 * ObjectOutputStream stream header ahead of the four data bytes and must be read back with
 * ObjectInputStream.readInt.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class IntegerSerializer implements ByteSerializable {
    private static final String logTag = "ng";

    private Integer value = -1;

    public IntegerSerializer(int value) {
        this.value = value;
    }

    @Override
    public byte[] serialize() {
        byte[] byteArray = null;
        ByteArrayOutputStream bOut = null;
        try {
            bOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bOut);
            out.writeInt(value);
            // block data is buffered until flushed
            out.flush();
            byteArray = bOut.toByteArray();
            return byteArray;
        } catch (Exception ex) {
            FileLogger.logError(logTag, ex);
            return byteArray;
        }
    }
}
