/*
 * Binder stub base for the work account service interface. asInterface returns null for a null
 * binder, the local implementation for an in-process binder, and otherwise a
 * WorkAccountServiceProxy wrapping the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class WorkAccountServiceStub extends BinderBase implements AccountCallback4 {

    public static AccountCallback4 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
            return iInterface instanceof AccountCallback4 ? (AccountCallback4) iInterface : new WorkAccountServiceProxy(binder);
        }
    }

    protected WorkAccountServiceStub() {
        super(null);
    }
}
