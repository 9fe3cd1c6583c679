/*
 * Binder IPC contract with a single command that takes a string and returns a string. asInterface
 * returns the in-process implementation when the binder has one registered under the descriptor.
 * Otherwise it wraps the binder in a proxy that marshals sendCommand into a transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**The definition for interface for inter process communication between clients and service.
 */
public interface MxFrameworkService extends IInterface {
  String sendCommand(String request) throws RemoteException;

  abstract class MxFrameworkServiceStub extends Binder implements MxFrameworkService {
    /**
     * A null binder yields null rather than a proxy.
     */
    public static MxFrameworkService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iInterface =
        obj.queryLocalInterface("com.motorolasolutions.emdk.mxframework.IMxFrameworkService");
      if (iInterface != null && iInterface instanceof MxFrameworkService) {
        return (MxFrameworkService) iInterface;
      }
      return new MxFrameworkServiceProxy(obj);
    }

    private static class MxFrameworkServiceProxy implements MxFrameworkService {
      private IBinder remote;

      MxFrameworkServiceProxy(IBinder remoteObj) {
        remote = remoteObj;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public String sendCommand(String request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The token must equal the descriptor used in queryLocalInterface so the receiving side
          // accepts the call.
          data.writeInterfaceToken("com.motorolasolutions.emdk.mxframework.IMxFrameworkService");
          data.writeString(request);
          // Code 1 is IBinder.FIRST_CALL_TRANSACTION, the slot for sendCommand.
          remote.transact(1, data, reply, 0);
          // readException rethrows an exception the remote side wrote, before any reply string is
          // read.
          reply.readException();
          String result = reply.readString();
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
