/*
 * Pairs two byte arrays so they can travel through an Android Parcel. The constructor stores the
 * given arrays as they are, without copying them, and equals compares their contents.
 * writeToParcel writes the arrays as fields 1 and 2 between the header calls, and CREATOR is the
 * factory Parcelable requires.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteArrayPair extends AbstractParcelable {
   public static final Parcelable.Creator<ByteArrayPair> CREATOR = new ByteArrayPairCreator();
   private final byte[] firstBytes;
   private final byte[] secondBytes;

   public ByteArrayPair(byte[] firstBytes, byte[] secondBytes) {
      this.firstBytes = firstBytes;
      this.secondBytes = secondBytes;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ByteArrayPair)) {
         return false;
      } else {
         ByteArrayPair result = (ByteArrayPair)other;
         return Arrays.equals(this.firstBytes, result.firstBytes) && Arrays.equals(this.secondBytes, result.secondBytes);
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hashCode(this.firstBytes, this.secondBytes);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginHeader returns the position that endHeader needs in order to fill in the written
      // size, so these two calls must enclose every field write.
      int headerPosition = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeByteArray(parcel, 1, this.firstBytes, false);
      ParcelWriter.writeByteArray(parcel, 2, this.secondBytes, false);
      ParcelWriter.endHeader(parcel, headerPosition);
   }
}
