/*
 * Turns a String-to-String map into bytes with Java object serialization. The map's size is
 * written as an int, then each key is followed by its value in the map's iteration order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class MapSerializer implements ByteSerializable {

    private Map<String, String> map;
    private static final String TAG = "zh6";

    public MapSerializer(Map<String, String> map){
        this.map = map;
    }

    @Override
    public byte[] serialize() {
        try{
            byte[] bytes = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream (output);
            oos.writeInt (map.size ());
            for (String key : map.keySet())
            {
                oos.writeObject (key);
                oos.writeObject (map.get (key));
            }
            // ObjectOutputStream buffers its output, so it is flushed before the byte array is
            // taken; without this the bytes could be incomplete.
            oos.flush ();
            bytes = output.toByteArray();
            return bytes;
        }
        catch(Exception e){
            // Any failure is logged and the method returns null, so callers must handle a null
            // result.
            Logger2.logError(TAG, e);
        }
        return null;
    }
}
