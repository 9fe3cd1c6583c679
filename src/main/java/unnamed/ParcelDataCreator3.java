/*
 * Rebuilds a ParcelData from a parcel laid out as an object header followed by tagged fields.
 * createFromParcel reads fields until the end position the header gives, keeping field 2 as bytes
 * and fields 3, 4 and 5 as strings. It then passes all four to the ParcelData constructor, and any
 * field absent from the parcel stays null. newArray gives an empty ParcelData array of the
 * requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.beginObjectHeader(parcel);
        byte[] bArr = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Field ids 2 to 5 map to the constructor arguments; any other field is skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                bArr = ParcelReader.readByteArray(parcel, readHeader);
            } else if (fieldId == 3) {
                str = ParcelReader.readString(parcel, readHeader);
            } else if (fieldId == 4) {
                str2 = ParcelReader.readString(parcel, readHeader);
            } else if (fieldId != 5) {
                // Skipping an unknown id lets a parcel with extra fields still read.
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                str3 = ParcelReader.readString(parcel, readHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, validateObjectHeader);
        return new ParcelData(bArr, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelData[i];
    }
}
