/*
 * Converts string lists, string-to-string maps and string sets to and from Base64 text by way of
 * Java object serialization. Each encoder writes an int element count, then each element (or each
 * key followed by its value), and Base64-encodes the bytes with flag 0 (Base64.DEFAULT). The
 * matching decoder reads the count and then that many strings in the same order, so text made by
 * one encoder must be read by its own decoder. On empty input or any exception every method logs
 * the cause and returns null instead of throwing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Base64CollectionCodec {
    private static final String TAG = "j76";

    /**
     * Reads the leading count n, then n string objects, into a new ArrayList in encoded order.
     * Null or empty input returns null before decoding. Bad Base64, a truncated stream or a
     * non-String element is caught and also gives null, so a caller cannot tell missing input from
     * corrupt input.
     */
    public static List<String> decodeList(String str) {
        if (TextUtils.isEmpty(str)) {
            FileLogger.logDebugMessages(TAG, "Empty input string");
            return null;
        }
        try {
            byte[] buffer = Base64.decode(str, 0);
            InputStream inputStream = new ByteArrayInputStream(buffer);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            List<String> list = new ArrayList<>();
            // This is the count written by encodeList. If it is larger than the number of stored
            // elements, readObject hits the end of the stream and the whole call returns null
            // rather than a partial list.
            int lengthList = objectInputStream.readInt();
            for (int i = 0; i < lengthList; i++) {
                String value = (String) objectInputStream.readObject();
                list.add(value);
            }
            return list;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Exception deserializing list from string");
            return null;
        }
    }

    /**
     * Rebuilds a HashMap from count-prefixed key/value pairs. The original iteration order is not
     * kept, and if a key is repeated in the stream the later value wins.
     */
    public static Map<String, String> decodeMap(String str) {
        if (TextUtils.isEmpty(str)) {
            FileLogger.logDebugMessages(TAG,"Empty input string");
            return null;
        }
        try {
            byte[] buffer = Base64.decode(str, 0);
            InputStream inputStream = new ByteArrayInputStream(buffer);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            Map<String, String> map = new HashMap<>();
            int lengthMap = objectInputStream.readInt();
            for (int i = 0; i < lengthMap; i++) {
                // The key is read before the value because encodeMap writes each entry in that
                // order.
                String key = (String) objectInputStream.readObject();
                String value = (String) objectInputStream.readObject();
                map.put(key, value);
            }
            return map;

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Exception deserializing map from string");
            return null;
        }
    }

    /**
     * Rebuilds a HashSet from the count-prefixed strings. Duplicate strings in the stream collapse
     * to one entry.
     */
    public static Set<String> decodeSet(String str) {
        if (TextUtils.isEmpty(str)) {
            FileLogger.logDebugMessages(TAG,"Empty input string");
            return null;
        }
        try {
            byte[] buffer = Base64.decode(str, 0);
            InputStream inputStream = new ByteArrayInputStream(buffer);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            Set<String> set = new HashSet<>();
            int lengthSet = objectInputStream.readInt();
            for (int i = 0; i < lengthSet; i++) {
                String f = (String) objectInputStream.readObject();
                set.add(f);
            }
            return set;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Exception deserializing set from string");
            return null;
        }
    }

    /**
     * A null or empty list returns null, so an empty list does not round-trip to an empty list.
     * For example, ["a","b"] is written as count 2, then "a", then "b".
     */
    public static String encodeList(List<String> stList) {
        if (stList == null || stList.isEmpty()) {
            FileLogger.logDebugMessages(TAG,"Empty input map");
            return null;
        }
        String listString = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeInt(stList.size());
            for (String str : stList) {
                objectOutputStream.writeObject(str);
            }
            // ObjectOutputStream buffers primitive data such as the count. Without this flush
            // those bytes might not reach the byte array before it is copied.
            objectOutputStream.flush();
            listString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Exception serializing list to string");
        }
        return listString;
    }

    /**
     * Entries are written in the map's own iteration order. As with encodeList, a null or empty
     * map gives null rather than encoded text.
     */
    public static String encodeMap(Map<String, String> stMap) {
        if (stMap == null || stMap.isEmpty()) {
            FileLogger.logDebugMessages(TAG,"Empty input map");
            return null;
        }
        String mapString = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeInt(stMap.size());
            for (Map.Entry<String, String> entry : stMap.entrySet()) {
                objectOutputStream.writeObject(entry.getKey());
                objectOutputStream.writeObject(entry.getValue());
            }
            objectOutputStream.flush();
            mapString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Exception serializing map to string");
        }
        return mapString;
    }

    /**
     * Unlike encodeList and encodeMap, only null is rejected here. An empty set is encoded with
     * count 0 and decodes back to an empty HashSet.
     */
    public static String encodeSet(Set<String> stSet) {
        if (stSet == null) {
            FileLogger.logDebugMessages(TAG,"Empty input Set");
            return null;
        }
        String setString = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeInt(stSet.size());
            for (String str : stSet) {
                objectOutputStream.writeObject(str);
            }
            objectOutputStream.flush();
            setString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Exception serializing set to string");
        }
        return setString;
    }
}
