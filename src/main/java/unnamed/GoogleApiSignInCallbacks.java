/*
 * Receives connection results and sign-in responses for one API client, and routes them to the
 * connection handler that the manager keeps under this object's API key. Connection failures are
 * posted to the manager's handler as a task instead of being handled on the calling thread. A
 * sign-in response stores the account and scopes. The client is connected with them only when the
 * signed-in flag is set and an account is stored. Because deliverSignIn checks both, the connect
 * can be triggered by whichever comes second: either the response, or the flag followed by
 * deliverPendingSignIn.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.util.Log;

import java.util.Set;

/**
 * Forwards connection and sign-in results to the matching connection handler.
 */
final class GoogleApiSignInCallbacks implements BaseServiceClient.ConnectionCallbacks, ResponseListener2 {
    private final ApiSpec.Client clientKey;
    private final ApiIdentifier apiKey;
    private AccountAccessor accountInfo;
    private Set scopes;
    private boolean signedIn;

    public GoogleApiSignInCallbacks(ApiManager manager, ApiSpec.Client clientKey, ApiIdentifier apiKey) {
        this.manager = manager;
        accountInfo = null;
        scopes = null;
        signedIn = false;
        this.clientKey = clientKey;
        this.apiKey = apiKey;
    }

    static ApiSpec.Client getClientKey(GoogleApiSignInCallbacks callbacks) { return callbacks.clientKey; }

    static ApiIdentifier getApiKey(GoogleApiSignInCallbacks callbacks) { return callbacks.apiKey; }

    static void setSignedIn(GoogleApiSignInCallbacks callbacks, boolean isSignedIn) { callbacks.signedIn = true; }

    static void deliverPendingSignIn(GoogleApiSignInCallbacks callbacks) {
        callbacks.deliverSignIn();
    }

    private final void deliverSignIn() {
        if (signedIn) {
            AccountAccessor accountInfo;
            // The field is read into a local once, so the null check and the connect call use the
            // same value.
            if ((accountInfo = this.accountInfo) != null) {
                this.clientKey.connectWithAccount(accountInfo, scopes);
            }
        }
    }

    /**
     * Supplies both the map of connection handlers, looked up by apiKey, and the thread handler
     * used for posting failures.
     */
    final ApiManager manager;

    @Override
    public final void onFailure(ConnectionResult result) {
        // If the manager has no handler under this key, the result is dropped.
        ApiConnectionHandler handler = (ApiConnectionHandler) ApiManager.getClientConnections(manager).get(apiKey);
        if (handler != null) {
            handler.failConnection(result);
        }
    }

    @Override
    public final void onErrorCode(int errorCode) {
        ApiConnectionHandler handler = (ApiConnectionHandler) ApiManager.getClientConnections(manager).get(apiKey);
        if (handler != null) {
            // In this case the received error code is discarded and a fixed ConnectionResult is
            // reported instead.
            if (ApiConnectionHandler.shouldFailOnError(handler)) {
                handler.failConnection(new ConnectionResult(17));
            } else {
                handler.handleErrorCode(errorCode);
            }
        }
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        // Instead of acting here, the result is wrapped in a task and run later on the manager's
        // handler thread.
        ApiManager.getHandler(manager).post(new ServiceBindingTask(this, result));
    }

    @Override
    public final void onResponse(AccountAccessor accountInfo, Set scopes) {
        // Either value missing is treated as a failure with result code 4, and nothing is stored,
        // so no connect can follow from this response.
        if (accountInfo == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onFailure(new ConnectionResult(4));
            return;
        }
        // These are stored before delivery, so if the signed-in flag is not yet set, a later
        // deliverPendingSignIn can still connect with them.
        this.accountInfo = accountInfo;
        this.scopes = scopes;
        deliverSignIn();
    }
}
