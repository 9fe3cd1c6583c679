package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Objects of this interface provides to setup/teardown state store services
 */
public interface ManagedStateStore {
	/**
	 * Check if the service is registered
	 * @return true if the service is registered
	 */
	boolean isRegistered();

	/**
	 * Check if the service is running
	 * @return true if the service is running
	 */
	boolean isRunning();

	/**
	 * Check if there is storage support available
	 * @return true if there is support available to store
	 */
	boolean isSupported();

	/**
	 * Initializes the store
	 * @param context the application context
	 */
	void initialize(Context context);

	/**
	 * Determine if the storage is ready to accept store values
	 * @return true if the service is ready
	 */
	boolean isReady();

	/**
	 * Sets the active state of the object
	 * @param isActive True the state is active and false otherwise.
	 */
	void setActive(boolean isActive);

	/**
	 * Returns whether the store is enabled
	 * @return True if enabled and false otherwise.
	 */
	boolean isEnabled();

	/**
	 * Stores a key-value pair, using the given credentialType
	 * @param key the key to be used for lookup
	 * @param value the value to be stored
	 * @param credentialType a helper defining the type of information being stored
	 */
	void storeValue(String key, String value, String credentialType);

	/**
	 * Clears out all state in the store
	 */
	void clear();

	/**
	 * Removes the given key from the store
	 * @param key the key to be removed
	 */
	void removeKey(String key);

	/**
	 * Retrieves all the keys in the store
	 * @return the set of keys in the store
	 */
	Set<String> getKeys();

	/**
	 * Puts the object back to original state
	 */
	void reset();
}
