/*
 * Recreates Tokens from a Parcel by reading one string and parsing it; a parse failure is rethrown
 * unchecked, since createFromParcel cannot declare checked exceptions.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class TokenParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    String serialized = in.readString();
    try {
      return ParcelableValue2.Token.parse(serialized);
    } catch (ParcelableValue2.ParseException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new ParcelableValue2.Token[size];
  }
}
