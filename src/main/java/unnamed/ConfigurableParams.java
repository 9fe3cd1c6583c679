package unnamed;

/**
 * ConfigurableParams is an interface that every type of configuration should implement for all or
 * a range of parameters
 */
public interface ConfigurableParams {


    /**
     * @param key   of the parameter to be set
     * @param value of the parameter to be set
     * @return this
     */
    ConfigurableParams setParameter(String key, Object value);

    /**
     * @param key of the parameter to be returned
     * @return value of the parameter if is available or NULL if parameter is not exists
     */
    Object getParameter(String key);

    /**
     * @param key   of the parameter to be set
     * @param value of the parameter to be set
     * @return this
     */
    ConfigurableParams putBoolean(String key, boolean value);

    /**
     * @param key   of the parameter to be set
     * @param value of the parameter to be set
     * @return this
     */
    ConfigurableParams putInt(String key, int value);

    /**
     * Typed readers pairing with putBoolean and putInt; dft is passed by the caller with each key.
     */
    boolean getBoolean(String key, boolean dft);

    int getInt(String key, int dft);

    boolean hasParameter(String key);

    /**
     * isDisabled and isEnabled are separate queries. Neither is declared as the negation of the
     * other, so an implementation may return false from both.
     */
    boolean isDisabled(String key);

    boolean isEnabled(String key);
}
