/*
 * Parcelable result that carries a single Google Play services Status, exposed through getStatus
 * for the ApiResult2 contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class FusedLocationResult extends AbstractParcelable implements ApiResult2 {
	public static final FusedLocationResult EMPTY = new FusedLocationResult(Status.f);
	public static final Parcelable.Creator<FusedLocationResult> CREATOR = new FusedLocationResultCreator();
	private final Status status;

	public FusedLocationResult(Status status) {
		this.status = status;
	}

	@Override
	public final Status getStatus() {
		return this.status;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// Writes status as field 1 between beginHeader and endHeader; endHeader needs the position
		// that beginHeader returned, and FusedLocationResultCreator reads field 1 back.
		int headerStart = ParcelWriter.beginHeader(parcel);
		ParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
		ParcelWriter.endHeader(parcel, headerStart);
	}
}
