/*
 * Four deprecated sign-in calls. Three return Task2 results, and reading a credential from an
 * intent can throw StatusException.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

public interface SignInClient {
    @Deprecated
    Task2<PendingIntent> getSignInIntent(SignInIntentRequest request);

    @Deprecated
    SignInCredential getSignInCredentialFromIntent(Intent data) throws StatusException;

    @Deprecated
    Task2<SignInResult> getSignInCredential(SignInRequest request);

    @Deprecated
    Task2<Void> signOut();
}
