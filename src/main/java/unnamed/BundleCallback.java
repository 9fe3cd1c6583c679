/*
 * Binder interface that delivers a Bundle result together with a BundleCallback2 to the receiver.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onResult(Bundle bundle, BundleCallback2 callback) throws RemoteException;
}
