package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/** Receives the status of an operation together with its details. */
public interface StatusCallback2 extends IInterface {

  /**
   * Called with the operation's Status and the holder carrying its details.
   */
  void onStatus(Status status, PendingIntentHolder details);
}
