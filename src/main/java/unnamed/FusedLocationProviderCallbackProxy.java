/*
 * Wraps a remote binder as a FusedLocationCallback, giving BinderStub2 the
 * IFusedLocationProviderCallback interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends BinderStub2 implements FusedLocationCallback { FusedLocationProviderCallbackProxy(IBinder iBinder) { super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback"); }
}
