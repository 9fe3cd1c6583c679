/*
 * Exposes a configuration object and whether it is ready, and builds a LaunchRequest, optionally
 * forcing a refresh.
 */
package unnamed;

public interface ConfigurationProvider {
    DeviceInfo3 getConfig();

    boolean isReady();

    LaunchRequest createRequest(boolean forceRefresh);
}
