/*
 * Wraps a remote IBinder as a BinderProxy bound to the auth service interface descriptor string.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy extends BinderProxy implements IInterface {

    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
