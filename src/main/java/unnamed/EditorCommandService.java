package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface of the secure editor's configuration service: runs one command with its
 * extras and returns the editor's answer as a map.
 */
public interface EditorCommandService extends IInterface {
    Map executeCommand(String command, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements EditorCommandService {
        private static final String DESCRIPTOR =
                "com.zalrenex.maas360.android.secureeditor.aidl.IEditorConfigurationService";

        /**
         * A null binder gives null; a binder of this process registered under the descriptor is
         * used directly, any other is wrapped in a proxy.
         */
        public static EditorCommandService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof EditorCommandService
                    ? (EditorCommandService) iInterface : new Proxy(iBinder);
        }

        private static class Proxy implements EditorCommandService {
            private final IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public Map executeCommand(String command, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readHashMap(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
