/*
 * Carries a service binder together with a ConnectionResult, a version and two flags across a
 * Parcel. writeToParcel writes the five fields as numbered entries inside one header, and CREATOR
 * reads them back. getService turns the binder into an AccountAccessor.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.ConnectionResult;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder for an IBinder and its connection result.
 */
public final class ParcelableServiceHandle extends AbstractParcelable {
  public static final Parcelable.Creator<ParcelableServiceHandle> CREATOR =
      new ConnectionStateCreator();
  final int version;
  final IBinder binder;
  private final ConnectionResult options;
  private final boolean primary;
  private final boolean secondary;

  ParcelableServiceHandle(int version, IBinder binder, ConnectionResult options,
      boolean primary, boolean secondary) {
    this.version = version;
    this.binder = binder;
    this.options = options;
    this.primary = primary;
    this.secondary = secondary;
  }

  public final ConnectionResult getOptions() {
    return options;
  }

  /**
   * Wraps the binder anew on each call through Stub.asInterface; a null binder gives null.
   */
  public final AccountAccessor getService() {
    return (binder == null) ? null : AccountAccessor.Stub.asInterface(binder);
  }

  /**
   * Equality uses only options and the service from getService; version, primary and secondary are
   * ignored.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ParcelableServiceHandle)) {
      return false;
    }
    ParcelableServiceHandle childresult = (ParcelableServiceHandle) obj;
    return options.equals(childresult.options) && Objects.equal(getService(), childresult.getService());
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The value from beginHeader is handed to endHeader after the last field. The ids 1 to 5 must
    // match the ones CREATOR reads.
    int j = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeInt(parcel, 1, version);
    ParcelWriter.writeBinder(parcel, 2, binder, false);
    ParcelWriter.writeParcelable(parcel, 3, options, i, false);
    ParcelWriter.writeBoolean(parcel, 4, primary);
    ParcelWriter.writeBoolean(parcel, 5, secondary);
    ParcelWriter.endHeader(parcel, j);
  }
}
