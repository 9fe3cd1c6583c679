/*
 * Holds three strings and defines value equality and hashing over all three fields. The
 * no-argument constructor starts every field at "". The three-argument constructor stores its
 * arguments as given, nulls included.
 */
package unnamed;

public class StringTriple {
    private String first;
    private String second;
    private String third;

    public StringTriple() {
        first = "";
        second = "";
        third = "";
    }

    public String getFirst() {
        return second;
    }

    public String getSecond() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public void setFirst(String value) {
        second = value;
    }

    public void setSecond(String value) {
        first = value;
    }

    /**
     * Equality needs the exact same runtime class, so a subclass instance never equals a plain
     * one. Each field is compared through ObjectUtils2.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            StringTriple that = (StringTriple)other;
            if (!ObjectUtils2.areEqual(this.first, that.first)) {
                return false;
            } else if (!ObjectUtils2.areEqual(this.second, that.second)) {
                return false;
            } else {
                return ObjectUtils2.areEqual(this.third, that.third);
            }
        } else {
            return false;
        }
    }

    public void setThird(String value) {
        third = value;
    }

    /**
     * Combines the field hashes as (h1 * 31 + h2) * 31 + h3, using 0 for a null field. For "a",
     * "b", "c" the hashes are 97, 98 and 99, so 97*31 + 98 = 3105 and 3105*31 + 99 = 96354.
     */
    public int hashCode() {
        String value = this.first;
        int secondHash = 0;
        int firstHash;
        if (value != null) {
            firstHash = value.hashCode();
        } else {
            firstHash = 0;
        }

        value = this.second;
        if (value != null) {
            secondHash = value.hashCode();
        }

        value = this.third;
        int thirdHash;
        if (value != null) {
            thirdHash = value.hashCode();
        } else {
            thirdHash = 0;
        }

        return (firstHash * 31 + secondHash) * 31 + thirdHash;
    }

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
