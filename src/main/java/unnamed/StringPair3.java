/*
 * Pair of nullable strings that is compared and hashed by value.
 */
package unnamed;

public class StringPair3 {
    private String first;
    private String second;

    public StringPair3(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * A null part hashes as 1. For example, ("a", null) hashes to 97 + 1 * 31 = 128.
     */
    private int hashPart(String toCheck) {
        if (toCheck != null) {
            return toCheck.hashCode();
        }
        return 1;
    }

    private boolean equalsPart(String a, String b) {
        if (a == b)
            return true;
        if (a != null && b != null)
            return a.equals(b);

        return false;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses. equalsPart treats two nulls as equal, and a null
        // against a string as unequal.
        if (!(o instanceof StringPair3))
            return false;
        StringPair3 other = (StringPair3) o;
        return other == this || equalsPart(this.first, other.first) && equalsPart(this.second, other.second);
    }

    @Override
    public int hashCode() {
        return hashPart(this.first) + (hashPart(this.second) * 31);
    }
}
