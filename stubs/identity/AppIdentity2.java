package identity;

import android.content.Context;

/**
 * Stand-in for the native app identity library: the identity code of the app is its Linux user
 * id, and a derived code mixes that id with a caller's secret.
 */
public class AppIdentity2 {

    /** The app's user id. */
    public static int getIdentityCode(Context context) {
        return context.getApplicationInfo().uid;
    }

    /** The app's user id mixed with the secret; the same inputs give the same code. */
    public static int deriveIdentityCode(Context context, int secret) {
        return 31 * getIdentityCode(context) + secret;
    }
}
