/*
 * Defines a Binder interface with two calls, one that sends a command and gets back a response and
 * one that returns an int version. A caller gets an implementation from Stub.asInterface. The
 * Proxy it returns writes the interface token and arguments into a Parcel, and Stub.onTransact on
 * the service side reads them back in the same order and writes the reply. Objects travel with a
 * leading int marker so null can be sent.
 */
package com.fenvezo.engine.ics.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ITemICSService extends IInterface {
    String DESCRIPTOR = "com.fenvezo.engine.ics.aidl.ITemICSService";

    public static abstract class Stub extends Binder implements ITemICSService {
        /**
         * Transaction codes are fixed by position, so both sides must declare the methods in the
         * same order.
         */
        static final int TRANSACTION_sendCommand = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from the same process gives back its local object directly, so no Parcel is
         * involved; any other binder is wrapped in a Proxy.
         */
        public static ITemICSService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITemICSService) {
                return (ITemICSService) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the call range carries the interface token; INTERFACE_TRANSACTION lies outside
            // it and is answered without one.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_sendCommand:
                    // Reads a 0 marker as a null request.
                    ICSRequest request = _Parcel.readTyped(data, ICSRequest.CREATOR);
                    ICSResponse response = this.sendCommand(request);
                    reply.writeNoException();
                    // Tells the response it is being written as a return value.
                    _Parcel.writeTyped(reply, response, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getVersion:
                    int version = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(version);
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        private static class Proxy implements ITemICSService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVersion, data, reply, 0);
                    // Rethrows an exception the service reported; after writeNoException it just
                    // moves past the status.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both Parcels come from a pool and go back in finally, even when the call
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ICSResponse sendCommand(ICSRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTyped(data, request, 0);
                    mRemote.transact(TRANSACTION_sendCommand, data, reply, 0);
                    reply.readException();
                    return _Parcel.readTyped(reply, ICSResponse.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    static class _Parcel {

        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // A 1 marker means an object follows and a 0 means null, matching writeTypedObject.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int parcelableFlags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

        static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
            return _Parcel.readTypedObject(parcel, creator);
        }

        static <T extends Parcelable> void writeTyped(Parcel parcel, T val, int parcelableFlags) {
            _Parcel.writeTypedObject(parcel, val, parcelableFlags);
        }
    }

    ICSResponse sendCommand(ICSRequest request) throws RemoteException;

    int getVersion() throws RemoteException;

    /**
     * Does nothing: sendCommand returns null, getVersion returns 0 and there is no binder.
     */
    public static class Default implements ITemICSService {
        @Override
        public ICSResponse sendCommand(ICSRequest request) {
            return null;
        }

        @Override
        public int getVersion() {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
