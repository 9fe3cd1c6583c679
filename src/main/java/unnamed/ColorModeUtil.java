/*
 * Overwrites the colorMode field of a given Configuration in place.
 */
package unnamed;

import android.content.res.Configuration;

public final class ColorModeUtil {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
