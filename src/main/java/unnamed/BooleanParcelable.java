/*
 * Wraps one boolean as a Parcelable whose equality and hash depend only on that value, and writes
 * it into a parcel as field 1 inside an object header that is opened before the write and closed
 * after it.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable which wraps a single boolean value.
 */
public class BooleanParcelable extends AbstractParcelable {

  /** Creator for BooleanParcelable. */
  public static final Parcelable.Creator<BooleanParcelable> CREATOR = new BooleanParcelableCreator();

  private final boolean enabled;

  public BooleanParcelable(boolean value) {
    this.enabled = value;
  }

  /** @return The boolean value referred to by this instance. */
  public boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof BooleanParcelable)) {
      return false;
    }
    BooleanParcelable other = (BooleanParcelable) obj;
    // Any BooleanParcelable, including an instance of a subclass, is equal to this one when the
    // two wrapped values match.
    return this.enabled == other.isEnabled();
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.enabled);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The position returned here must be passed to endHeader, so the header spans exactly the
    // fields written between the two calls.
    int start = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeBoolean(parcel, 1, isEnabled());
    ParcelWriter.endHeader(parcel, start);
  }
}
