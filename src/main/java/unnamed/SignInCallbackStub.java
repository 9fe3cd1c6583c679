package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Base stub implementation of the sign-in callbacks.  Subclass this class and
 * override selected callback methods to be notified of events.  Other callback methods will throw
 * {@link UnsupportedOperationException}
 */
public class SignInCallbackStub extends SignInCallbacksStub {
  @Override
  public void onSignIn(GoogleSignInAccount account, Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignOut(Status status) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevokeAccess(Status status) {
    throw new UnsupportedOperationException();
  }

}
