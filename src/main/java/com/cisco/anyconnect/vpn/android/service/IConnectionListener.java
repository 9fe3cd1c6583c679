/*
 * Defines the Binder IPC contract for one callback that delivers a connection list. Stub's
 * onTransact checks the interface token and hands the list to ConnectionUpdateCB. Proxy writes the
 * token and the list's binder, then makes a blocking call. asInterface chooses the local object or
 * a Proxy.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnectionListener extends IInterface
{
	public void ConnectionUpdateCB(IVpnConnectionList connList) throws RemoteException;

	public static abstract class Stub extends Binder implements IConnectionListener
	{
		private static final String DESCRIPTOR = "com.cisco.anyconnect.vpn.android.service.IConnectionListener";

		/**
		 * The only code, FIRST_CALL_TRANSACTION + 0; the proxy and onTransact must agree on it.
		 */
		static final int TRANSACTION_ConnectionUpdateCB = (IBinder.FIRST_CALL_TRANSACTION + 0);

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IConnectionListener interface,
		 * generating a proxy if needed.
		 */
		public static IConnectionListener asInterface(IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			// A same-process caller gets the Stub itself, so the callback runs without
			// marshalling.
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if (((iface != null) && (iface instanceof IConnectionListener)))
			{
				return ((IConnectionListener) iface);
			}
			return new Stub.Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}

				case TRANSACTION_ConnectionUpdateCB:
				{
					data.enforceInterface(DESCRIPTOR);
					// The list arrives as a binder and is wrapped by
					// IVpnConnectionList.Stub.asInterface; a null binder gives a null list.
					ConnectionUpdateCB(IVpnConnectionList.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					return true;
				}

			}

			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		private static class Proxy implements IConnectionListener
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

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public void ConnectionUpdateCB(IVpnConnectionList connList) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null list is sent as a null binder.
					_data.writeStrongBinder((connList != null) ? connList.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_ConnectionUpdateCB, _data, _reply, 0);
					// Rethrows any exception the receiver reported, after the blocking transact
					// returns.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
