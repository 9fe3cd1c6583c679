/*
 * Binder interface for delivering a result code and optional Bundle to another component.
 * asInterface returns the local Stub when the binder lives in this process and otherwise wraps it
 * in a Proxy2. The proxy writes the call into a Parcel and sends it one-way, and the Stub's
 * onTransact reads it back and calls onResult. Both sides must keep the same field order:
 * interface token, result code, a 1/0 presence flag, then the Bundle.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultReceiver2 extends IInterface  {
    void onResult(int resultCode, Bundle resultData);

    public abstract static class Stub extends Binder implements ResultReceiver2 {
        private static class Proxy2 implements ResultReceiver2 {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    // The token lets the receiving Stub's enforceInterface confirm that the parcel
                    // was meant for this interface.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    // The presence flag lets the reader tell a null Bundle apart from an empty
                    // one.
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A one-way transaction returns without waiting for the receiver, so no reply
                    // parcel is passed and nothing is read back.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the remote receiver is gone; the result is dropped
                } finally {
                    // Recycled in finally so the parcel returns to the pool even when the
                    // transaction throws.
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering itself under DESCRIPTOR is what lets queryLocalInterface find this
            // object for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ResultReceiver2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder is used directly, which skips parceling.
            if (localInterface != null && localInterface instanceof ResultReceiver2) {
                return (ResultReceiver2) localInterface;
            }
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Codes from 1 through 16777215 have their interface token checked before any data is
            // read. The descriptor query code is outside this range and reads no token.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }

            // interface descriptor query
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else {
                switch (code) {
                    case 1:
                        // Reads the fields in the order the proxy wrote them: the int result code
                        // first, then the flag and Bundle.
                        this.onResult(data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

    class ParcelUtils {
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A 0 flag means the sender had no Bundle, so null is returned without reading
            // further.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }
    /**
     * Replacing each '$' with '.' gives the dotted descriptor that both the proxy and the stub use
     * as the interface token.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
