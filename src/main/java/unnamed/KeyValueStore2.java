package unnamed;

/**
 * Key-value storage. putEntry records a type and a category with each value, while putInt stores
 * only an int for the key.
 */
public interface KeyValueStore2 {

	/**
	 * Save the key-value-type-category as String.
	 * @param key key
	 * @param value value
	 * @param type type
	 * @param category category
	 */
	void putEntry(String key, String value, int type, int category);

	/**
	 * Save the integer value for key
	 * @param key key
	 * @param value value
	 */
	void putInt(String key, int value);

	/**
	 * @param key key
	 * @return the value as string
	 */
	String getString(String key);

	/**
	 * Gets the value of this key
	 * @param key whose value is to be fetched
	 * @return value for this key
	 */
	String getDisplayValue(String key);

	/**
	 * remove the entry for key
	 * @param key key
	 */
	void remove(String key);

	/**
	 * @param key key
	 * @return int value of key
	 */
	int getInt(String key);

	/**
	 * Get the counter value of key
	 * @param key key
	 * @return counter value.
	 */
	int getCount(String key);

	/**
	 * Clear all.
	 */
	void clearAll();

}
