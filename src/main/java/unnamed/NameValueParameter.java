/*
 * Represents a name with an optional value and an ordered list of sub-parameters, printed like
 * "name=value; p1; p2". The constructor turns null parameters into an empty array, so the other
 * methods can loop without null checks. Lookup, hashing, equality and toString all walk that array
 * in order.
 */
package unnamed;

public class NameValueParameter implements FunctionCall, Cloneable {
    private final String name;
    private final String value;
    private final NameValuePair2[] parameters;

    public NameValueParameter(final String name, final String value, final NameValuePair2[] parameters) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
        if (parameters != null) {
            this.parameters = parameters;
        } else {
            this.parameters = new NameValuePair2[]{};
        }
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
    public NameValuePair2[] getParameters() {
        // Returns a copy of the array so callers can't reorder or replace entries, though the
        // elements themselves are shared.
        return this.parameters.clone();
    }

    @Override
    public NameValuePair2 getParameter(final String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        // Matching ignores case and stops at the first hit, so a later parameter with the same
        // name is never returned; the result is null when nothing matches.
        for (final NameValuePair2 parameter : this.parameters) {
            if (parameter.getName().equalsIgnoreCase(name)) {
                return parameter;
            }
        }
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy that shares the parameters array; every field is final
        // and getParameters hands out only copies of the array.
        return super.clone();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = EqualsHashHelper.hashWithObject(hash, this.name);
        hash = EqualsHashHelper.hashWithObject(hash, this.value);
        // Parameters are folded in order, so the hash depends on their order, in line with the
        // ordered array comparison in equals.
        for (int i = 0; i < this.parameters.length; i++) {
            hash = EqualsHashHelper.hashWithObject(hash, this.parameters[i]);
        }
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FunctionCall) {
            final NameValueParameter that = (NameValueParameter) obj;
            // The name is compared case-sensitively here, unlike the case-insensitive lookup in
            // getParameter.
            return this.name.equals(that.name)
                && EqualsHashHelper.equalObjects(this.value, that.value)
                && EqualsHashHelper.equalArrays(this.parameters, that.parameters);
        } else {
            return false;
        }
    }

    /**
     * Returns a {@code String} representation of this function.
     */
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.name);
        // A null value leaves out the "=" entirely: name "inline" with one parameter prints
        // "inline; " followed by that parameter's toString.
        if (this.value != null) {
            buffer.append("=");
            buffer.append(value);
        }
        for (int i = 0; i < this.parameters.length; i++) {
            buffer.append("; ");
            buffer.append(this.parameters[i]);
        }
        return buffer.toString();
    }
}
