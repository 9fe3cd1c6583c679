/*
 * Holds one ConfigValue and returns it from buildResult, with hashing and text derived from that
 * value.
 */
package unnamed;

final class BundleValue extends ReportBuilder {
    private final ConfigValue value;

    BundleValue(ConfigValue value, BundleSource bundleSource) {
        this.value = value;
    }

    @Override
    public final ConfigValue buildResult() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality compares built results, so this equals any ReportBuilder whose buildResult
        // gives an equal ConfigValue, not only another BundleValue.
        if (!(obj instanceof ReportBuilder)) {
            return false;
        }
        return this.value.equals(((ReportBuilder) obj).buildResult());
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BundleValue{value=" + this.value.toString() + "}";
    }
}
