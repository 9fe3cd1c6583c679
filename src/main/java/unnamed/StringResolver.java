package unnamed;

/**
 * Used to lookup the value of a String given the key.
 */

public interface StringResolver extends BaseStore {
    /**
     * Returns the value stored under the given key.
     */
    public String resolve(String key);
}
