package unnamed;

import java.util.Map;

/**
 * Preference store key-value pairs based on preference namespaces.
 */
public interface IPreferenceStore {
  /**
   * Access the preferences of the supplied namespace.
   *
   * @return a map of the preferences of the supplied prefNameSpace
   */
  Map<String, String> getMap(String prefNameSpace);

  /**
   * Access the preference value for the given key.
   *
   * @return String representing the value of the preference
   */
  String getValue(String prefNameSpace, String key);

  /**
   * Stores the suuplied value for the key.
   */
  void putString(String prefNameSpace, String key, String value);

  /**
   * Retrieves the preference value for the given preference key.
   *
   * @return int representing the value of the preference
   */
  int getInt(String prefNameSpace, String key, int defaultValue);

  /**
   * Stores the suuplied value for the key.
   */
  void putInt(String prefNameSpace, String key, int value);

  /**
   * Retrieves the preference value for the given preference key.
   *
   * @return boolean representing the value of the preference
   */
  boolean getBoolean(String prefNameSpace, String key, boolean defaultValue);

  /**
   * Stores the suuplied value for the key.
   */
  void putBoolean(String prefNameSpace, String key, Boolean value);

  /**
   * Remove the preference value for the given preference key.
   */
  void removeKey(String prefNameSpace, String key);

  /**
   * Remove all keys with a given namespace suffix
   */
  void removeAll(String nameSpaceSuffix);
}
