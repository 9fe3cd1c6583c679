/*
 * Writes a version code and an account sign-in info object into a Parcel as numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedParcelable
extends AbstractParcelable {
    public static final Parcelable.Creator<VersionedParcelable> CREATOR = new ResponseCreator();
    final AccountSignInInfo extra;
    final int versionCode;

    VersionedParcelable(int n, AccountSignInInfo accountSignInInfo) {
        this.versionCode = n;
        this.extra = accountSignInInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The position returned here must be passed to endHeader after both fields are written, so
        // that fields 1 and 2 fall inside the header.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.extra, n, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
