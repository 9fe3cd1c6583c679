package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/** Helpers for reading values from a {@link Bundle}. */
@Deprecated
public final class BundleUtils {

    /** Returns the IBinder stored at the given {@code key} in {@code bundle}. */
    @Deprecated
    public static IBinder getBinder(Bundle bundle, String key) {
        // Returns null when the key is missing or holds no binder.
        return bundle.getBinder(key);
    }
}
