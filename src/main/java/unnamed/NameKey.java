/*
 * A configuration value wrapping one string: it sorts after comparing type ordinals, is equal to
 * another only by string, and prints in double quotes.
 */
package unnamed;

import java.util.Arrays;

/** A {@link ConfigValue} holding a string. */
public final class NameKey extends ConfigValue {
    private final String name;

    NameKey(String name) {
        this.name = name;
    }

    @Override
    protected int getOrdinal() {
        return typeOrdinal((byte) 96);
    }

    /**
     * Orders by type ordinal first, then by string length, then lexicographically, so "b" sorts
     * before "aa" (length 1 against 2); an equal ordinal is assumed to mean the other value is a
     * NameKey.
     */
    @Override
    public int compareTo(Object o) {
        ConfigValue that = (ConfigValue) o;
        int compare = typeOrdinal((byte) 96) - that.getOrdinal();
        if (compare != 0) {
            return compare;
        }
        NameKey thatlName = (NameKey) that;
        compare = this.name.length() - thatlName.name.length();
        if (compare != 0) {
            return compare;
        }
        return this.name.compareTo(thatlName.name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NameKey nameKey = (NameKey) o;
        return this.name.equals(nameKey.name);
    }

    @Override
    public int hashCode() {
        // Hashes the ordinal together with the name; this stays consistent with equals because
        // equal objects share a class and therefore an ordinal.
        return Arrays.hashCode(new Object[] {typeOrdinal((byte) 96), this.name});
    }

    @Override
    public String toString() {
        return '"' + this.name + '"';
    }
}
