/*
 * Binder interface whose Stub.asInterface turns an IBinder into an ObjectWrapper. It uses one
 * fixed descriptor string, the same one the Stub constructor passes on.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    public abstract static class Stub extends BinderBase implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // A binder in the same process returns its local object directly; any other binder is
            // wrapped in an ObjectWrapperProxy.
            if (iInterfaceQueryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterfaceQueryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
