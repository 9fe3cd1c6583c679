/*
 * Declares a store of string key-value pairs that can be read as a whole, replaced from a map, and
 * cleared.
 */
package unnamed;

import java.util.Map;

public interface PreferenceStore4 {
    Map<String, String> getValues();

    void setValues(Map<String, String> data);

    void clear();
}
