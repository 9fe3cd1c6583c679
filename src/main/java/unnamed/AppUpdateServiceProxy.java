/*
 * Binder proxy on the client side that packs an update-info request into a parcel and sends it to
 * a remote service under the interface descriptor handed to the superclass.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy
  extends AppUpdateServiceClient
  implements IAppUpdateService
{
  AppUpdateServiceProxy(IBinder remote)
  {
    super(remote, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
  }
  
  @Override
  public final void requestUpdateInfo(String packageName, Bundle extras, BundleCallback3 callback)
    throws RemoteException
  {
    Parcel source = createRequestParcel();
    source.writeString(packageName);
    ParcelUtils.writeBundle(source, extras);
    source.writeStrongBinder((IBinder) callback);
    // Transaction code 2 selects the remote method, and the order of the writes above must match
    // the order in which the receiving side reads them.
    transactAndRecycle(2, source);
  }
}
