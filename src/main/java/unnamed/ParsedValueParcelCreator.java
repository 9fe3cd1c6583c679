/*
 * Rebuilds a ParsedValue from a Parcel by reading one string and parsing it. A parse failure is
 * rethrown as a RuntimeException wrapping the ParseException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParsedValueParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String valueString = parcel.readString();

    try {
      return ParsedValue.parse(valueString);
    } catch (ParsedValue.ParseException parseException) {
      throw new RuntimeException(parseException);
    }
  }

  @Override
  public final Object[] newArray(int i) {
    return new ParsedValue[i];
  }
}
