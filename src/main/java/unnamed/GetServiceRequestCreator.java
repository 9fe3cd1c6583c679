/*
 * Turns a GetServiceRequest into a field-tagged parcel and back again. writeGetServiceRequest
 * opens an object header, writes each request field under a fixed id from 1 to 15 (9 is not used)
 * and closes the header. createFromParcel reads headers up to the object's end position, routes
 * each value by its id into a local variable and builds the request from those locals. Both sides
 * must use the same id for each field, because the id is the only link between a written value and
 * its constructor argument.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    static void writeGetServiceRequest(GetServiceRequest target, Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, target.versionCode);
        ParcelWriter.writeInt(dest, 2, target.serviceId);
        ParcelWriter.writeInt(dest, 3, target.clientVersion);
        ParcelWriter.writeString(dest, 4, target.packageName, false);
        ParcelWriter.writeBinder(dest, 5, target.callback, false);
        // flags is passed on so that the nested Parcelables in the scope array are written with
        // the same options as the outer call.
        ParcelWriter.writeParcelableArray(dest, 6, target.scopes, flags, false);
        ParcelWriter.writeBundle(dest, 7, target.extras, false);
        ParcelWriter.writeParcelable(dest, 8, target.account, flags, false);
        ParcelWriter.writeParcelableArray(dest, 10, target.features, flags, false);
        ParcelWriter.writeParcelableArray(dest, 11, target.extraFeatures, flags, false);
        ParcelWriter.writeBoolean(dest, 12, target.allowAnyAccount);
        ParcelWriter.writeInt(dest, 13, target.flags);
        ParcelWriter.writeBoolean(dest, 14, target.requireAuth);
        // The attribution tag is read through its getter, while every other field is read directly
        // from the request.
        ParcelWriter.writeString(dest, 15, target.getAttributionTag(), false);
        ParcelWriter.endHeader(dest, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        boolean allowAnyAccount = false;
        // The returned value is the end position of this object's data, and it serves both as the
        // loop bound and for the final end check.
        int validate = ParcelReader.validateObjectHeader(parcel);
        // Fields that are absent from the parcel keep these defaults: the default scope and
        // feature arrays, an empty Bundle, null strings, binder and account, zero ints and false
        // flags. Both feature arrays start as the same default array.
        Scope[] scopeArr = GetServiceRequest.DEFAULT_SCOPES;
        Bundle bundle = new Bundle();
        FeatureRollout[] featureRolloutArr = GetServiceRequest.DEFAULT_FEATURES;
        FeatureRollout[] featureRolloutArr2 = featureRolloutArr;
        String str = null;
        IBinder iBinder = null;
        Account account = null;
        String str2 = null;
        int versionCode = 0;
        int serviceId = 0;
        int clientVersion = 0;
        int flags = 0;
        boolean requireAuth = false;
        while (parcel.dataPosition() < validate) {
            int headerPosition = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(headerPosition)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, headerPosition);
                    break;
                case 2:
                    serviceId = ParcelReader.readInt(parcel, headerPosition);
                    break;
                case 3:
                    clientVersion = ParcelReader.readInt(parcel, headerPosition);
                    break;
                case 4:
                    str = ParcelReader.createString(parcel, headerPosition);
                    break;
                case 5:
                    iBinder = ParcelReader.readIBinder(parcel, headerPosition);
                    break;
                case 6:
                    scopeArr = ParcelReader.createTypedArray(parcel, headerPosition, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.createBundle(parcel, headerPosition);
                    break;
                case 8:
                    account = ParcelReader.createParcelable(parcel, headerPosition, Account.CREATOR);
                    break;
                case 10:
                    featureRolloutArr = ParcelReader.createTypedArray(parcel, headerPosition, FeatureRollout.CREATOR);
                    break;
                case 11:
                    featureRolloutArr2 = ParcelReader.createTypedArray(parcel, headerPosition, FeatureRollout.CREATOR);
                    break;
                case 12:
                    allowAnyAccount = ParcelReader.readBoolean(parcel, headerPosition);
                    break;
                case 13:
                    flags = ParcelReader.readInt(parcel, headerPosition);
                    break;
                case 14:
                    requireAuth = ParcelReader.readBoolean(parcel, headerPosition);
                    break;
                case 15:
                    str2 = ParcelReader.createString(parcel, headerPosition);
                    break;
                default:
                    // Ids with no case, such as 9, are skipped so that the fields after them are
                    // still read from the right place.
                    ParcelReader.skipUnknownField(parcel, headerPosition);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the end position recorded before the loop.
        ParcelReader.ensureAtEnd(parcel, validate);
        // The arguments follow the constructor's parameter order, not the field ids. For example,
        // field 10 is passed as the ninth argument and field 15 as the last.
        return new GetServiceRequest(versionCode, serviceId, clientVersion, str, iBinder, scopeArr, bundle, account, featureRolloutArr, featureRolloutArr2, allowAnyAccount, flags, requireAuth, str2);
    }
}
