/*
 * Reads a typed Parcelable from a Bundle: on API 34 and above it calls the platform's
 * class-checked lookup, and below that it reads the value untyped and checks its class.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

public final class BundleCompat {

    public static <T> T getParcelable(Bundle bundle, String str, Class<T> cls) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34.getParcelable(bundle, str, cls);
        }
        Object parcelable = bundle.getParcelable(str);
        // Returns null both when the key is missing and when the stored value is not an instance
        // of cls, so callers cannot tell these two cases apart.
        if (cls.isInstance(parcelable)) {
            return cls.cast(parcelable);
        }
        return null;
    }

    static class Api34 {

        static <T> T getParcelable(Bundle bundle, String str, Class<T> cls) {
            return bundle.getParcelable(str, cls);
        }
    }
}
