/*
 * Binder interface that asks for a configuration map for a file path, with a Bundle of options.
 * Stub.asInterface returns the local implementation when one is attached to the binder and
 * otherwise wraps the binder in Proxy2. Proxy2 marshals each call as transaction code 1.
 * ParcelableWriter writes the Bundle behind a presence flag so that a null Bundle can also be
 * sent.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public interface ViewerConfigurationService extends IInterface {
    Map getConfiguration(String filePath, Bundle options) throws RemoteException;

    abstract class Stub extends Binder implements ViewerConfigurationService {

        /**
         * Returns null for a null binder. queryLocalInterface finds an object only when it was
         * attached to this binder under the same descriptor in this process.
         */
        public static ViewerConfigurationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.zalrenex.maas360.android.secureviewer.aidl.IViewerConfigurationService");
                return iInterface != null && (iInterface instanceof ViewerConfigurationService) ? (ViewerConfigurationService) iInterface : new Proxy2(iBinder);
            }
        }

        private static class Proxy2 implements ViewerConfigurationService {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public Map getConfiguration(String filePath, Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                HashMap result;
                try {
                    // The interface token lets the receiver check the descriptor; the path and
                    // then the Bundle follow in that order.
                    parcel.writeInterfaceToken("com.zalrenex.maas360.android.secureviewer.aidl.IViewerConfigurationService");
                    parcel.writeString(filePath);
                    ParcelableWriter.writeParcelable(parcel, bundle, 0);
                    // Flags of 0 make this a blocking call that waits for the reply.
                    remote.transact(0x01, parcel, parcel2, 0x00);
                    // Rethrows an exception reported by the remote side before the reply is read.
                    parcel2.readException();
                    // This class's loader is used to load any Parcelable values held in the map.
                    result = parcel2.readHashMap(getClass().getClassLoader());
                } finally {
                    // Both parcels are recycled even when the transaction or the read throws.
                    parcel2.recycle();
                    parcel.recycle();
                }

                return result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    class ParcelableWriter {
        static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullableParcelable(parcel, parcelable, flags);
        }

        private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            // Example: a present Bundle is written as 1 followed by its contents, and null is
            // written as the single int 0.
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }
}
