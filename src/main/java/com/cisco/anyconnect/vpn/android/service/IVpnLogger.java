/*
 * Defines a one-call Binder contract through which a client fetches the service's log entries as a
 * list of ACLogEntryParcel. It follows the same pattern as the other interfaces in this package.
 * Stub decodes the transaction and writes the list as a typed list. Proxy sends the interface
 * token, blocks on transact, and rebuilds the list with ACLogEntryParcel.CREATOR. asInterface
 * returns the local Stub when the binder lives in this process, and a Proxy otherwise.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IVpnLogger extends IInterface {
	static abstract class Stub extends Binder implements IVpnLogger
    {
        public Stub()
        {
        	// Attaching under DESCRIPTOR is what lets asInterface return this object directly to
        	// callers in the same process.
        	attachInterface(this, DESCRIPTOR);
        }

        public static IVpnLogger asInterface(IBinder obj)
        {
        	if (obj == null) {
        		return null;
        	}
        	IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IVpnLogger) {
                return (IVpnLogger) iface;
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
            	case INTERFACE_TRANSACTION:
	            {
	                reply.writeString(DESCRIPTOR);
	                return true;
	            }
            	case TRANSACTION_GetAllMessages:
                {
                    // This rejects a request whose leading token is not this interface's
                    // descriptor before any work is done.
                    data.enforceInterface(DESCRIPTOR);
                    List<ACLogEntryParcel> result = this.GetAllMessages();
                    reply.writeNoException();
                    // writeTypedList writes a count and then flattens each entry with its own
                    // writeToParcel, with no class name. This is why the Proxy must supply the
                    // element CREATOR when reading. A null list is written as a count of -1.
                    reply.writeTypedList(result);
                    return true;
                }
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IVpnLogger
        {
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

            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public List<ACLogEntryParcel> GetAllMessages() throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.cisco.anyconnect.vpn.android.service.ACLogEntryParcel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This is a blocking two-way call, since the flags are 0.
                    mRemote.transact(Stub.TRANSACTION_GetAllMessages, _data, _reply, 0);
                    _reply.readException();
                    // This rebuilds each entry with CREATOR and gives null when the service sent a
                    // null list.
                    _result = _reply.createTypedArrayList(ACLogEntryParcel.CREATOR);
                }
                finally {
                    // Recycling in finally returns both parcels to the pool even if transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

		/**
		 * The same constant is used by the Stub's switch and by the Proxy, so both must keep this
		 * value in step.
		 */
		static final int TRANSACTION_GetAllMessages = (IBinder.FIRST_CALL_TRANSACTION + 0);
		private static final String DESCRIPTOR = "com.cisco.anyconnect.vpn.android.service.IVpnLogger";
	}

	List<ACLogEntryParcel> GetAllMessages() throws RemoteException;

}
