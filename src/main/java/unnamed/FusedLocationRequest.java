/*
 * Parcelable request holding a version code, a legacy location request, a pending intent, a tag
 * and up to three binder-backed interfaces. The constructor turns each incoming IBinder into an
 * interface and keeps null where no binder was passed. writeToParcel turns those interfaces back
 * into binders. It writes every field as a numbered entry between beginHeader and endHeader.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class FusedLocationRequest extends AbstractParcelable {
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new ConnectionStatusCreator();

    private final int versionCode;
    private final LegacyLocationRequest request;
    private final IInterface locationProvider;
    private final PendingIntent pendingIntent;
    private final LocationCallbackListener resultCallback;
    private final FusedLocationCallback callback;
    private final String tag;

    FusedLocationRequest(int versionCode, LegacyLocationRequest request, IBinder locationProvider, IBinder resultCallback,
                         PendingIntent pendingIntent, IBinder callback, String tag) {
        this.versionCode = versionCode;
        this.request = request;
        // A null binder stays null here, so writeToParcel later writes a null binder for entry 3.
        this.locationProvider = locationProvider != null ? LocationUpdateListenerStub.asInterface(locationProvider) : null;
        this.pendingIntent = pendingIntent;
        this.resultCallback = resultCallback != null ? LocationCallbackListenerStub.asInterface(resultCallback) : null;
        if (callback == null) {
            this.callback = null;
        } else {
            // use the local callback when available, otherwise wrap the binder in a proxy
            IInterface iInterface = callback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            // queryLocalInterface returns an object only for a binder living in this process that
            // matches the descriptor. The instanceof check also sends a local object of another
            // type to the proxy branch.
            boolean is = iInterface instanceof FusedLocationCallback;
            this.callback = is ? (FusedLocationCallback) iInterface : new FusedLocationProviderCallbackProxy(callback);
        }
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
            int versionCode = this.versionCode;
            // The returned position is what endHeader needs, so every field write must happen
            // between these two calls.
            int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
            ParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
            IInterface iInterface = this.locationProvider;
            // An interface field is written as its binder, and a null interface still produces a
            // write with a null binder.
            ParcelWriter.writeBinder(parcel, 3, iInterface == null ? null : iInterface.asBinder(), false);
            ParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, flags, false);
            iInterface = this.resultCallback;
            ParcelWriter.writeBinder(parcel, 5, iInterface == null ? null : iInterface.asBinder(), false);
            iInterface = this.callback;
            ParcelWriter.writeBinder(parcel, 6, iInterface != null ? iInterface.asBinder() : null, false);
        // The field numbers run 1 through 6 and then 8.
        ParcelWriter.writeString(parcel, 8, this.tag, false);
        // Must stay last, after entry 8, because it closes the header opened at the start.
        ParcelWriter.endHeader(parcel, header);
    }
}
