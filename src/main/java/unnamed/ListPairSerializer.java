/*
 * Turns two string lists into one byte array with Java object serialization. Each list is written
 * as its size followed by its elements, the first list and then the second, so a reader must read
 * them back in that order with those counts.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListPairSerializer implements ByteSerializable {
    private static final String logTag = "u01";
    private List<String> firstList;
    private List<String> secondList;

    public ListPairSerializer(List<String> firstList, List<String> secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public byte[] serialize() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeInt(this.firstList.size());
            for (String s : this.firstList) {
                out.writeObject(s);
            }
            out.writeInt(this.secondList.size());
            for (String s2 : this.secondList) {
                out.writeObject(s2);
            }
            out.flush();
            // The flush pushes buffered block data into the byte stream before the array is taken;
            // without it the trailing bytes could be missing.
            return bos.toByteArray();
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            // Any failure, such as a null list, is logged and yields null instead of bytes.
            return null;
        }
    }
}
