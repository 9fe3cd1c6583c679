/*
 * Builder with one required ConfigValue. append stores it, and a later call replaces it. build
 * wraps it in a BundleValue, or throws IllegalStateException if it was never set.
 */
package unnamed;

final class ValueBuilder extends ValueBuilder2 {
    private ConfigValue value;

    @Override
    public final ReportBuilder build() {
        ConfigValue configValue = this.value;
        if (configValue != null) {
            return new BundleValue(configValue, null);
        }
        throw new IllegalStateException("Missing required properties: value");
    }

    @Override
    final ValueBuilder2 append(ConfigValue configValue) {
        this.value = configValue;
        return this;
    }
}
