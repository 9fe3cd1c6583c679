/*
 * Rebuilds Descriptor.Data objects from a Parcel by reading a header that bounds the object's
 * bytes, then consuming tagged fields until the read position reaches that bound. Field ids 1 to 8
 * map in order onto the constructor's arguments, and any field that is absent keeps its null or
 * false default.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Sizes an array for the Parcelable framework; its entries start as null.
        return new Descriptor.Data[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        String lastUpdatedTimeMillis = null;
        boolean suggestedEnabled = false;
        String title = null;
        ArrayList actions = null;
        ArrayList<String> notificationKeys = null;
        boolean draggable = false;
        boolean primary = false;
        String assistant = null;
        // Fields may arrive in any order because each carries its own id; the header value marks
        // where this object's data ends.
        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    suggestedEnabled = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 2:
                    lastUpdatedTimeMillis = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    title = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 4:
                    primary = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 5:
                    assistant = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 6:
                    notificationKeys = ParcelReader.readStringList(parcel, fieldHeader);
                    break;
                case 7:
                    draggable = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 8:
                    actions = ParcelReader.readTypedList(parcel, fieldHeader, ActionInfo.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped using their field header, so a parcel with extra
                    // fields still parses.
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
            }
        }
        // Uses the same bound read at the start, after the loop has stopped at it.
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return new Descriptor.Data(suggestedEnabled, lastUpdatedTimeMillis, title, primary, assistant, notificationKeys, draggable, actions);
    }
}
