package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the real text of a restricted copy, encrypted in the app's private preferences, while the
 * system clipboard holds only a stand-in; other apps get the replacement text instead.
 */
public final class ClipboardSecureStore {

    private static final String PREFS_NAME = "clipboard_secure_store";
    private static final String KEY_TEXT = "clip_text";

    private ClipboardSecureStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored copy, or an empty string when nothing is stored. */
    public static String getStoredText(Context context) {
        String encrypted = prefs(context).getString(KEY_TEXT, null);
        return encrypted == null ? "" : AesStringCipher.decrypt(encrypted);
    }

    /** Stores {@code text} as the current copy; true when it was written. */
    public static boolean storeText(Context context, String text) {
        return prefs(context).edit()
                .putString(KEY_TEXT, AesStringCipher.encrypt(text == null ? "" : text))
                .commit();
    }

    /** What an app outside the protection gets when it pastes protected text. */
    public static String getReplacementText(Context context) {
        return context.getString(StringResourceIds.afw_blocked_clipboard_sharing);
    }
}
