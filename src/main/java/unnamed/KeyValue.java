/*
 * Mutable pair of public string fields holding a key and its value.
 */
package unnamed;

public class KeyValue {
    public String key;
    public String value;
}
