/*
 * Reads a StringPair from a header-delimited parcel section, taking field 1 as the first string
 * and field 2 as the second. Unknown field IDs are skipped, and a missing field leaves its string
 * null. newArray supplies typed arrays for bulk reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int headerItem = ParcelReader.beginHeader(in);
    String item1 = null;
    String item2 = null;
    while (in.dataPosition() < headerItem) {
      int header = ParcelReader.readHeader(in);
      int fieldId = ParcelReader.getFieldId(header);
      switch (fieldId) {
        case 1:
          item1 = ParcelReader.readString(in, header);
          break;
        case 2:
          item2 = ParcelReader.readString(in, header);
          break;
        default:
          ParcelReader.skipField(in, header);
      }
    }
    ParcelReader.finishHeader(in, headerItem);
    return new StringPair(item1, item2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StringPair[size];
  }
}
