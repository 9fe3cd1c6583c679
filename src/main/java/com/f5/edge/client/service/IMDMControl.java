/*
 * Defines a binder interface with one call, doCommand, which sends a command string to another
 * process and returns that process's string reply. On the serving side, a subclass of Stub
 * implements doCommand, and onTransact unpacks each incoming call into it. On the calling side,
 * asInterface wraps a remote binder in Proxy, which packs the call into Parcels. Both sides must
 * agree on DESCRIPTOR, the transaction code and the write/read order: the interface token, then
 * the argument, and on return the exception header, then the result.
 */
package com.f5.edge.client.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMDMControl extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IMDMControl
    {
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR lets queryLocalInterface on this binder return the object
      // itself inside the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * Cast an IBinder object into an com.f5.edge.client.service.IMDMControl interface,
     * generating a proxy if needed.
     */
    public static IMDMControl asInterface(IBinder obj)
    {
      if ((obj==null)) {
          return null;
      }
      // A binder from the same process yields the stub itself, so calls skip parcelling; any other
      // non-null binder is wrapped in a new Proxy.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IMDMControl))) {
        return ((IMDMControl)iin);
      }
      return new Proxy(obj);
    }
    
    @Override public IBinder asBinder()
    {
      return this;
    }
    
    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      String descriptor = DESCRIPTOR;
      // Only user call codes carry an interface token, and enforceInterface throws if it differs
      // from DESCRIPTOR.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_doCommand:
        {
          String _arg0;
          _arg0 = data.readString();
          String _result = this.doCommand(_arg0);
          // The exception header must come before the result because Proxy.doCommand calls
          // readException before readString.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements IMDMControl
    {
      private IBinder mRemote;
      Proxy(IBinder remote)
      {
        mRemote = remote;
      }
      @Override public IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public String doCommand(String cmd) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      String _result;
      try {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeString(cmd);
        mRemote.transact(Stub.TRANSACTION_doCommand, _data, _reply, 0);
        // readException rethrows an exception reported in the reply, so no result is read in that
        // case; the finally block still recycles both Parcels.
        _reply.readException();
        _result = _reply.readString();
      }
      finally {
        _reply.recycle();
        _data.recycle();
      }
      return _result;
    }
    }
    /**
     * Stub.onTransact and Proxy.doCommand both use this code, so it must stay the same on both
     * sides.
     */
    static final int TRANSACTION_doCommand = IBinder.FIRST_CALL_TRANSACTION + 0;
    }
    
    String DESCRIPTOR = "com.f5.edge.client.service.IMDMControl";
    
    public String doCommand(String cmd) throws RemoteException;
    
    /** Default implementation for IMDMControl. */
    public static class Default implements IMDMControl
    {
    
      @Override public String doCommand(String cmd)
    {
      return null;
    }
    
      @Override public IBinder asBinder() {
        return null;
      }
    
    }
}
