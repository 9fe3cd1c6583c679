/*
 * Rebuilds an AuthenticatorErrorResponse from a Parcel holding a header-delimited object. Field 2
 * is the error code, field 3 the message and field 4 an internal code; unknown fields are skipped.
 * Missing fields default to 0, null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      int errorCode = 0;
      String errorMessage = null;

      int internalErrorCode;
      int nextErrorCode;
      // The loop's update step copies nextErrorCode into errorCode after each field, so only field
      // 2 changes it and every other branch carries the old value forward.
      for(internalErrorCode = 0; parcel.dataPosition() < end; errorCode = nextErrorCode) {
         int header = ParcelReader.readHeader(parcel);
         int fieldId = ParcelReader.getFieldId(header);
         nextErrorCode = errorCode;
         if (fieldId != 2) {
            if (fieldId != 3) {
               if (fieldId != 4) {
                  ParcelReader.skipUnknownField(parcel, header);
                  nextErrorCode = errorCode;
               } else {
                  internalErrorCode = ParcelReader.readInt(parcel, header);
                  nextErrorCode = errorCode;
               }
            } else {
               errorMessage = ParcelReader.createString(parcel, header);
               nextErrorCode = errorCode;
            }
         } else {
            nextErrorCode = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new AuthenticatorErrorResponse(errorCode, errorMessage, internalErrorCode);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array of the concrete response type, which is what Parcelable.Creator needs for
      // typed arrays.
      return new AuthenticatorErrorResponse[size];
   }
}
