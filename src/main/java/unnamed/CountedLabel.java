/*
 * Value object pairing a label with a count and an enabled flag. Both equals and hashCode use all
 * three, so instances can serve as map keys or be deduplicated.
 */
package unnamed;

public class CountedLabel {
    private final int count;
    private final boolean enabled;
    private final String label;

    public CountedLabel(boolean enabled, int count, String label) {
        this.enabled = enabled;
        this.count = count;
        this.label = label;
    }

    /**
     * Zero and negative counts both report no items.
     */
    public boolean hasItems() {
        return this.count > 0;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares with getClass rather than instanceof, so a subclass instance never equals a
        // plain CountedLabel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CountedLabel that = (CountedLabel) obj;
        if (this.enabled == that.enabled && this.count == that.count && ObjectUtils2.areEqual(this.label, that.label)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null label hashes to 0. For example, enabled true, count 2 and a null label give
        // (1*31+2)*31 = 1023.
        int result = ((((this.enabled ? 1 : 0) * 31) + this.count) * 31) + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }
}
