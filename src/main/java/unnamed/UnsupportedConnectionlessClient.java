package unnamed;

import android.os.Looper;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Client for connectionless APIs. Calls that need a connection are not supported; executed
 * calls and the looper are delegated to the wrapped {@link ApiClient3}.
 *
 */
public final class UnsupportedConnectionlessClient extends ConnectionlessApiClientBase {
    @NotOnlyInitialized private final ApiClient3 client;

    public UnsupportedConnectionlessClient(ApiClient3 client) {
        // Message the base reports for methods that need a connection.
        super("Method is not supported by connectionless client. "
                + "APIs supporting connectionless client must not call this method.");
        this.client = client;
    }


    @Override
    public final <A extends ApiClient.Callback2,
            T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends ApiResult2, A>>
    T execute(T operation) {
        // Executed calls and the looper are forwarded unchanged to the wrapped client.
        return client.execute(operation);
    }

    @Override
    public final Looper getLooper() {
        return client.getLooper();
    }
}
