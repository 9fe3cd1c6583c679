/*
 * Defines a Binder IPC contract in the usual AIDL shape, with eight calls covering kiosk mode, an
 * OTP counter, package info and a password prompt. A caller turns a service IBinder into this
 * interface with Stub.asInterface. Inside the same process it gets the service object itself;
 * otherwise it gets a Proxy that writes each call into a Parcel and sends it under a transaction
 * code. On the service side, Stub.onTransact checks the interface token, reads the arguments back
 * in the same order, calls the abstract method and writes a no-exception marker followed by any
 * result. The Proxy methods, the TRANSACTION_ constants and the switch cases must agree on codes 1
 * to 8 and on argument order, and Default is a do-nothing implementation.
 */
package com.garravel.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IFirstPartyRemoteService extends IInterface
{
    /**
     * Interface token that every Proxy call writes and onTransact checks; the same literal is
     * repeated throughout the file rather than read from this field, so changing it means changing
     * every copy.
     */
    String DESCRIPTOR = "com.garravel.android.aidl.IFirstPartyRemoteService";
    
    /**
     * The Proxy reads the reply back with readHashMap, so keys and values must be types
     * Parcel.writeMap can write and readHashMap can rebuild.
     */
    public Map getPackageInfo(final List<String> list) throws RemoteException;
    
    public void disableKioskMode() throws RemoteException;
    
    /**
     * Both the argument and the result cross the process boundary as 32-bit values through
     * writeInt and readInt.
     */
    public int syncAndGetOTPCounter(final int n) throws RemoteException;
    
    public void evaluateKioskPolicy() throws RemoteException;
    
    public void sendKioskEnabled() throws RemoteException;
    
    public int getKioskModeCheckResult() throws RemoteException;
    
    public void disableKioskModeWithReason(final int n) throws RemoteException;
    
    /**
     * The argument travels as a 64-bit value, so both sides must use writeLong and readLong; an
     * int read on either side would misalign the parcel.
     */
    public void showChangePasswordPrompt(final long n) throws RemoteException;
    
    public abstract static class Stub extends Binder implements IFirstPartyRemoteService
    {
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION; onTransact's case labels
         * repeat these numbers as literals, so any renumbering must be made in the Proxy, here and
         * in the switch.
         */
        static final int TRANSACTION_getPackageInfo = 1;
        static final int TRANSACTION_disableKioskMode = 2;
        static final int TRANSACTION_syncAndGetOTPCounter = 3;
        static final int TRANSACTION_evaluateKioskPolicy = 4;
        static final int TRANSACTION_sendKioskEnabled = 5;
        static final int TRANSACTION_getKioskModeCheckResult = 6;
        static final int TRANSACTION_disableKioskModeWithReason = 7;
        static final int TRANSACTION_showChangePasswordPrompt = 8;
        
        public Stub() {
            // Registering this object under the descriptor makes queryLocalInterface return it,
            // which lets asInterface skip the Proxy when the caller shares the process.
            this.attachInterface(this, "com.garravel.android.aidl.IFirstPartyRemoteService");
        }
        
        /**
         * A null binder yields null. A local object is returned directly, so its calls run as
         * plain Java calls with no parceling. Any other binder is wrapped in a new Proxy on each
         * call.
         */
        public static IFirstPartyRemoteService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.garravel.android.aidl.IFirstPartyRemoteService");
            if (queryLocalInterface != null && queryLocalInterface instanceof IFirstPartyRemoteService) {
                return (IFirstPartyRemoteService)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        @Override
        public IBinder asBinder() {
            return (IBinder)this;
        }
    
        /**
         * n is the transaction code, parcel the incoming data, parcel2 the reply and n2 the flags.
         * Codes with no case fall through to Binder.onTransact, and each handled case returns true
         * once its reply is written.
         */
        @Override
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            // every user-defined transaction code must carry the interface token
            if (n >= 1 && n <= 16777215) {
                // The range 1 to 16777215 is FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION;
                // enforceInterface throws SecurityException when the incoming token does not match
                // this descriptor.
                parcel.enforceInterface("com.garravel.android.aidl.IFirstPartyRemoteService");
            }
            // Despite its name, this local holds the int result of both case 3 and case 6.
            int kioskModeCheckResult = 0;
            switch (n) {
                default: {
                    return super.onTransact(n, parcel, parcel2, n2);
                }
                
                case 1: {
                    // createStringArrayList reads the list that the Proxy wrote with
                    // writeStringList.
                    Map packageInfo = getPackageInfo(parcel.createStringArrayList());
                    // The no-exception marker must come before the result, because the Proxy calls
                    // readException first and only then reads the value.
                    parcel2.writeNoException();
                    
                    parcel2.writeMap(packageInfo);
                    return true;
                }
                
                case 2: {
                    disableKioskMode();
                    parcel2.writeNoException();
                    return true;
                }
                
                case 3: {
                    // The int argument is read before the call and the int result written after
                    // the marker, matching the Proxy's writeInt then readInt.
                    kioskModeCheckResult = syncAndGetOTPCounter(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(kioskModeCheckResult);
                    return true;
                }
                
                case 4: {
                    evaluateKioskPolicy();
                    parcel2.writeNoException();
                    return true;
                }
                
                case 5: {
                    sendKioskEnabled();
                    parcel2.writeNoException();
                    return true;
                }
                
                case 6: {
                    kioskModeCheckResult = getKioskModeCheckResult();
                    parcel2.writeNoException();
                    parcel2.writeInt(kioskModeCheckResult);
                    return true;
                }
                
                case 7: {
                    disableKioskModeWithReason(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                
                case 8: {
                    // readLong pairs with the Proxy's writeLong for this code.
                    showChangePasswordPrompt(parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                }
                
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, which lies outside the checked
                // range, so no token is enforced; the reply holds only the descriptor string,
                // without an exception header.
                case 1598968902: {
                    parcel2.writeString("com.garravel.android.aidl.IFirstPartyRemoteService");
                    return true;
                }
            }
        }
        
        private static class Proxy implements IFirstPartyRemoteService
        {
            private IBinder mRemote;
            
            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            /**
             * Not part of the interface; it returns the same descriptor that the
             * INTERFACE_TRANSACTION case sends back.
             */
            public String getInterfaceDescriptor() {
                return "com.garravel.android.aidl.IFirstPartyRemoteService";
            }
            
            @Override
            public Map getPackageInfo(final List<String> list) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                // The finally block recycles both parcels even when transact or readException
                // throws; a returned value has already been read by the time finally runs.
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    obtain.writeStringList(list);
                    // Flag 0 makes this a synchronous call, so the thread blocks until the service
                    // writes its reply.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // readException rethrows, in this process, an exception that the service wrote
                    // into the reply.
                    obtain2.readException();
                    // The Proxy's class loader is used to rebuild any Parcelable values found in
                    // the returned map.
                    return obtain2.readHashMap(this.getClass().getClassLoader());
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void disableKioskMode() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    // Void calls also block and check the reply, so a failure in the service still
                    // reaches the caller as an exception.
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public int syncAndGetOTPCounter(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    obtain.writeInt(n);
                    this.mRemote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void evaluateKioskPolicy() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    this.mRemote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void sendKioskEnabled() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    this.mRemote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public int getKioskModeCheckResult() throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    this.mRemote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void disableKioskModeWithReason(final int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    obtain.writeInt(n);
                    this.mRemote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public void showChangePasswordPrompt(final long n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.garravel.android.aidl.IFirstPartyRemoteService");
                    obtain.writeLong(n);
                    this.mRemote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
    
    /**
     * Inert implementation: calls do nothing, results are null or 0, and asBinder returns null
     * because no binder backs it.
     */
    public static class Default implements IFirstPartyRemoteService
    {
        @Override
        public Map getPackageInfo(final List<String> list) {
            return null;
        }
        
        @Override
        public void disableKioskMode() {
        }
        
        @Override
        public int syncAndGetOTPCounter(final int n) {
            return 0;
        }
        
        @Override
        public void evaluateKioskPolicy() {
        }
        
        @Override
        public void sendKioskEnabled() {
        }
        
        @Override
        public int getKioskModeCheckResult() {
            return 0;
        }
        
        @Override
        public void disableKioskModeWithReason(final int n) {
        }
        
        @Override
        public void showChangePasswordPrompt(final long n) {
        }
        
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
