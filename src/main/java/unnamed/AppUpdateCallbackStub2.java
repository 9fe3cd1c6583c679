/*
 * Binder base for a callback interface: it attaches itself under a fixed descriptor and hands each
 * incoming transaction to a dispatch hook that subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base Stub.
 */
public class AppUpdateCallbackStub2 extends Binder implements IInterface {

  protected AppUpdateCallbackStub2(String descriptor) {
    this.attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int i, Parcel parcel1, Parcel parcel2, int i2)
          throws RemoteException {

    // 16777215 is IBinder.LAST_CALL_TRANSACTION; higher system codes go to Binder first, while app
    // codes must carry the matching interface token.
    if (i > 16777215) {
      if (super.onTransact(i, parcel1, parcel2, i2)) {
        return true;
      }
    } else {
      parcel1.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(i, parcel1, parcel2, i2);
  }

  protected boolean dispatchTransaction(int i, Parcel parcel1, Parcel parcel2, int i2) {
    throw null;
  }
}
