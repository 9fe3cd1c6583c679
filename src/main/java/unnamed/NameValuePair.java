/*
 * Immutable name/value pair whose name must be non-null while the value may be null. Equality
 * compares the names exactly and the values with nulls allowed. hashCode folds both into a seed of
 * 17, so equal pairs get equal hashes.
 */
package unnamed;

import java.io.Serializable;

public class NameValuePair implements NameValuePair2, Cloneable, Serializable {
    private static final long serialVersionUID = -6437800749411518984L;
    private final String name;
    private final String value;

    /**
     * Rejects only a null name; an empty name and a null value are both accepted.
     */
    public NameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // A null value prints just the name. Otherwise the buffer is sized exactly: name "a" with
        // value "bc" reserves 4 chars for "a=bc".
        if (this.value == null) {
            return this.name;
        }
        StringBuilder buffer = new StringBuilder(this.name.length() + 1 + this.value.length());
        buffer.append(this.name).append("=").append(this.value);
        return buffer.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof NameValuePair2) {
            NameValuePair that = (NameValuePair) object;
            if (this.name.equals(that.name) && EqualsHashHelper.equalObjects(this.value, that.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return EqualsHashHelper.hashWithObject(EqualsHashHelper.hashWithObject(17, this.name), this.value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
