/*
 * Rebuilds an AccountInfo from a parcel written as a run of tagged fields. It reads the object's
 * end offset, then loops, reading one header per field and dispatching on the field id. Fields can
 * therefore come in any order, and ids it does not know are skipped. A field missing from the
 * parcel keeps its default: null for the four strings and the list, false and 0 for the rest.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AccountInfoCreator
    implements Parcelable.Creator
{

    public AccountInfoCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelReader.beginObject(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        ArrayList entries = null;
        boolean flag = false;
        int number = 0;
        do
        {
            // The loop is bounded by the end offset from beginObject, so it never reads into data
            // that follows this object in the parcel.
            if (parcel.dataPosition() >= end)
                break;
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header))
            {
            default:
                // Unknown ids are skipped rather than rejected, so a parcel that carries extra
                // fields still yields an object from the ids 1 to 7 it does contain.
                ParcelReader.skipField(parcel, header);
                break;
            case 1:
                first = ParcelReader.readString(parcel, header);
                break;
            case 2:
                second = ParcelReader.readString(parcel, header);
                break;
            case 3:
                third = ParcelReader.readString(parcel, header);
                break;
            case 4:
                fourth = ParcelReader.readString(parcel, header);
                break;
            case 5:
                flag = ParcelReader.readBoolean(parcel, header);
                break;
            case 6:
                number = ParcelReader.readInt(parcel, header);
                break;
            case 7:
                // The list elements are rebuilt through AccountInfoEntry.CREATOR.
                entries = ParcelReader.readTypedList(parcel, header, AccountInfoEntry.CREATOR);
                break;
            }
        } while (true);
        ParcelReader.finishObject(parcel, end);
        return new AccountInfo(first, second, third, fourth, flag, number, entries);
    }

    public final Object[] newArray(int size)
    {
        // Returns an array of the requested length with every slot null.
        return new AccountInfo[size];
    }
}
