/*
 * Defines the Binder IPC contract for two localisation-data results: restoring the default data
 * and importing the server's data, each reported as a success flag. Stub unpacks each call by
 * transaction code and calls the matching method. Proxy writes the interface token and flag, then
 * makes a blocking call. asInterface returns the local object within the process and a Proxy
 * otherwise.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IImportListener extends IInterface
{
	public void RestoreDefaultL10nDataCB(boolean success) throws RemoteException;

	public void ImportServerL10nDataCB(boolean success) throws RemoteException;

	public static abstract class Stub extends Binder implements IImportListener
	{
		private static final String DESCRIPTOR = "com.cisco.anyconnect.vpn.android.service.IImportListener";

		/**
		 * The two codes are consecutive from FIRST_CALL_TRANSACTION; swapping them on one side
		 * would report a restore as an import.
		 */
		static final int TRANSACTION_RestoreDefaultL10nDataCB = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_ImportServerL10nDataCB = (IBinder.FIRST_CALL_TRANSACTION + 1);

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IImportListener interface,
		 * generating a proxy if needed.
		 */
		public static IImportListener asInterface(IBinder obj)
		{
			// A null binder gives a null listener.
			if ((obj == null))
			{
				return null;
			}
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if (((iface != null) && (iface instanceof IImportListener)))
			{
				return ((IImportListener) iface);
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

				case TRANSACTION_RestoreDefaultL10nDataCB:
				{
					data.enforceInterface(DESCRIPTOR);
					// The flag travels as an int, and any nonzero value counts as true. For
					// example, a sent 1 reads back as true and 0 as false.
					RestoreDefaultL10nDataCB(0 != data.readInt());
					reply.writeNoException();
					return true;
				}

				case TRANSACTION_ImportServerL10nDataCB:
				{
					data.enforceInterface(DESCRIPTOR);
					ImportServerL10nDataCB(0 != data.readInt());
					reply.writeNoException();
					return true;
				}

			}

			// Codes other than the two above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		private static class Proxy implements IImportListener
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
			public void RestoreDefaultL10nDataCB(boolean success) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Encodes true as 1 and false as 0, matching the nonzero test in onTransact.
					_data.writeInt(success?1:0);
					// Flags 0 block the caller until the receiver's callback has returned.
					mRemote.transact(Stub.TRANSACTION_RestoreDefaultL10nDataCB, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					// Parcels go back to the pool whether or not the call throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void ImportServerL10nDataCB(boolean success) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(success?1:0);
					mRemote.transact(Stub.TRANSACTION_ImportServerL10nDataCB, _data, _reply, 0);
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
