/*
 * Turns a raw binder into the update service interface, reusing the local implementation when the
 * binder lives in this process and wrapping it in a proxy otherwise.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends AppUpdateCallbackStub2 implements UpdateService {
   public static UpdateService asInterface(IBinder obj) {
      // A null binder yields null rather than a proxy.
      if(obj == null) {
         return null;
      } else {
         IInterface iin = obj.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
         return (UpdateService)(iin instanceof UpdateService?(UpdateService)iin:new AppUpdateServiceProxy(obj));
      }
   }

   protected AppUpdateServiceStub() {
      super(null);
   }
}
