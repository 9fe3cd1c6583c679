/*
 * Binder stub that decodes transactions for the named callback interface and routes them to the
 * two abstract callback methods. Code 1 reads a FusedLocationResult and checks that the parcel was
 * fully consumed before calling onLocationResult. Code 2 carries no payload, and any other code
 * returns false as not handled.
 */
package unnamed;

import android.os.Parcel;

/** Base stub implementation for com.google.android.gms.location.internal.IFusedLocationProviderCallback. */
public abstract class FusedLocationCallbackStub extends BaseBinderService implements FusedLocationCallback {
  public FusedLocationCallbackStub() {
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  @Override
  protected final boolean dispatchTransaction(
      int i, Parcel data, Parcel reply, int flags) {
    switch (i) {
      case 1:
        FusedLocationResult result = (FusedLocationResult) ParcelUtils.readParcelable(data, FusedLocationResult.CREATOR);
        // Runs before the callback, so a parcel with trailing data is rejected without
        // onLocationResult being called.
        ParcelUtils.assertFullyRead(data);
        onLocationResult(result);
        break;
      case 2:
        onLocationUnavailable();
        break;
      default:
        return false;
    }
    return true;
  }
}
