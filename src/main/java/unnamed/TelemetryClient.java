/*
 * Telemetry API client built on an ApiClient definition whose name, client builder and client key
 * are static constants. uploadTelemetry wraps the data in a ResultConsumer and builds a request
 * with the default telemetry scopes and retain turned off. It submits that request and returns the
 * submission's task.
 */
package unnamed;

import android.content.Context;

public final class TelemetryClient extends ApiClient3<TelemetryOptions> implements TelemetryLogger {

    public static final int VERSION = 
            0;

    private static final ApiClient.ClientKey2<ServiceClient> CLIENT_KEY = 
            new ApiClient.ClientKey2<>();

    private static final ApiClient.ClientBuilder
            CLIENT_BUILDER = new TelemetryClientBuilder();

    private static final ApiClient<TelemetryOptions> API = 
            new ApiClient<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, ApiClient3.ClientConfig.DEFAULT);
    }

    @Override
    public final Task2<Void> uploadTelemetry(ResultItems telemetryData) {
        ExecutableRequest.Builder builder = ExecutableRequest.builder();
        builder.setScopes(TelemetryScopes.DEFAULT_SCOPES);
        builder.setRetain(false);
        builder.setExecutor(new ResultConsumer(telemetryData));
        return submit(builder.build());
    }
}
