/*
 * Rebuilds a LocationRequestSettings from a parcel. It reads an outer header that gives the end
 * position, then walks field headers until the data position reaches that end: field 1 becomes a
 * typed LocationRequest list, fields 2 and 3 become booleans, and any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateHeader(parcel);
        // Fields absent from the parcel keep these defaults, so the result may hold a null list
        // and false flags.
        ArrayList<LocationRequest> arrayList = null;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelFieldReader.readHeader(parcel);
            int fieldId = ParcelFieldReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId == 2) {
                    secondFlag = ParcelFieldReader.readBoolean(parcel, header);
                } else if (fieldId != 3) {
                    ParcelFieldReader.skipField(parcel, header);
                } else {
                    thirdFlag = ParcelFieldReader.readBoolean(parcel, header);
                }
            } else {
                arrayList = ParcelFieldReader.createTypedList(parcel, header, LocationRequest.CREATOR);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new LocationRequestSettings(arrayList, secondFlag, thirdFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestSettings[i];
    }
}
