package unnamed;

/**
 * This store holds a single token string that can be read, replaced or cleared: the country the
 * device is in, which the device network state reports to the SDK apps.
 */
public interface TokenStore {
    void clear();
    String getToken();
    void setToken(String token);

    /**
     * The device's identifier with the management server.
     */
    String getDeviceId();

    /**
     * Reads the device's network state again and reports a change.
     */
    void updateState();

    void onThreeHourlyTask();

    /**
     * The token held is the country the device is in.
     */
    default String getCurrentCountry() {
        return getToken();
    }

    default void setCurrentCountry(String country) {
        setToken(country);
    }
}
