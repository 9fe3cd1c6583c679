/*
 * Wraps a binder in a CancelToken: a null binder gives null, a same-process object for the
 * descriptor string is returned as is, and any other binder gets a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface CancelToken extends IInterface {
    abstract class Stub
            extends BinderBase
            implements CancelToken {
        protected Stub() {
            super(null);
        }

        public static CancelToken asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The local lookup succeeds only when the binder lives in this process.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            if (iInterface instanceof CancelToken) {
                return (CancelToken) iInterface;
            }
            return new CancelTokenProxy(iBinder);
        }
    }
}
