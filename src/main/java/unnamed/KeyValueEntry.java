/*
 * Immutable holder of a key, a value and an enabled flag; the constructor keeps only three of its
 * five arguments.
 */
package unnamed;

public final class KeyValueEntry {
    
    private final String key;
    private final String value;
    private final boolean enabled;

    public KeyValueEntry(String rootKey, String name, boolean visible, int editor, boolean enabled) {
        key = rootKey;
        value = name;
        this.enabled = enabled;
    }
    
    final String getValue() {
        return value;
    }
    
    final String getKey() {
        return key;
    }
    
    final boolean isEnabled() {
        return enabled;
    }
}
