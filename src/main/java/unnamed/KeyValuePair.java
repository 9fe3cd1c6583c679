/*
 * Abstract key and value pair whose getters are declared non-null. The factory method of builds
 * each instance as a LibraryVersionValue.
 */
package unnamed;

import javax.annotation.Nonnull;

abstract class KeyValuePair {

    static KeyValuePair of(String key, String value) {
        return new LibraryVersionValue(key, value);
    }

    @Nonnull
    public abstract String getKey();

    @Nonnull
    public abstract String getValue();
}
