/*
 * Pairs a Google Play services Status with a StatusResultData payload and writes both as a
 * SafeParcelable. writeToParcel places them as fields 1 and 2 inside a header.
 * StatusResult2Creator rebuilds the object and has to read the same field ids.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult2 extends AbstractSafeParcelable implements ApiResult2 {
    public static final Parcelable.Creator<StatusResult2> CREATOR = new StatusResult2Creator();
    private final StatusResultData data;
    private final Status status;

    public StatusResult2(Status status, StatusResultData data) {
        this.status = status;
        this.data = data;
    }

    public StatusResultData getData() {
        return this.data;
    }

    @Override // unnamed.ApiResult2
    public Status getStatus() {
        return this.status;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The header returned here must be passed to endHeader after both fields, so that the
        // total length can be recorded.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, getStatus(), i, false);
        ParcelWriter.writeParcelable(parcel, 2, getData(), i, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
