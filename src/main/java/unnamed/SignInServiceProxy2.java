/*
 * Client-side binder proxy for a remote sign-in service interface. Each send method packs its
 * arguments into a request parcel in a fixed order and transacts with its own code: 1 for the
 * basic request, 2 for the named request and 3 for the options request.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignInServiceProxy2 extends RemoteServiceProxy2 implements IInterface {

    SignInServiceProxy2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService");
    }

    public final void sendNamedRequest(NamedRequest request, String emptyString, ParcelValue value) {
        // Arguments must be written in the order the remote side reads them, or the service would
        // misread the parcel.
        Parcel parcel = createRequestParcel();
        ParcelUtils3.writeParcelable(parcel, request);
        parcel.writeString(emptyString);
        ParcelUtils3.writeNullableParcelable(parcel, value);
        transactAndRead(2, parcel);
    }

    public final void sendOptionsRequest(OptionsRequest request, RequestOptions options, ParcelValue result) {
        Parcel parcel = createRequestParcel();
        ParcelUtils3.writeParcelable(parcel, request);
        ParcelUtils3.writeNullableParcelable(parcel, options);
        ParcelUtils3.writeNullableParcelable(parcel, result);
        transactAndRead(3, parcel);
    }

    public final void sendBasicRequest(StatusCallback3 callback3, BasicRequestData connection, ParcelValue handler) {
        Parcel parcel = createRequestParcel();
        ParcelUtils3.writeParcelable(parcel, callback3);
        ParcelUtils3.writeNullableParcelable(parcel, connection);
        ParcelUtils3.writeNullableParcelable(parcel, handler);
        transactAndRead(1, parcel);
    }
}
