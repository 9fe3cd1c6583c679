/*
 * Holds an immutable name/value pair. The name is checked when the pair is built and compared
 * ignoring case, while the value may be null and is compared exactly. toString gives "name=value",
 * or only the name when the value is null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class BasicNameValue implements NameValue, Serializable {

    private static final long serialVersionUID = -6437800749411518984L;

    private final String name;
    private final String value;

    public BasicNameValue(final String name, final String value) {
        this.name = ArgumentChecks.checkArgument(name, "Name");
        this.value = value;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof BasicNameValue) {
            final BasicNameValue that = (BasicNameValue) object;
            return this.name.equalsIgnoreCase(that.name)
                    && Objects.equals(this.value, that.value);
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // The name is lowercased before hashing so that pairs equal under equalsIgnoreCase, such
        // as "Host" and "host" with the same value, also get the same hash.
        hash = HashUtils2.combine(hash, StringUtils2.toLowerCaseRoot(this.name));
        hash = HashUtils2.combine(hash, this.value);
        return hash;
    }

    @Override
    public String toString() {
        // A null value prints as the bare name, so "a" with null and "a" with "" print
        // differently: "a" and "a=".
        if (this.value == null) {
            return this.name;
        }
        final int len = this.name.length() + 1 + this.value.length();
        final StringBuilder buffer = new StringBuilder(len);
        buffer.append(this.name)
                .append("=")
                .append(this.value);
        return buffer.toString();
    }

}
