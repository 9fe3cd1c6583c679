/*
 * Rebuilds a ConnectionPayload from a parcel of tagged fields. It validates the object header to
 * get the end position, then reads one field header at a time until that position. Field ids 1 to
 * 4 give a Bundle, a FeatureRollout array, an int and a ParcelableResponse. Absent fields stay
 * null or 0, and a repeated id keeps its last value.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 反序列化
 */
public final class PayloadCreator2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConnectionPayload[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end_int = ParcelReader.validateObjectHeader(parcel);
        int offset_int = 0;
        FeatureRollout[] data_arr = null;
        Bundle data_bundle = null;
        ParcelableResponse data_res = null;
        while (parcel.dataPosition() < end_int) {
            int dataPos_int = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(dataPos_int)) {
                case 1:
                    data_bundle = ParcelReader.createBundle(parcel, dataPos_int);
                    break;
                case 2:
                    data_arr = ParcelReader.createTypedArray(parcel, dataPos_int, FeatureRollout.CREATOR);
                    break;
                case 3:
                    offset_int = ParcelReader.readInt(parcel, dataPos_int);
                    break;
                case 4:
                    data_res = ParcelReader.createParcelable(parcel, dataPos_int, ParcelableResponse.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still parses.
                    ParcelReader.skipUnknownField(parcel, dataPos_int);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position given by the header.
        ParcelReader.ensureAtEnd(parcel, end_int);
        return new ConnectionPayload(data_bundle, data_arr, offset_int, data_res);
    }
}
