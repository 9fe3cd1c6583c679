/*
 * Saves and loads string lists as one comma-joined preference value, reached through
 * InstanceHolder's manager. setStringList trims and joins the entries. Both getters split the
 * stored value on commas into a new mutable list, which is empty when the value is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListPrefs {
    public static List<String> getStringList(String preferenceName) {
        Manager manager = InstanceHolder.getInstance().getManager();
        Preferences preferences = manager.getPreferences();
        List<String> list = new ArrayList<>();
        String listString = preferences.getValue(preferenceName);
        if (!TextUtils.isEmpty(listString)) {
            // String.split drops trailing empty strings, and any entry that contained a comma
            // comes back as several entries.
            list.addAll(Arrays.asList(listString.split(",")));
        }
        return list;
    }
    public static List<String> getStringListOrEmpty(String preferenceName) {
        Manager manager = InstanceHolder.getInstance().getManager();
        Preferences preferences = manager.getPreferences();
        List<String> list = new ArrayList<>();
        String listString = preferences.getValue(preferenceName);
        // Same test as TextUtils.isEmpty in getStringList, so both getters return equal lists for
        // any stored value.
        if (listString != null && listString.length() > 0) {
                list.addAll(Arrays.asList(listString.split(",")));
        }
        return list;
    }
    public static void setStringList(List<String> list, String preferenceName) {
        StringBuilder combined = new StringBuilder();
        for (String msg : list) {
            msg = msg.trim();
            combined.append(msg).append(",");
        }
        // An empty list has no trailing separator to remove
        if (combined.length() > 0) {
            // Worked example: [" a", "b "] is stored as "a,b". ["a", ""] becomes "a,," and is
            // stored as "a,", which reads back as [a]. An empty list is stored as an empty string.
            combined.deleteCharAt(combined.lastIndexOf(","));
        }
        InstanceHolder.getInstance().getManager().getPreferences().setValue(preferenceName, combined.toString());
    }
}
