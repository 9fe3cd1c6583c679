/*
 * Connects to a remote authentication service through BaseGmsClient. This subclass supplies the
 * interface descriptor, the start action, a fixed minimum version and the extra-arguments Bundle.
 * The base class calls createServiceInterface with the bound IBinder, and this client returns an
 * AuthServiceProxy for it. A connection is allowed only once the client settings carry both an
 * account name and scopes for the auth proxy API.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient extends BaseGmsClient {
    private final Bundle extraArgs;

    public AuthServiceClient(Context context, Looper looper, ClientSettings clientSettings, BundleWrapper bundleWrapper, ApiClient4.ConnectionCallbacks connectionCallbacks, ResultAcceptor connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        // A null wrapper gives a fresh empty Bundle, so the client still has an extra-arguments
        // Bundle when no options were passed.
        this.extraArgs = bundleWrapper == null ? new Bundle() : bundleWrapper.getBundle();
    }

    @Override // unnamed.BaseGmsClient
    protected final String getInterfaceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override // unnamed.BaseGmsClient
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override // unnamed.BaseGmsClient
    public final boolean requiresSignIn() {
        return true;
    }

    @Override // unnamed.BaseGmsClient
    public final boolean isReadyToConnect() {
        ClientSettings clientSettings = getClientSettings();
        // Both conditions must hold. An account name with no scopes for AuthApi.AUTH_PROXY_API
        // returns false, as does an empty account name.
        return (TextUtils.isEmpty(clientSettings.getAccountName()) || clientSettings.getScopes(AuthApi.AUTH_PROXY_API).isEmpty()) ? false : true;
    }

    @Override // unnamed.BaseGmsClient
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override // unnamed.BaseGmsClient
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an in-process implementation when the binder lives in this
        // process. Only an AuthServiceProxy found there is reused; any other result gets a new
        // proxy around the raw binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if (queryLocalInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) queryLocalInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override // unnamed.BaseGmsClient
    protected final Bundle getExtraArgs() {
        return this.extraArgs;
    }
}
