/*
 * Creates SignInServiceClient instances for the sign-in API; buildClient casts the untyped options
 * object to GoogleSignInOptions, so any other type throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class SignInServiceFactory extends ClientApi.ClientFactoryBase {
    @Override
    public final ClientApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ApiConnection.ConnectionListener connectionListener, ApiConnection.DisconnectListener disconnectListener) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new SignInServiceClient(context, looper, clientSettings, googleSignInOptions, connectionListener, disconnectListener);
    }
}
