/*
 * Static helpers that parse strings with fallbacks and build a multimap from comma-separated keys.
 * The parsers log any caught exception and return a default instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ParseUtils {

    private static final String TAG = "n65";

    /**
     * Boolean.parseBoolean treats anything but "true" in any case as false, so "yes" returns
     * false; the default is used only for null.
     */
    public static boolean parseBooleanOrDefault(String value, boolean defaultVal) {
        boolean result = defaultVal;
        try {
            if (value != null) {
                result = Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return result;
    }

    /**
     * The same as parseBooleanOrDefault but boxed, so the default can be null and is returned
     * unchanged for null input.
     */
    public static Boolean parseBooleanObject(String value, Boolean defaultValue) {
        Boolean result = defaultValue;
        try {
            if (value != null) {
                result = Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return result;
    }

    public static int parseIntOrDefault(String str) {
        // -1111111111 comes back for null, empty or unparsable input; "12a", for example, logs the
        // exception and returns it.
        int invalidValue = -1111111111;
        try {
            if (!TextUtils.isEmpty(str)) {
                invalidValue = Integer.parseInt(str);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return invalidValue;
    }

    public static void addToMultiMap(String entry, String keys, Map<String, List<String>> map) {
        //Split the comma separated keys and add the entry to the list of each key
        if (!TextUtils.isEmpty(entry) && !TextUtils.isEmpty(keys)) {
            // The regex splits on commas and trims spaces around them, so "a , b,c" gives a, b and
            // c; spaces at either end of the whole string stay.
            List<String> keysList = Arrays.asList(keys.split("\\s*,\\s*"));
            for (String key : keysList) {
                // A key already present with a null list keeps null and the entry is dropped; a
                // key repeated in the string adds the entry twice to the same list.
                if (map.containsKey(key)) {
                    List<String> list = map.get(key);
                    if (list != null) {
                        list.add(entry);
                    }
                    map.put(key, list);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(entry);
                    map.put(key, list);
                }
            }
        }
    }
}
