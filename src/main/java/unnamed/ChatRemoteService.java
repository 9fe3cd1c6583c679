/*
 * Defines a Binder interface for exchanging chat data with another process, keyed by a request
 * string and an optional Bundle. asInterface returns the in-process implementation when the binder
 * has one, and otherwise wraps the binder in a proxy that marshals the call. The proxy writes the
 * interface token, the key and a presence-flagged Bundle, then transacts with code 1. It rethrows
 * any exception the remote side reported, reads back a map, and recycles both parcels even when a
 * step throws.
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

public interface ChatRemoteService extends IInterface {
    /**
     * Method called to provide or receive data for chat
     *
     * @param line Identifier of chat data request
     * @param data Dataset corresponding to 'line', may be null
     * @return Data corresponding to 'line' requested
     */
    Map queryChatData(String line, Bundle data) throws RemoteException;

    public static abstract class ChatRemoteServiceStub extends Binder implements ChatRemoteService {
        public ChatRemoteServiceStub() {
        }

        /**
         * A null binder gives null. A local interface is used only if it also implements
         * ChatRemoteService; any other case gets a marshalling proxy.
         */
        public static ChatRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface =
                        binder.queryLocalInterface("com.zalrenex.maas360.android.securechat.aidl.IChatRemoteService");

                return iInterface != null && iInterface instanceof ChatRemoteService
                        ? (ChatRemoteService) iInterface : new Proxy2(binder);
            }
        }

        private static class Proxy2 implements ChatRemoteService {
            private IBinder remote;

            Proxy2(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Map queryChatData(String line, Bundle data) throws RemoteException {
                Parcel writerParcel = Parcel.obtain();
                Parcel readerParcel = Parcel.obtain();

                Map result;
                try {
                    // The receiving side checks this descriptor token first, then reads the
                    // arguments in this same order: key, then flagged Bundle.
                    writerParcel.writeInterfaceToken("com.zalrenex.maas360.android.securechat.aidl.IChatRemoteService");
                    writerParcel.writeString(line);
                    ParcelUtils.writeParcelable(writerParcel, data, 0);

                    remote.transact(1, writerParcel, readerParcel, 0);
                    // Rethrows an exception written into the reply by the remote side before any
                    // result is read.
                    readerParcel.readException();
                    // Map values are unmarshalled with this class's loader.
                    result = readerParcel.readHashMap(this.getClass().getClassLoader());
                } finally {
                    readerParcel.recycle();
                    writerParcel.recycle();
                }

                return result;
            }
        }
    }

    static class ParcelUtils {

        static void writeParcelable(Parcel dest, Parcelable value, int parcelableFlags) {
            writeNullableParcelable(dest, value, parcelableFlags);
        }

        private static <T extends Parcelable> void writeNullableParcelable(
                Parcel dest, T value, int parcelableFlags) {
            // A leading int of 1 or 0 tells the reader whether a Parcelable follows, so a null
            // Bundle is sent as a single 0.
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, parcelableFlags);
            } else {
                dest.writeInt(0);
            }
        }

    }
}
