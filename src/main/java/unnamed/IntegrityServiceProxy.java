/*
 * Client-side binder proxy for a remote integrity service. onResult writes the request bundle and
 * the callback binder into a parcel and sends them as transaction 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IntegrityServiceProxy extends RemoteProxy implements BundleCallback {

  IntegrityServiceProxy(IBinder iBinder) {
    // This descriptor becomes the interface token and must match the one the remote service
    // checks.
    super(iBinder, "com.google.android.play.core.integrity.protocol.IIntegrityService");
  }

  @Override
  public final void onResult(Bundle request, BundleCallback2 callback)
      throws RemoteException {
    Parcel data = newRequestParcel();
    // The bundle is written before the callback binder; the remote side must read them in the same
    // order.
    ParcelUtils.writeParcelable(data, request);
    data.writeStrongBinder((IBinder) callback);
    transactAndRecycle(2, data);
  }
}
