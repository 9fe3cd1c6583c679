/*
 * Rebuilds a LegacyLocationRequest from a Parcel written in a field-tagged layout. Each field
 * starts with a header whose id selects which constructor argument it fills, so fields may come in
 * any order and missing ones keep their defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validateObjectHeader = ParcelReader.beginObject(parcel);
		LocationRequest locationRequest = null;
		ArrayList list = null;
		boolean flagA = false;
		boolean flagB = false;
		boolean flagC = false;
		boolean flagD = false;
		String tag = null;
		// Used when field 14 is absent, so an unset value is Long.MAX_VALUE rather than zero.
		long expireCount = Long.MAX_VALUE;
		// The value returned by beginObject serves as the end position: reading stops when the
		// parcel reaches it, and it is passed to finishObject afterwards.
		while(parcel.dataPosition() < validateObjectHeader) {
			int fieldHeader = ParcelReader.readFieldHeader(parcel);
			int fieldId = ParcelReader.readFieldId(fieldHeader);
			switch(fieldId) {
				case 1:
					locationRequest = ParcelReader.readParcelable(parcel, fieldHeader, LocationRequest.CREATOR);
					break;
				case 5:
					list = ParcelReader.readTypedList(parcel, fieldHeader, ErrorInfo.CREATOR);
					break;
				case 8:
					flagA = ParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 9:
					flagB = ParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 11:
					flagC = ParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 12:
					flagD = ParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 13:
					tag = ParcelReader.readString(parcel, fieldHeader);
					break;
				case 14:
					expireCount = ParcelReader.readLong(parcel, fieldHeader);
					break;
				default:
					// Unknown ids are skipped using their header, so the fields after them still
					// line up.
					ParcelReader.skipField(parcel, fieldHeader);
			}
		}
		ParcelReader.finishObject(parcel, validateObjectHeader);
		return new LegacyLocationRequest(locationRequest, list, flagA, flagB, flagC, flagD, tag, expireCount);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LegacyLocationRequest[size];
	}

}
