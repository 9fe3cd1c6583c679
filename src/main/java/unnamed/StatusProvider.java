package unnamed;

/**
 * Provides status information about a source of info such as location.
 */
public interface StatusProvider {
    /**
     * @return integer describing status of source
     */
    public int getLevel();

    /**
     * @return boolean indicating whether the service is enabled or not.
     */
    public boolean isEnabled();

    /**
     * @return integer indicating priority.
     */
    public int getPriority();

    /**
     * @return boolean indicating whether the provider is active.
     */
    public boolean isActive();

    /**
     * @return long timeout indicated by the provider
     */
    public long getTimeoutMillis();
}
