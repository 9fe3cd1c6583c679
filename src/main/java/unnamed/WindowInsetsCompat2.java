package unnamed;

import android.view.WindowInsets;

/**
 * Helper for accessing features in {@link WindowInsets}.
 */

public final class WindowInsetsCompat2 {

    /**
     * Each call returns a new builder; WindowInsets.Builder requires API level 29.
     */
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

}
