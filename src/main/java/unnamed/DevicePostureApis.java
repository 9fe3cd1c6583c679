/*
 * Holds one shared ApiClient named "DevicePosture.API", built at class load from a new client key
 * and a DevicePostureClientBuilder; getApi returns that same instance on every call.
 */
package unnamed;

public final class DevicePostureApis {
    private static final ApiClient.ClientKey2 clientKey = new ApiClient.ClientKey2<>();
    private static final DevicePostureClientBuilder options = new DevicePostureClientBuilder();
    private static final ApiClient api = new ApiClient<>("DevicePosture.API", options, clientKey);

    public static final ApiClient getApi() {
        return api;
    }
}
