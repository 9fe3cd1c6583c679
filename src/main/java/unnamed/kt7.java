/*
 * Client for the Google Play services identity sign-in service. It gives its superclass the
 * service's interface descriptor and start action, a conversion from binder to interface, and one
 * shared extras bundle that starts empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class kt7 extends jm2 {
    private final Bundle extras;

    @Override
    public final boolean P() {
        return true;
    }

    @Override
    public final int m() {
        return 17895000;
    }

    @Override
    protected final String C() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    protected final boolean G() {
        return true;
    }

    public kt7(Context context, Looper looper, lv7 classIdentityKey, jl0 clientSettings, ks0 connectionCallbacks, gs4 resultAcceptor) {
        super(context, looper, 212, clientSettings, connectionCallbacks, resultAcceptor);
        // Created once and returned by y() on every call, so all callers share the same Bundle
        // instance.
        this.extras = new Bundle();
    }

    @Override
    protected final IInterface q(IBinder iBinder) {
        // A null binder gives null. Otherwise, an in-process implementation found by
        // queryLocalInterface is used directly, and any other binder is wrapped in a new iv7.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        return queryLocalInterface instanceof iv7 ? (iv7) queryLocalInterface : new iv7(iBinder);
    }

    @Override
    public final d62[] t() {
        return lt7.v;
    }

    @Override
    protected final Bundle y() {
        return this.extras;
    }
}
