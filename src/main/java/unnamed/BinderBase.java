package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for binder objects. */
public class BinderBase extends Binder implements IInterface {

  protected BinderBase(String interfaceName) {
    // Lets queryLocalInterface return this object for callers in the same process.
    attachInterface(this, interfaceName);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above the last user transaction code are system transactions that Binder
    // may handle itself; user transactions must carry this interface's descriptor.
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Throws SecurityException when the parcel carries a different descriptor.
      data.enforceInterface(getInterfaceDescriptor());
    }
    // System codes that Binder did not handle also arrive here.
    return handleTransaction(code, data, reply, flags);
  }

  /** Override this to implement custom transactions. */
  protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Returning false reports the code as unknown.
    return false;
  }
}
