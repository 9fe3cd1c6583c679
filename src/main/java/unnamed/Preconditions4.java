/*
 * Forwards argument checks to the play-services Preconditions class, so failures come from that
 * library and not from code here. Several checks are offered under both a check and a require name
 * that behave alike. It also has two small boolean helpers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Argument checks of the play-services style: each returns its checked argument. The checks hand
 * on to the library's Preconditions.
 */
public final class Preconditions4 {
    private Preconditions4() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static String checkNotEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        return Preconditions.checkNotEmpty(string, errorMessage);
    }

    public static String requireNonEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    /** A fragment's context, which must be there while the fragment is attached. */
    public static Context checkContext(Context context) {
        // Passes a fixed message, so a null context fails with text that names the context.
        return Preconditions.checkNotNull(context, "Context must not be null");
    }

    /**
     * Boolean.valueOf hands back the shared TRUE or FALSE instance instead of allocating a new
     * object.
     */
    public static Boolean boxBoolean(boolean value) {
        return Boolean.valueOf(value);
    }

    /**
     * Returns its argument as given. If a caller passes a boxed Boolean, the language unboxes it
     * on the way in, and a null one throws NullPointerException.
     */
    public static boolean valueOf(boolean value) {
        return value;
    }
}
