/*
 * Immutable pair mapping a library name to its version through the KeyValuePair key and value
 * accessors, with value-based equality against any KeyValuePair.
 */
package unnamed;

import javax.annotation.Nonnull;

final class LibraryVersionValue extends KeyValuePair {

    private final String libraryName;

    private final String version;

    /**
     * Rejecting nulls here is what lets getKey and getValue promise non-null results and lets
     * equals and hashCode dereference both fields.
     */
    LibraryVersionValue(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Nonnull
    @Override
    public String getKey() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getValue() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof KeyValuePair) {
            KeyValuePair that = (KeyValuePair) o;
            return this.libraryName.equals(that.getKey())
                    && this.version.equals(that.getValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes ((1 * 1000003) ^ name hash) * 1000003 ^ version hash, so swapping name and
        // version generally gives a different hash.
        int h = 1;
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }
}
