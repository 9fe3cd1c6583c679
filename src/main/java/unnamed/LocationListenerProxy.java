/*
 * Client-side Binder proxy for the location-listener interface, passing the IBinder and the
 * descriptor to BinderStub2.
 */
package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends BinderStub2 implements LocationListener {
    LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
