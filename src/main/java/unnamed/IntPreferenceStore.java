/*
 * Declares a keyed integer store with put, set, remove, clear and flush operations.
 */
package unnamed;

public interface IntPreferenceStore {


    void clear();

    int getInt(String key);

    int getLimit(String key);

    void putInt(String key, int value);

    void setInt(String key, int value);

    void flush();

    int remove(String key);


}
