/*
 * Contract for turning a received IBinder into a parsed object, failing with RemoteException or
 * IOException.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;

interface RemoteBinderParser {
    public Object parseFromBinder(IBinder binder) throws RemoteException, IOException;
}
