/*
 * Parcelable creator that rebuilds a LocationRequestInternal from a parcel of tagged fields. It
 * validates the object header to find the end position, then reads each field header and
 * dispatches on its field id until that end, skipping ids it does not know. Fields missing from
 * the parcel keep the defaults set before the loop.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public final class WorkRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        WorkSource workSource = new WorkSource();
        CallerIdentity impersonation = null;
        int granularity = 0;
        boolean bypass = false;
        int throttleBehavior = 0;
        // An absent age or duration stays at Long.MAX_VALUE, and an absent priority at 102.
        long maxUpdateAgeMillis = Long.MAX_VALUE;
        long durationMillis = Long.MAX_VALUE;
        int priority = 102;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    maxUpdateAgeMillis = ParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    granularity = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    priority = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    durationMillis = ParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    bypass = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    // Replaces the empty default WorkSource only when field 6 is present.
                    workSource = ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 7:
                    throttleBehavior = ParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    impersonation = ParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                    break;
                default:
                    // Unknown ids, including 8, are skipped by the length in their header, so
                    // parcels with extra fields still parse.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the recorded end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestInternal(maxUpdateAgeMillis, granularity, priority, durationMillis, bypass, throttleBehavior, workSource, impersonation);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array element type is LocationRequestInternal although the method returns Object[].
        return new LocationRequestInternal[size];
    }
}
