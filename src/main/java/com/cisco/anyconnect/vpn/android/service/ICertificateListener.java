/*
 * Defines the Binder IPC contract for certificate events: a client certificate list, PKCS12 import
 * completion, and SCEP enrollment start and exit. Stub is the receiving side. A subclass
 * implements the four callbacks, and onTransact unpacks each call by its transaction code. Proxy
 * is the sending side: it writes the interface token and arguments in the same order onTransact
 * reads them, then makes a blocking call. asInterface returns the local object within the same
 * process and a Proxy otherwise.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICertificateListener extends IInterface
{
	public void ClientCertificateCB(IVpnCertificateList certList) throws RemoteException;

	public void ImportPKCS12CompleteCB(byte[] cert, String passwd) throws RemoteException;

	public void SCEPEnrollStartCB() throws RemoteException;

	public void SCEPEnrollExitCB() throws RemoteException;

	public static abstract class Stub extends Binder implements ICertificateListener
	{
		/**
		 * Written by the proxy and checked by enforceInterface on every call, so both sides must
		 * use the same string.
		 */
		private static final String DESCRIPTOR = "com.cisco.anyconnect.vpn.android.service.ICertificateListener";

		/**
		 * Codes count up from FIRST_CALL_TRANSACTION. Reordering them on only one side would send
		 * a call to the wrong callback.
		 */
		static final int TRANSACTION_ClientCertificateCB = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_ImportPKCS12CompleteCB = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_SCEPEnrollStartCB = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_SCEPEnrollExitCB = (IBinder.FIRST_CALL_TRANSACTION + 3);

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an ICertificateListener interface,
		 * generating a proxy if needed.
		 */
		public static ICertificateListener asInterface(IBinder obj)
		{
			// A null binder yields a null listener rather than a proxy.
			if ((obj == null))
			{
				return null;
			}
			// Within the same process the Stub itself is found and called directly, with no parcel
			// marshalling.
			IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
			if (((iface != null) && (iface instanceof ICertificateListener)))
			{
				return ((ICertificateListener) iface);
			}
			return new Stub.Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
				// Answers the framework's descriptor query with DESCRIPTOR.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}

				case TRANSACTION_ClientCertificateCB:
				{
					data.enforceInterface(DESCRIPTOR);
					// The certificate list travels as a binder and is wrapped by
					// IVpnCertificateList.Stub.asInterface; a null binder becomes a null list.
					ClientCertificateCB(IVpnCertificateList.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					return true;
				}

				case TRANSACTION_ImportPKCS12CompleteCB:
				{
					data.enforceInterface(DESCRIPTOR);
					// Reads the byte array before the string, matching the write order in the
					// proxy's ImportPKCS12CompleteCB.
					ImportPKCS12CompleteCB(data.createByteArray(), data.readString());
					reply.writeNoException();
					return true;
				}

				case TRANSACTION_SCEPEnrollStartCB:
				{
					data.enforceInterface(DESCRIPTOR);
					SCEPEnrollStartCB();
					reply.writeNoException();
					return true;
				}

				case TRANSACTION_SCEPEnrollExitCB:
				{
					data.enforceInterface(DESCRIPTOR);
					SCEPEnrollExitCB();
					reply.writeNoException();
					return true;
				}

			}

			// Unrecognised codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		private static class Proxy implements ICertificateListener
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
			public void ClientCertificateCB(IVpnCertificateList certList) throws RemoteException
			{
				// Both parcels come from the pool and go back to it in the finally block, even
				// when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null list is sent as a null binder, which the receiver turns back into
					// null.
					_data.writeStrongBinder((certList != null) ? certList.asBinder()
							: null);
					// Flags 0 make this a two-way call, so the caller blocks until the receiver's
					// callback returns.
					mRemote.transact(Stub.TRANSACTION_ClientCertificateCB, _data, _reply, 0);
					// Rethrows on this side any exception the receiver wrote into the reply.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void ImportPKCS12CompleteCB(byte[] cert, String passwd) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(cert);
					_data.writeString(passwd);
					mRemote.transact(Stub.TRANSACTION_ImportPKCS12CompleteCB, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void SCEPEnrollStartCB() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_SCEPEnrollStartCB, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void SCEPEnrollExitCB() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_SCEPEnrollExitCB, _data, _reply, 0);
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
