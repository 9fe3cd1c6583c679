/*
 * Parcelable result holding a version code, a status code and an optional intent. getStatus maps
 * status code 0 to one Status value and every other code to another. writeToParcel writes the
 * three fields as numbered entries inside an object header.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult
extends SafeParcelBase
implements ApiResult2 {
    public static final Parcelable.Creator<StatusResult> CREATOR = new IntentParcelCreator();
    final int versionCode;
    private int statusCode;
    private Intent intent;

    public StatusResult() {
        // Defaults to version 2, status 0 and no intent, so getStatus takes the zero branch.
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        if (this.statusCode == 0) {
            return Status.f;
        }
        return Status.j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int version = this.versionCode;
        // The header start returned here must be passed to finishObjectHeader after the fields,
        // which closes the object. Fields 1, 2 and 3 are the version, the status code and the
        // intent.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    StatusResult(int versionCode, int statusCode, Intent intent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.intent = intent;
    }
}
