/*
 * Rebuilds a ParcelRecord from a parcel written as one delimited object of numbered fields. It
 * reads field headers until the data position reaches the object's end. Each field id is
 * dispatched to a String, Uri or ParcelRecordExtra reader, and unknown ids are skipped.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // j marks the end of this object in the parcel. The loop below stops once dataPosition
        // reaches it.
        int j = ParcelReader.readObjectEnd(parcel);
        String s = null;
        String s1 = null;
        String s2 = null;
        String s3 = null;
        Uri uri = null;
        String s4 = null;
        String s5 = null;
        String s6 = null;
        ParcelRecordExtra extra = null;
        do {
            if (parcel.dataPosition() >= j) {
                break;
            }
            // k is the field header. Its id picks the target variable, and the whole header is
            // passed to the reader.
            int k = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(k)) {
            case 1: // '\001'
                s = ParcelReader.readString(parcel, k);
                break;

            case 2: // '\002'
                s1 = ParcelReader.readString(parcel, k);
                break;

            case 3: // '\003'
                s2 = ParcelReader.readString(parcel, k);
                break;

            case 4: // '\004'
                s3 = ParcelReader.readString(parcel, k);
                break;

            case 5: // '\005'
                uri = ParcelReader.readParcelable(parcel, k, Uri.CREATOR);
                break;

            case 6: // '\006'
                s4 = ParcelReader.readString(parcel, k);
                break;

            case 7: // '\007'
                s5 = ParcelReader.readString(parcel, k);
                break;

            case 8: // '\b'
                s6 = ParcelReader.readString(parcel, k);
                break;

            case 9: // '\t'
                extra = ParcelReader.readParcelable(parcel, k, ParcelRecordExtra.CREATOR);
                break;

            // Unknown field ids are skipped rather than rejected, so extra fields do not stop the
            // read.
            default:
                ParcelReader.skipField(parcel, k);
                break;
            }
        } while (true);
        // Passes j to checkAtEnd before building. Any field id never seen stays null in the
        // record.
        ParcelReader.checkAtEnd(parcel, j);
        return new ParcelRecord(s, s1, s2, s3, uri, s4, s5, s6, extra);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates a ParcelRecord array of the requested length, matching the type built by
        // createFromParcel.
        return new ParcelRecord[i];
    }
}
