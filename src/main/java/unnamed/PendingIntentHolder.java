/*
 * Wraps one PendingIntent so that it compares and hashes by that intent and can be written to a
 * Parcel in a header-framed layout, with CREATOR supplying the reading side.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class PendingIntentHolder extends AbstractParcelable {

  public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new PendingIntentResultCreator();
  private final PendingIntent intent;

  public PendingIntentHolder(PendingIntent intent) {
    this.intent = Preconditions4.checkNotNull(intent);
  }

  public PendingIntent getIntent() {
    return intent;
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also admits subclasses, and a null obj gives false.
    if (!(obj instanceof PendingIntentHolder)) {
      return false;
    }

    PendingIntentHolder other = (PendingIntentHolder) obj;
    return Objects.equal(intent, other.intent);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(intent);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The intent is written as field id 1 between beginHeader and endHeader, whose returned
    // position ties the two calls together; whatever CREATOR reads must expect that same id.
    int header = ParcelWriter.beginHeader(out);
    ParcelWriter.writeParcelable(out, 1, getIntent(), flags, false);
    ParcelWriter.endHeader(out, header);
  }
}
