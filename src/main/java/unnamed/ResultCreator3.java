/*
 * Rebuilds a SafetyNetRequest from a Parcel by reading tagged fields until the object's end
 * position, storing each by field id, and passing the collected values to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Long l = null;
        // Reads the object header and returns the parcel position where this object's data ends;
        // the loop below stops there.
        int end = ParcelReader.beginObjectHeader(parcel);
        byte[] bytes = null;
        Double d = null;
        String text = null;
        ArrayList arrayList = null;
        Integer number = null;
        ParcelableValue2 parcelableValue2 = null;
        String secondText = null;
        SessionRequest sessionRequest = null;
        // Fields may appear in any order; an id never seen leaves its variable null, and a
        // repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    bytes = ParcelReader.readByteArray(parcel, header);
                    break;
                case 3:
                    d = ParcelReader.readDoubleObject(parcel, header);
                    break;
                case 4:
                    text = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    arrayList = ParcelReader.readTypedList(parcel, header, CredentialDescriptor.CREATOR);
                    break;
                case 6:
                    number = ParcelReader.readIntegerObject(parcel, header);
                    break;
                case 7:
                    parcelableValue2 = (ParcelableValue2) ParcelReader.readTypedObject(parcel, header, ParcelableValue2.CREATOR);
                    break;
                case 8:
                    secondText = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    sessionRequest = (SessionRequest) ParcelReader.readTypedObject(parcel, header, SessionRequest.CREATOR);
                    break;
                case 10:
                    l = ParcelReader.readLongObject(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using their header, so data written with extra
                    // fields still parses.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Constructor order differs from field-id order: the Long from id 10 goes last, though it
        // was declared first.
        return new SafetyNetRequest(bytes, d, text, arrayList, number, parcelableValue2, secondText, sessionRequest, l);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator, returning SafetyNetRequest elements.
        return new SafetyNetRequest[i];
    }
}
