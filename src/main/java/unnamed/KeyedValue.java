/*
 * Holds a string key with an optional value. Two instances are equal exactly when their keys are
 * equal, so collections treat pairs sharing a key as one.
 */
package unnamed;

public class KeyedValue {

    String key;
    String value;

    public KeyedValue() {
    }

    public KeyedValue(String key) {
        this.key = key;
    }

    public KeyedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    // Equality and hash code are based on the key only.
    @Override
    public boolean equals(Object obj) {
        // An instance whose key is null throws NullPointerException here and in hashCode.
        if (obj instanceof KeyedValue){
            return this.key.equals(((KeyedValue) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
