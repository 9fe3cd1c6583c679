/*
 * Gives callers a typed handle for one remote call that fetches a configuration map by key, with
 * optional extras. Stub.asInterface returns a same-process implementation when the binder has one
 * registered under the descriptor string. Otherwise it wraps the binder in Proxy2, which marshals
 * the call and reads back a map.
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

/**
 * Abstracts Docs Configuration Service calls.
 *
 */
public interface DocsConfigurationService extends IInterface {
    Map getConfigMap(String key, Bundle bundle) throws RemoteException;

    class ParcelUtil {

        static void writeParcelable(Parcel parcel, Parcelable param, int flags) {
            writeParcelableValue(parcel, param, flags);
        }

        /**
         * Writes 1 and then the object's fields, or just 0 for null, so the reader can tell
         * whether extras follow.
         */
        private static <T extends Parcelable> void writeParcelableValue(Parcel parcel, T param, int flags) {
            if (param != null) {
                parcel.writeInt(1);
                param.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements DocsConfigurationService {
        public static DocsConfigurationService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iface =
                        obj.queryLocalInterface("com.zalrenex.maas360.android.control.docstore.aidl.IDocsConfigurationService");
                return (DocsConfigurationService) (iface != null && iface instanceof DocsConfigurationService
                        ? (DocsConfigurationService) iface
                        : new DocsConfigurationService.Stub.Proxy2(obj));
            }
        }

        private static class Proxy2 implements DocsConfigurationService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public Map getConfigMap(String key, Bundle extras) throws RemoteException {
                // Here parcel2 carries the request and parcel1 the reply, the reverse of the
                // names' order.
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken(
                            "com.zalrenex.maas360.android.control.docstore.aidl.IDocsConfigurationService");
                    parcel2.writeString(key);
                    DocsConfigurationService.ParcelUtil.writeParcelable(parcel2, extras, 0);
                    remote.transact(1, parcel2, parcel1, 0);
                    parcel1.readException();
                    // Transaction code 1 selects the call. After rethrowing any remote exception,
                    // the reply is read as a HashMap, using this class's loader to rebuild custom
                    // values.
                    return parcel1.readHashMap(this.getClass().getClassLoader());
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
