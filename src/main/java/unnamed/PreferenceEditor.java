package unnamed;

/**
 * Keyed writes; putTwoInts takes two ints for a single key.
 */
public interface PreferenceEditor {

    public void putTwoInts(String key, int value1, int value2);

    void remove(String key);

    void putInt(String key, int value);

    void putBytes(String key, byte[] value);

}
