/*
 * Proxy over a remote IBinder that is bound under a fixed location-callback interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class LocationCallbackStub extends BinderStub2 implements LocationCallbackListener {
   LocationCallbackStub(IBinder binder) {
      super(binder, "com.google.android.gms.location.ILocationCallback");
   }

   @Override
   public final void onLocationCallback() {
      throw null;
   }
}
