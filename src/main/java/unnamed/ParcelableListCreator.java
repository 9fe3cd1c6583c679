/*
 * Rebuilds a UvmEntries from a parcel by scanning field headers up to the object's end. It keeps
 * field 1 as a typed list of ParcelableShortPair and skips the rest.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableListCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new UvmEntries[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.beginObjectHeader(parcel);
      ArrayList entries = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readFieldHeader(parcel);
         if (ParcelReader.getFieldId(header) != 1) {
            ParcelReader.skipUnknownField(parcel, header);
         } else {
            // A repeated field 1 overwrites the list; if the field is absent, the entries stay
            // null.
            entries = ParcelReader.readTypedList(parcel, header, ParcelableShortPair.CREATOR);
         }
      }

      ParcelReader.finishObject(parcel, end);
      return new UvmEntries(entries);
   }
}
