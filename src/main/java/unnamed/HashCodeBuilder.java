/*
 * Accumulates a hash starting from 1, multiplying by 31 before adding each value; null adds 0, and
 * booleans add 1 or 0.
 */
package unnamed;

public class HashCodeBuilder {
    private int total = 1;

    public HashCodeBuilder append(Object object) {
        this.total = 31 * this.total + (object == null ? 0 : object.hashCode());
        return this;
    }

    public int build() {
        return this.total;
    }

    public final HashCodeBuilder appendBoolean(boolean value) {
        this.total = 31 * this.total + (value ? 1 : 0);
        return this;
    }
}
