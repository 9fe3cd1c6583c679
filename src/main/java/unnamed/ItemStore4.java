package unnamed;

import java.util.List;

/**
 * A list of settings entries with listener registration.
 */
public interface ItemStore4 {

  /**
   * Registers a listener.
   * @param listener listener to be added.
   */
  void addListener(OperationListener listener);

  /**
   * Returns the stored entries.
   * @return the stored settings entries.
   */
  List<SettingsEntry> getItems();

  /**
   * Sets the state of an entry.
   * @param item the entry to set state of.
   * @param config the SecurityConfig instance.
   * @param state the new state.
   */
  void setState(SettingsEntry item, SecurityConfig config, int state);

  /**
   * Unregisters a listener.
   * @param listener listener to be removed.
   */
  void removeListener(OperationListener listener);

  /**
   * Remove the item from list.
   * @param item To be removed item.
   */
  void removeItem(SettingsEntry item);

  /**
   * check whether the list contains given item or not
   * @param item item to be checked
   * @return true if contains else false
   */
  boolean contains(SettingsEntry item);

  /**
   * @param item item of which index is to be found
   * @return index of given item in the list
   */
  int indexOf(SettingsEntry item);

}
