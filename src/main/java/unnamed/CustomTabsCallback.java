/*
 * Defines a Binder callback interface for custom tab events, plus a stub that decodes incoming
 * transactions into calls to those methods. onTransact checks the interface descriptor for user
 * codes and answers the interface query with the descriptor. It then reads each code's arguments
 * in a fixed order and dispatches them. Nullable Bundle and Uri arguments travel as an int
 * presence flag followed by the object, handled by ParcelHelper. Only codes 4, 5 and 7 write a
 * no-exception reply, and 7 also writes the returned Bundle.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    /**
     * The '$' characters are replaced with dots at class init; both ends of the Binder call must
     * use this same dotted descriptor.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback"
            .replace('$', '.');

    void onChannelEvent(int channel, Bundle paramBundle);

    void onNavigationEvent(int navigationEvent, Uri url, boolean paramBoolean, Bundle paramBundle);

    void onPostMessage(String paramString, Bundle paramBundle);

    void onMessageChannelReady(Bundle paramBundle);

    void onRelationshipEvent(int paramInt1, int paramInt2, Bundle paramBundle);

    void onExtraCallback(String paramString, Bundle paramBundle);

    Bundle onExtraCallbackWithResult(String paramString, Bundle paramBundle);

    void onSessionEvent(Bundle paramBundle);

    void onTabEvent(Bundle paramBundle);

    void onResized(int wPx, int hPx, int left, int right, int bottom, Bundle extras);

    void onWarmupCompleted(Bundle bundle);

    /**
     * Reads and writes nullable Parcelable values, each preceded by a presence flag.
     */
    class ParcelHelper {
        private static <T> T readNullable(Parcel in, Parcelable.Creator<T> creator) {
            // Reads the presence int first: 0 yields null without consuming more data, and any
            // other value builds the object with the creator.
            return (in.readInt() != 0) ? creator.createFromParcel(in) : null;
        }

        private static <T extends Parcelable> void writeNullable(Parcel out, T val, int flags) {
            // Writer side of the same format: 1 followed by the object, or a lone 0 for null.
            out.writeInt(val != null ? 1 : 0);
            if (val != null) {
                val.writeToParcel(out, flags);
            }
        }
    }

    abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
        public CustomTabsCallbackStub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // This range is the user transaction codes; enforceInterface throws SecurityException
            // if the caller wrote a different descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // This is Binder's INTERFACE_TRANSACTION code; it lies outside the range above, so no
            // descriptor check runs first.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case 2:
                    onChannelEvent(data.readInt(),
                            ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 3:
                    onPostMessage(data.readString(),
                            ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 4:
                    onMessageChannelReady(ParcelHelper.readNullable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case 5:
                    onExtraCallback(data.readString(), ParcelHelper.readNullable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case 6:
                    // The read order must match the sender: int, nullable Uri, an int read as a
                    // boolean where nonzero means true, then a nullable Bundle.
                    onNavigationEvent(data.readInt(), ParcelHelper.readNullable(data, Uri.CREATOR),
                            0 != data.readInt(), ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 7:
                    Bundle _result = onExtraCallbackWithResult(data.readString(), ParcelHelper.readNullable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE; the result follows the no-exception
                    // marker, and a null result is written as a lone 0.
                    ParcelHelper.writeNullable(reply, _result, 1);
                    break;
                case 8:
                    onRelationshipEvent(data.readInt(), data.readInt(), ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 9:
                    onTabEvent(ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 10:
                    // Five ints are read in order as width, height, left, right and bottom,
                    // matching onResized's parameter order.
                    onResized(data.readInt(), data.readInt(), data.readInt(),
                            data.readInt(), data.readInt(), ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 11:
                    onWarmupCompleted(ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                case 12:
                    onSessionEvent(ParcelHelper.readNullable(data, Bundle.CREATOR));
                    break;
                default:
                    // Unrecognised codes get Binder's default handling and its return value.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }
    }
}
