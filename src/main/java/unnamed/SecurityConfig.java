package unnamed;

/**
 * Base class for security configs that apply a key; the factory picks the config for a
 * security type.
 *
 */
public abstract class SecurityConfig extends ParcelableValue3 {

    /**
     * Creates a new configuration and applies the key to it.
     *
     * @param code   encryption key.
     * @throws NullValueException
     *             if key passed is invalid.
     */
    protected SecurityConfig(String code) throws NullValueException {
        super(code);
        applyKey(code);
    }

    /**
     * Applies the key to the current config.
     *
     * @param code   encryption key.
     */
    protected abstract void applyKey(String code) throws NullValueException;

    /**
     * Factory to create right security configuration based on WifiSecurity.
     *
     */
    public static class SecurityConfigFactory {

        /**
         * Creates a new configuration for the specified encryption.
         *
         * @param code     encryption key.
         * @param security security type of the configuration.
         * @return valid configuration, if valid encryption type and code : {@code null} if invalid
         *             encryption type: {@link NullValueException} if invalid code
         * @throws NullValueException
         *             if key passed is invalid.
         */
        public SecurityConfig create(String code, WifiSecurity security)
                throws NullValueException {
            switch (security) {
                case WEP:
                    return new ParcelableRecord(code);
                case WPA_WPA2_PSK:
                    return new WpaPskConfig(code);
            }
            return null;
        }
    }
}
