/*
 * Rebuilds a SingleBoolean from a parcel by reading field 1 as a boolean and skipping any other
 * field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingleBooleanCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(
      Parcel parcel) {
    int validateObjectHeader = ParcelReader.beginObjectHeader(parcel);
    boolean v = false;
    // Reads headers until the object's end position. A missing field 1 leaves the value false, and
    // a repeated one keeps the last value read.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = ParcelReader.readHeader(parcel);
      if (ParcelReader.getFieldId(readHeader) != 1) {
        ParcelReader.skipUnknownField(parcel, readHeader);
      } else {
        v = ParcelReader.readBoolean(parcel, readHeader);
      }
    }
    ParcelReader.finishObjectHeader(parcel, validateObjectHeader);
    return new SingleBoolean(v);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SingleBoolean[size];
  }
}
