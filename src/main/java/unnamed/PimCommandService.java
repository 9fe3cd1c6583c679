/*
 * Binder interface for remote item commands: run a command with a bundle, list item IDs by status
 * or type, and delete, mark read or move items by ID. Stub.asInterface returns the local object
 * when one is registered under the descriptor and otherwise wraps the binder in Proxy. Each Proxy
 * call writes the interface token and its arguments, transacts with its transaction code, rethrows
 * any remote exception, reads the reply and recycles both parcels. The transaction codes must
 * match on the implementing side.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.Map;

public interface PimCommandService extends IInterface {
  Map executeCommand(String id, Bundle bundle) throws RemoteException;

  String[] getIdsByStatus(int status) throws RemoteException;

  String[] deleteItems(String[] ids) throws RemoteException;

  String[] getIdsByType(int status) throws RemoteException;

  String[] markItemsRead(String[] ids) throws RemoteException;

  String[] moveItems(String[] ids) throws RemoteException;


  /**
   * Writes a nullable Parcelable behind a leading int: 1 followed by the object's own data, or a
   * lone 0 for null, so a reader can tell the two cases apart before unparcelling.
   */
  class ParcelUtils {

    static void writeParcelable(Parcel in, Parcelable value, int flags) {
      writeNullableParcelable(in, value, flags);
    }

    private static <T extends Parcelable> void writeNullableParcelable(Parcel in, T value, int flags) {
      if (value != null) {
        in.writeInt(1);
        value.writeToParcel(in, flags);
      } else {
        in.writeInt(0);
      }
    }
  }

  public static abstract class Stub extends Binder implements PimCommandService {

    /**
     * A null binder gives null. A local object found under the descriptor is returned directly
     * with no marshalling, and any other binder, such as one from another process, gets a Proxy.
     */
    public static PimCommandService asInterface(IBinder _remote) {
      if (_remote == null) {
        return null;
      }
      android.os.IInterface _manager = _remote.queryLocalInterface("com.zalrenex.maas360.android.securemail.IPIMCommandService");
      if (_manager != null && _manager instanceof PimCommandService) {
        return (PimCommandService) _manager;
      }
      return new PimCommandService.Stub.Proxy(_remote);
    }

    private static class Proxy implements PimCommandService {
      /**
       * All calls go through this binder, and asBinder hands it back so the proxy can be passed on
       * as the remote object.
       */
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      @SuppressWarnings("rawtypes")
      public Map executeCommand(String action, Bundle actionBundle) throws RemoteException {
        // Each call takes its own pair of pooled parcels and recycles them in finally, so they are
        // released even when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // In every call the interface token is written ahead of the arguments in the data
          // parcel.
          _data.writeInterfaceToken("com.zalrenex.maas360.android.securemail.IPIMCommandService");
          _data.writeString(action);
          // The bundle is written with the ParcelUtils null marker, so a null bundle is allowed
          // and is sent as a lone 0.
          ParcelUtils.writeParcelable(_data, actionBundle, 0);
          remote.transact(Stub.TRANSACTION_executeCommand, _data, _reply, 0);
          // readException rethrows any exception the remote side wrote into the reply, before a
          // result is read.
          _reply.readException();
          @SuppressWarnings("rawtypes")
          Map _result = _reply.readHashMap(getClass().getClassLoader());
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String[] getIdsByStatus(int operation) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.zalrenex.maas360.android.securemail.IPIMCommandService");
          _data.writeInt(operation);
          remote.transact(Stub.TRANSACTION_getIdsByStatus, _data, _reply, 0);
          _reply.readException();
          // createStringArray rebuilds the string array from the reply and returns null if the
          // remote side wrote a null array.
          String[] _result = _reply.createStringArray();
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String[] deleteItems(String[] idsToDelete) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.zalrenex.maas360.android.securemail.IPIMCommandService");
          // The ID array is written as a string array; markItemsRead and moveItems follow the same
          // pattern.
          _data.writeStringArray(idsToDelete);
          remote.transact(Stub.TRANSACTION_deleteItems, _data, _reply, 0);
          _reply.readException();
          String[] _result = _reply.createStringArray();
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String[] getIdsByType(int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.zalrenex.maas360.android.securemail.IPIMCommandService");
          _data.writeInt(type);
          remote.transact(Stub.TRANSACTION_getIdsByType, _data, _reply, 0);
          _reply.readException();
          String[] _result = _reply.createStringArray();
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String[] markItemsRead(String[] readIdsArray) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.zalrenex.maas360.android.securemail.IPIMCommandService");
          _data.writeStringArray(readIdsArray);
          remote.transact(Stub.TRANSACTION_markItemsRead, _data, _reply, 0);
          _reply.readException();
          String[] _result = _reply.createStringArray();
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String[] moveItems(String[] idsArray) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.zalrenex.maas360.android.securemail.IPIMCommandService");
          _data.writeStringArray(idsArray);
          remote.transact(Stub.TRANSACTION_moveItems, _data, _reply, 0);
          _reply.readException();
          String[] _result = _reply.createStringArray();
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    /**
     * Codes count up from FIRST_CALL_TRANSACTION in an order that differs from the method
     * declarations: executeCommand takes the first value and moveItems the first plus 5. Both
     * sides must use the same numbers for a call to reach the right method.
     */
    static final int TRANSACTION_executeCommand = android.os.IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_markItemsRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_deleteItems = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getIdsByType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getIdsByStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_moveItems = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
}
