/*
 * Abstract, read-only configuration record holding a source path, an identifier, a label, an
 * AuthResult policy and a ConfigStatus. Instances come from filling the ConfigBuilder returned by
 * builder() and then calling build().
 */
package unnamed;

public abstract class AppConfig {

    /**
     * Only two outcomes exist: OK, or BAD_CONFIG.
     */
    public enum ConfigStatus {
        OK,
        BAD_CONFIG
    }

    public abstract String getSource();

    public abstract String getIdentifier();

    public abstract String getLabel();

    public abstract AuthResult getPolicy();

    public abstract ConfigStatus getStatus();

    /**
     * Create a new configuration builder.
     *
     * @return a builder
     */
    public static ConfigBuilder builder() {
        return new m00.b_2();
    }

    /**
     * Each setter returns a builder, so calls can chain before the closing build().
     */
    public static abstract class ConfigBuilder {

        public abstract AppConfig build();

        public abstract ConfigBuilder setSource(String configPath);

        public abstract ConfigBuilder setIdentifier(String id);

        public abstract ConfigBuilder setLabel(String label);

        public abstract ConfigBuilder setPolicy(AuthResult policy);

        public abstract ConfigBuilder setStatus(ConfigStatus status);
    }
}
