/*
 * Defines the Binder contract through which a client manages a service's named VPN connections: it
 * can list names, create, delete and save a connection, set or read the active one, and fetch one
 * by name. On the service side, Stub.onTransact reads a transaction code, unpacks the arguments
 * from the request Parcel, calls the abstract method and writes the result into the reply. On the
 * client side, Proxy does the reverse for each method and then blocks on transact. Both sides must
 * agree on the transaction numbers and the byte layout. That layout is the interface token first,
 * then arguments, and each reply opens with an exception header. A nullable VpnConnection is sent
 * as an int flag of 1 followed by its content, or a flag of 0 alone.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface IVpnConnectionList extends IInterface
{
    public static abstract class Stub extends Binder implements IVpnConnectionList
    {
        public Stub()
        {
        	// Registering under DESCRIPTOR lets queryLocalInterface, when called in this process,
        	// return this object, so asInterface can skip the Proxy.
        	attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process whose local interface matches is
         * returned as is, and its calls are plain Java calls with no parceling. Any other binder
         * is wrapped in a Proxy that sends each call through transact.
         */
        public static IVpnConnectionList asInterface(IBinder obj)
        {
        	if (obj == null) {
        		return null;
        	}
        	IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IVpnConnectionList) {
                return (IVpnConnectionList) iface;
            }
            return new Stub.Proxy(obj);
		}

        @Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code)
            {
            // Answering with the descriptor lets a caller ask which interface sits behind a binder
            // without invoking any method.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_GetAllNames:
            {
                // enforceInterface reads the token that the Proxy wrote first and throws if it is
                // not DESCRIPTOR, so it must run before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                List<String> result = this.GetAllNames();
                // The no-exception header has to precede the result, because the Proxy calls
                // readException before it reads the value.
                reply.writeNoException();
                reply.writeStringList(result);
                return true;
            }
            case TRANSACTION_CreateNew:
            {
                data.enforceInterface(DESCRIPTOR);
                VpnConnection result = this.CreateNew();
                reply.writeNoException();
                // A null connection is sent as the flag 0 with no body, and the Proxy's CreateNew
                // turns that back into null.
                if ((result != null)) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
                    // return value rather than an argument.
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_Delete:
            {
                data.enforceInterface(DESCRIPTOR);
                VpnConnection _arg0;
                // This reads the flag written by Proxy.Delete: a flag of 0 means the client passed
                // null, and null goes to the implementation.
                if ((0 != data.readInt())) {
                    _arg0 = VpnConnection.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                boolean result = this.Delete(_arg0);
                reply.writeNoException();
                // Booleans travel as an int of 1 or 0. The Proxy treats any nonzero value as true.
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_Save:
            {
                data.enforceInterface(DESCRIPTOR);
                VpnConnection _arg0;
                if ((0 != data.readInt())) {
                    _arg0 = VpnConnection.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                int result = this.Save(_arg0);
                reply.writeNoException();
                // Save's int goes back unchanged, and its meaning is set by the implementation.
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_SetActive:
            {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // The name is null here when the client passed a null name, since writeString and
                // readString carry null through.
                _arg0 = data.readString();
                boolean result = this.SetActive(_arg0);
                reply.writeNoException();
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_GetActive:
            {
                data.enforceInterface(DESCRIPTOR);
                String result = this.GetActive();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case TRANSACTION_GetConnection:
            {
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                _arg0 = data.readString();
                VpnConnection result = this.GetConnection(_arg0);
                reply.writeNoException();
                if ((result != null)) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                else {
                    reply.writeInt(0);
                }
                return true;
            }
            }
            // Codes not matched here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
		}

        /**
         * Client-side half. Each method takes two parcels from the pool, writes the token and then
         * the arguments, and makes a blocking transact. It reads the exception header and then the
         * result, and it recycles both parcels in finally so they return to the pool even when
         * transact throws RemoteException.
         */
        private static class Proxy implements IVpnConnectionList
        {
            /**
             * The remote binder that every call goes through. asBinder returns it, not the Proxy.
             */
            private IBinder mRemote;
            Proxy(IBinder remote)
            {
                mRemote = remote;
            }
            
            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public List<String> GetAllNames() throws android.os.RemoteException                                                                                                  
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<java.lang.String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a two-way call that waits until the service's
                    // onTransact has filled the reply.
                    mRemote.transact(Stub.TRANSACTION_GetAllNames, _data, _reply, 0);
                    // This rethrows an exception recorded in the reply header. Otherwise it
                    // consumes the header so that the next read starts at the result.
                    _reply.readException();
                    // This yields null when the service returned a null list, because
                    // writeStringList marks null with a count of -1.
                    _result = _reply.createStringArrayList();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public VpnConnection CreateNew() throws android.os.RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                VpnConnection _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_CreateNew, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = VpnConnection.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public boolean Delete(VpnConnection con) throws android.os.RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This is the same null encoding that the Stub's Delete case reads: flag 1
                    // followed by the content, or flag 0 alone.
                    if ((con != null)) {
                        _data.writeInt(1);
                        // Flags of 0 here mark the object as an argument, as opposed to the
                        // return-value flag the Stub uses.
                        con.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_Delete, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public int Save(VpnConnection con) throws android.os.RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((con != null)) {
                        _data.writeInt(1);
                        con.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_Save, _data, _reply, 0);
                    _reply.readException();
                    // This is the raw int the service wrote, with no conversion.
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public boolean SetActive(String name) throws android.os.RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null name is allowed. It arrives at the service as null.
                    _data.writeString(name);
                    mRemote.transact(Stub.TRANSACTION_SetActive, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public String GetActive() throws android.os.RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_GetActive, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public VpnConnection GetConnection(String name) throws android.os.RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                VpnConnection _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(Stub.TRANSACTION_GetConnection, _data, _reply, 0);
                    _reply.readException();
                    // A flag of 0 means the implementation returned null for this name, and the
                    // caller gets null.
                    if ((0 != _reply.readInt())) {
                        _result = VpnConnection.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and both the Stub's switch and every
         * Proxy call use them. Renumbering one side without the other would send a call to the
         * wrong method, for example a Delete request decoded as Save.
         */
        static final int TRANSACTION_GetAllNames = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_CreateNew = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_Delete = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_Save = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_SetActive = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_GetActive = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_GetConnection = (IBinder.FIRST_CALL_TRANSACTION + 6);
        /**
         * This string is written as the token of every request, checked by enforceInterface, and
         * used as the key for attachInterface and queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.cisco.anyconnect.vpn.android.service.IVpnConnectionList";
    }

	List<String> GetAllNames() throws RemoteException;

	VpnConnection CreateNew() throws RemoteException;

	boolean Delete(VpnConnection con) throws RemoteException;

	/**
	 * The returned int comes from the implementation. Its values are not given a meaning in this
	 * interface.
	 */
	int Save(VpnConnection con) throws RemoteException;

	boolean SetActive(String name) throws RemoteException;

	String GetActive() throws RemoteException;

	VpnConnection GetConnection(String name) throws RemoteException;

}
