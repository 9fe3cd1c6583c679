/*
 * Converts a raw binder into a BundleCallback. If an in-process object is registered under the
 * integrity service descriptor it is returned directly; otherwise the binder is wrapped in a
 * proxy. A null binder gives null.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IntegrityServiceStub extends InterfaceBinder implements BundleCallback {
    public static BundleCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
        if (localInterface instanceof BundleCallback) {
            return (BundleCallback) localInterface;
        }
        return new IntegrityServiceProxy(binder);
    }

    protected IntegrityServiceStub() {
        super(null);
    }
}
