package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder services that handles the boilerplate of interface registration and
 * inter-process call (IPC) dispatching.
 */
public class BaseBinderService extends Binder implements IInterface {

  /**
   * attachInterface makes queryLocalInterface return this object for the descriptor, so
   * same-process callers skip IPC.
   */
  protected BaseBinderService(final String serviceDescriptor) {
    // serviceDescriptor is the name of the Binder interface with which we handle IPC traffic for
    // the service.
    this.attachInterface(this, serviceDescriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Handles system transactions through {@link Binder#onTransact(int, Parcel, Parcel, int)},
   * checks the interface token for all others and passes them to {@link
   * #dispatchTransaction(int, Parcel, Parcel, int)}.
   */
  @Override
  public final boolean onTransact(
      final int transactionCode, final Parcel data, final Parcel reply, final int flags)
      throws RemoteException {
    // Codes above 0xFFFFFF, which is LAST_CALL_TRANSACTION, are system transactions that Binder
    // handles without an interface token. If Binder does not handle one, it still reaches
    // dispatchTransaction.
    if (transactionCode > 0xFFFFFF) {
      if (super.onTransact(transactionCode, data, reply, flags)) {
        return true;
      }
    } else {
      // User codes must carry the matching interface token; enforceInterface throws
      // SecurityException otherwise.
      data.enforceInterface(this.getInterfaceDescriptor());
    }

    return dispatchTransaction(transactionCode, data, reply, flags);
  }

  /**
   * Intercepts all remoting calls made to the service and directs them to appropriate methods
   * within. Subclasses override this; the base implementation throws.
   *
   * @param transactionCode identifies the request type
   * @param data contains the parameters of the invocation
   * @param reply receives the result of the invocation
   * @param flags message transaction flags
   */
  protected boolean dispatchTransaction(
      final int transactionCode, final Parcel data, final Parcel reply, final int flags) {
    // throw null raises NullPointerException, so subclasses must override this method.
    throw null;
  }
}
