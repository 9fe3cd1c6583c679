/*
 * Carries a long and three required byte arrays across a Parcel, with equality based on array
 * contents. Construction passes each array through Preconditions4.checkNotNull. writeToParcel
 * writes the long and the arrays as tagged fields inside a header block, and CREATOR supplies the
 * Parcelable factory.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** Parcelable holding a long value and three byte arrays. */
public final class BlobBundle extends AbstractParcelable {
  public static final Parcelable.Creator<BlobBundle> CREATOR = new ParcelDataCreator();

  private final byte[] firstBlob;

  private final byte[] secondBlob;

  private final byte[] thirdBlob;

  private final long timestamp;

  BlobBundle(
      final long timestamp,
      final byte[] blob1,
      final byte[] blob2,
      final byte[] blob3) {
    this.timestamp = timestamp;
    this.firstBlob = Preconditions4.checkNotNull(blob1);
    this.secondBlob = Preconditions4.checkNotNull(blob2);
    this.thirdBlob = Preconditions4.checkNotNull(blob3);
  }

  @Override
  public final boolean equals(final Object o) {
    if (!(o instanceof BlobBundle)) {
      return false;
    }

    final BlobBundle other = (BlobBundle) o;
    // Arrays.equals compares contents, so separate arrays holding the same bytes match.
    return this.timestamp == other.timestamp
        && Arrays.equals(this.firstBlob, other.firstBlob)
        && Arrays.equals(this.secondBlob, other.secondBlob)
        && Arrays.equals(this.thirdBlob, other.thirdBlob);
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.timestamp, this.firstBlob, this.secondBlob, this.thirdBlob);
  }

  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    // The value returned by beginHeader is handed to endHeader, so the block opened here is closed
    // after all four fields are written.
    final int scope = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeLong(parcel, 1, this.timestamp);
    // Tags 2 to 4 keep the arrays in constructor order, after the long at tag 1.
    ParcelWriter.writeByteArray(parcel, 2, this.firstBlob, false);
    ParcelWriter.writeByteArray(parcel, 3, this.secondBlob, false);
    ParcelWriter.writeByteArray(parcel, 4, this.thirdBlob, false);
    ParcelWriter.endHeader(parcel, scope);
  }
}
