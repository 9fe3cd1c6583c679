/*
 * Declares a key-value settings store with string reads and boolean, string and bulk writes,
 * extending AsyncCallback so implementations also act as that callback.
 */
package unnamed;

import java.util.Map;

public interface SettingsStore extends AsyncCallback {
  boolean trySetBoolean(String key, boolean value);

  String getValue(String key);

  Map<String, String> getValues(String... keys);

  boolean putAll(Map<String, ? extends Object> settings);

  void setValue(String key, String value);

  void setBoolean(String key, boolean value);

  void setStringValue(String key, String value);

  void removeValue(String key);
}
