/*
 * Sets up a Google Play services client for the credentials service. C and D give the service
 * interface descriptor and start action, y supplies the options bundle, and q turns the bound
 * binder into an au7.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class yt7 extends jm2 {

    private final zt7 options;

    @Override
    protected final String C() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected final Bundle y() {
        return options.b();
    }

    @Override
    protected final IInterface q(IBinder iBinder) {
        // A null binder gives null. A same-process implementation found by queryLocalInterface is
        // reused; otherwise a new au7 wraps the binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        if (queryLocalInterface instanceof au7) {
            return (au7) queryLocalInterface;
        }
        return new au7(iBinder);
    }

    @Override
    public final int m() {
        return 12800000;
    }

    public yt7(Context context, Looper looper, jl0 settings, zt7 credentialsOptions, tm2.a_2 onConnectionFailedListener, tm2.b_2 connectionCallbacks) {
        super(context, looper, 68, settings, onConnectionFailedListener, connectionCallbacks);
        // A null argument is replaced by zt7.d, so options is never built from null.
        if (credentialsOptions == null) {
            credentialsOptions = zt7.d;
        }
        wt7 builder = new wt7(credentialsOptions);
        builder.a(mt7.a());
        this.options = new zt7(builder);
    }

}
