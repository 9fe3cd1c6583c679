/*
 * Binder interface for receiving the results of sign-in, sign-out and access revocation, each
 * reported with a Status.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInCallback extends IInterface {
  void onSignIn(GoogleSignInAccount googleSignInAccount, Status status);
  void onSignOut(Status status);
  void onRevokeAccess(Status status);
}
