/*
 * Binder interface for asking a remote service for a configuration map by name, with an optional
 * Bundle of arguments. Stub.asInterface returns the local implementation when one is registered
 * under the descriptor. Otherwise it wraps the binder in Proxy2, which marshals the call into a
 * transaction and reads the map from the reply. ParcelUtils writes the Bundle behind a presence
 * flag so that null can be sent.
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

public interface BrowserConfigService extends IInterface {

    Map getConfigMap(String name, Bundle bundle) throws RemoteException;

    class ParcelUtils {
        /**
         * Writes 1 followed by the object, or a lone 0 when it is null.
         */
        static void writeParcelable(Parcel parcel, Parcelable parcelable, int i) {
            writeNullableParcelable(parcel, parcelable, i);
        }

        private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }
    }

    abstract class Stub extends Binder implements BrowserConfigService {
        public static BrowserConfigService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.zalrenex.maas360.android.browser.aidl.IBrowserConfigurationService");
            // A local interface of any other type also falls back to the proxy.
            if (localInterface == null || !(localInterface instanceof BrowserConfigService)) {
                return new Proxy2(binder);
            }
            return (BrowserConfigService) localInterface;
        }

        private static class Proxy2 implements BrowserConfigService {
            private IBinder remoteBinder;

            Proxy2(IBinder binder) {
                this.remoteBinder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            @Override
            public Map getConfigMap(String name, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token is written first, then the name and then the bundle; the
                    // receiving side must read them in this order.
                    data.writeInterfaceToken("com.zalrenex.maas360.android.browser.aidl.IBrowserConfigurationService");
                    data.writeString(name);
                    ParcelUtils.writeParcelable(data, bundle, 0);
                    // Transaction code 1 selects getConfigMap, and flags of 0 make the call wait
                    // for the reply.
                    this.remoteBinder.transact(1, data, reply, 0);
                    // Any exception the remote side wrote into the reply is rethrown here, before
                    // the map is read.
                    reply.readException();
                    return reply.readHashMap(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
