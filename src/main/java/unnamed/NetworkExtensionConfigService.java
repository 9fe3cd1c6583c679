/*
 * Defines a Binder interface that asks another process for the configuration of a named profile,
 * using the AIDL stub and proxy pattern. Stub.asInterface returns the local object when the binder
 * lives in this process; otherwise it wraps the binder in Proxy2, which packs each call into a
 * parcel and sends it as a transaction. ParcelUtil writes a presence flag before a nullable
 * Parcelable so that the reader can tell null apart from a value.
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

public interface NetworkExtensionConfigService extends IInterface {
    Map fetchConfiguration(String profileName, Bundle profileData) throws RemoteException;

    abstract class Stub extends Binder implements NetworkExtensionConfigService {
        public static NetworkExtensionConfigService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zalrenex.maas360.android.networkextension.aidl.INetworkExtensionConfigurationService");
            // A same-process object that does not implement this interface also falls back to the
            // proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof NetworkExtensionConfigService)) {
                return new Proxy2(iBinder);
            }
            return (NetworkExtensionConfigService) queryLocalInterface;
        }

        private static class Proxy2 implements NetworkExtensionConfigService {

            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public Map fetchConfiguration(String profileName, Bundle profileData) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Arguments go in a fixed order: the interface token, then the name, then the
                    // flag-prefixed bundle. Parcels carry no field tags, so the receiving side has
                    // to read them back in that same order under transaction code 1.
                    obtain.writeInterfaceToken("com.zalrenex.maas360.android.networkextension.aidl.INetworkExtensionConfigurationService");
                    obtain.writeString(profileName);
                    ParcelUtil.writeParcelable(obtain, profileData, 0);
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception that the remote side wrote into the reply, before the
                    // map is read.
                    obtain2.readException();
                    return obtain2.readHashMap(getClass().getClassLoader());
                } finally {
                    // Both parcels are recycled even when the transaction or a read throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

    class ParcelUtil {
        /**
         * Writes 1 followed by the object's contents, or writes only 0 for null.
         */
        private static <T extends Parcelable> void writeParcelableInternal(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }

        static void writeParcelable(Parcel parcel, Parcelable parcelable, int i) {
            writeParcelableInternal(parcel, parcelable, i);
        }
    }
}
