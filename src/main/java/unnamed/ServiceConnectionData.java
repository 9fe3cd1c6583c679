/*
 * Parcelable holder for a binder-based request. It has a type code, an optional service binder, a
 * callback binder, a pending intent and a tag. The factories build either type 2, with a service,
 * a callback and a tag, or type 4, with a callback only; neither sets a pending intent.
 * writeToParcel writes each field under its own numeric id inside a header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceConnectionData extends AbstractParcelable {
    public static final Parcelable.Creator<ServiceConnectionData> CREATOR = new BinderIntentCreator();

    private final int type;

    private final IBinder service;

    private final IBinder callback;

    private final PendingIntent pendingIntent;

    private final String tag;

    ServiceConnectionData(int type, IBinder service, IBinder callback, PendingIntent pendingIntent, String tag) {
        this.type = type;
        this.service = service;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    public static ServiceConnectionData forService(IInterface iInterface, LocationCallbackListener locationCallbackListener, String tag) {
        // A null interface gives a null service binder. The listener is cast straight to IBinder,
        // so a listener that is not a binder throws ClassCastException.
        return new ServiceConnectionData(2, iInterface == null ? null : (IBinder) iInterface, (IBinder) locationCallbackListener, null, tag);
    }

    public static ServiceConnectionData forCallback(LocationResultListener locationResultListener) {
        return new ServiceConnectionData(4, null, (IBinder) locationResultListener, null, null);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginHeader returns the start position, which endHeader needs to complete the header
        // once all fields are written.
        int originalPosition = ParcelWriter.beginHeader(out);
        ParcelWriter.writeInt(out, 1, this.type);
        ParcelWriter.writeBinder(out, 2, this.service, false);
        ParcelWriter.writeBinder(out, 3, this.callback, false);
        ParcelWriter.writeParcelable(out, 4, this.pendingIntent, flags, false);
        ParcelWriter.writeString(out, 6, this.tag, false);
        ParcelWriter.endHeader(out, originalPosition);
    }
}
