package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A simple, integer value, parcelable type.
 */
public final class ValueParcelable extends AbstractParcelable {

	public static final Companion Companion = new Companion(null);

	public static final Parcelable.Creator<ValueParcelable> CREATOR = new IntValueCreator();

	private final int code;

	/**
	 * Create a new ValueParcelable using the given code.
	 * @param code The new code.
	 */
	public ValueParcelable(int code) {
		this.code = code;
	}

	public final int getCode() {
		return this.code;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The code is written as field 1 inside a header, and endHeader needs the header's start
		// offset to close it. CREATOR must read the same field id.
		int headerStart = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, getCode());
		ParcelWriter.endHeader(dest, headerStart);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		}
	}
}
