/*
 * Rebuilds a ContextParcelable from a Parcel that holds a sequence of fields, each with its own
 * header. createFromParcel reads the object header to learn where the object ends. It then loops
 * over field headers, dispatching on each field id to store a string, a binder or one of five
 * booleans, and passes them to the constructor in a fixed order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String name = null;
        IBinder binder = null;
        boolean flag8 = false;
        boolean flag6 = false;
        boolean flag3 = false;
        boolean flag2 = false;
        boolean flag5 = false;
        int header = 0;
        // Fields may arrive in any order; one that is absent keeps its default of null or false,
        // and a repeated id overwrites the earlier value.
        while(parcel.dataPosition() < end) {
            header = ParcelReader.readHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1:
                    name = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    flag2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    flag3 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = ParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    flag5 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    flag6 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    flag8 = ParcelReader.readBoolean(parcel, header);
                    break;
                // Ids without a case, such as 7, are skipped using their header so that the loop
                // stays aligned on the next field.
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ContextParcelable(name, flag2, flag3, binder, flag5, flag6, flag8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContextParcelable[size];
    }
}
