package unnamed;

/**
 * Used to lookup the value of a String given the key.
 */

public interface StringResolver extends AsyncCallback {
    /**
     * Returns the value stored under the given key.
     */
    public String resolve(String key);
}
