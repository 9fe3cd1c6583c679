package unnamed;

import java.util.Set;

/**
 * The interface provides access to configurations.
 * Configurations are tuples of name,value and type. The type is user defined string that can be used
 * to decide how to handle the configuration.
 *
 */
public interface ProfileStore2 {
    /**
     * Gets the keys of all configurations. The keys can be used for
     * getting values by calling {@link #getValue(String)}.
     *
     * @return A Set of all configuration keys.
     */
    Set<String> getKeys();

    /**
     *
     * @return all profile entries
     */
    Set<ProfileEntry> getEntries();
    
    
    /**
     * Gets the value as String, given the key.
     * @param key The key whose value is being requested.
     * @return The value of requested key.
     */
    String getValue(String key);


    /**
     * @return profile mappings for this store.
     */
    ConfigCallback2 getProfile();

    /**
     * ProfileEntry interface defines a single entry in profile.
     * A single configuration entry.
     */
    interface ProfileEntry {
        /**
         * Gets the key string of the entry.
         *
         * @return The key string.
         */
        String getName();
        
        /**
         * Gets the type of the entry which shall be defined in implementation of caller.
         * @return The type of entry as string.
         */
        String getType();
        
        /**
         * Sets the value of entry.
         */
        void setValue(String value);

        /**
         * Gets a unique id which shall group all similar entries together for a particular profile.
         * 
         * @return Entry id.
         */
        String getId();
        /**
         * Serializes this entry to a string.
         */
        String writeToString();
    }

}
