/*
 * Rebuilds a ProfileRequest from a field-tagged parcel, reading headers until the end offset from
 * validateObjectHeader and then checking that end was reached exactly.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdStringIntParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      int value = 0;
      AccountIdentity identity = null;
      String text = null;

      while (parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         // Field 1 is the AccountIdentity, 2 the string and 3 the int. Unknown ids are skipped,
         // and absent fields stay null or 0.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelReader.skipUnknownField(parcel, header);
               } else {
                  value = ParcelReader.readInt(parcel, header);
               }
            } else {
               text = ParcelReader.createString(parcel, header);
            }
         } else {
            identity = ParcelReader.createParcelable(parcel, header, AccountIdentity.CREATOR);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new ProfileRequest(identity, text, value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ProfileRequest[size];
   }
}
