/*
 * Binder stub registered under the IGetSignInIntentCallback descriptor. Transaction code 1 unpacks
 * a Status and a PendingIntent from the parcel and passes them to onStatusPendingIntent, which
 * subclasses supply; every other code returns false so the base class can handle it.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/** A base class for {@code IGetSignInIntentCallback} stubs. */
public abstract class SignInIntentCallbackStub extends BinderStub implements
    PendingIntentStatusCallback {
  public SignInIntentCallbackStub() {
    super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback");
  }

  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      // The status is read before the intent, matching the order in which the sender wrote them
      // into the parcel.
      Status status = ParcelUtils3.readParcelable(data, Status.CREATOR);
      PendingIntent intent = ParcelUtils3.readParcelable(data, PendingIntent.CREATOR);
      ParcelUtils3.enforceNoDataAvail(data);
      onStatusPendingIntent(status, intent);
      return true;
    } else {
      return false;
    }
  }
}
