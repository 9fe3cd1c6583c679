package unnamed;

import android.os.Build;

/**
 * The full platform API level (major and minor release), which Android reports from API 36 on.
 */
public final class FullApiLevel {

    private FullApiLevel() {
    }

    /**
     * Build.VERSION.SDK_INT_FULL where the platform has it; otherwise the major level in the same
     * encoding (major * 100000).
     */
    public static int getFullLevel() {
        try {
            return Build.VERSION.class.getField("SDK_INT_FULL").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return Build.VERSION.SDK_INT * 100000;
        }
    }
}
