/*
 * Process-wide holder of the current Google sign-in account and options, mirrored in
 * SignInStorage. The single instance is built on first use and loads what the storage has saved.
 * saveSignIn and signOut update the storage first and then the cached fields, all under the
 * instance's lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInHelper {
    private static GoogleSignInHelper instance;
    /**
     * Cached copies of the stored sign-in; both are set to null by signOut.
     */
    GoogleSignInAccount account;
    GoogleSignInOptions options;
    final SignInStorage signInClient;

    private GoogleSignInHelper(Context context) {
        SignInStorage storage = SignInStorage.getInstance(context);
        this.signInClient = storage;
        this.account = storage.getSavedAccount();
        this.options = storage.getSavedOptions();
    }

    public static synchronized GoogleSignInHelper getInstance(Context context) {
        // Passes the application context, so the singleton does not retain the caller's Activity
        // or other short-lived context.
        return createInstance(context.getApplicationContext());
    }

    private static synchronized GoogleSignInHelper createInstance(Context context) {
        GoogleSignInHelper existing = instance;
        if (existing != null) {
            return existing;
        }
        GoogleSignInHelper created = new GoogleSignInHelper(context);
        instance = created;
        return created;
    }

    public final synchronized void signOut() {
        this.signInClient.clear();
        this.account = null;
        this.options = null;
    }

    public final synchronized void saveSignIn(GoogleSignInOptions googleSignInOptions, GoogleSignInAccount googleSignInAccount) {
        this.signInClient.save(googleSignInAccount, googleSignInOptions);
        this.account = googleSignInAccount;
        this.options = googleSignInOptions;
    }
}
