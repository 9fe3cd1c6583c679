package unnamed;

/**
 * Base of the parameter collections: the typed readers and writers and the flag checks are built
 * on the plain getParameter and setParameter of the subclass.
 */
public abstract class BaseHttpParams implements ConfigurableParams {

    protected BaseHttpParams() {
    }

    /** Removes the named parameter; true when it was present. */
    public abstract boolean removeParameter(String name);

    @Override
    public ConfigurableParams putBoolean(String key, boolean value) {
        return setParameter(key, value ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public ConfigurableParams putInt(String key, int value) {
        return setParameter(key, Integer.valueOf(value));
    }

    @Override
    public boolean getBoolean(String key, boolean dft) {
        Object value = getParameter(key);
        return value == null ? dft : ((Boolean) value).booleanValue();
    }

    @Override
    public int getInt(String key, int dft) {
        Object value = getParameter(key);
        return value == null ? dft : ((Integer) value).intValue();
    }

    @Override
    public boolean hasParameter(String key) {
        return getParameter(key) != null;
    }

    @Override
    public boolean isDisabled(String key) {
        return !getBoolean(key, true);
    }

    @Override
    public boolean isEnabled(String key) {
        return getBoolean(key, false);
    }
}
