/*
 * Packs three string lists into one byte array with Java object serialization. Each list is
 * written as its size followed by its elements in order, so a reader must read them back in first,
 * second, third order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListSerializer2 implements ByteSerializable {

    private static final String TAG = "po5";

    private List<String> first;

    private List<String> second;

    private List<String> third;

    public ListSerializer2(List<String> first, List<String> second, List<String> third)
    {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public byte[] serialize()
    {
        ByteArrayOutputStream out=null;
        ObjectOutputStream oos = null;
        try
        {
            out = new ByteArrayOutputStream();
            oos =  new ObjectOutputStream(out);
            oos.writeInt(first.size());
            for (String application : first)
            {
                oos.writeObject(application);
            }

            oos.writeInt(second.size());
            for (String application : second)
            {
                oos.writeObject(application);
            }
            
            oos.writeInt(third.size());
            for (String application : third)
            {
                oos.writeObject(application);
            }
            // flush pushes the stream's buffered data into out before its bytes are copied.
            oos.flush();
            return out.toByteArray();
        }
        catch (Exception ex)
        {
            // Any failure, including a null list, is logged, and serialize returns null instead of
            // partial bytes.
            FileLogger.logError(TAG, ex);
        }
        return null;
    }

}
