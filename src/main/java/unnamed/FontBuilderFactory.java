/*
 * Creates an android.graphics.fonts.Font.Builder seeded from an existing Font, using the
 * Font-taking constructor.
 */
package unnamed;

import android.graphics.fonts.Font;

public final class FontBuilderFactory {
    public FontBuilderFactory() {
    }

    public static Font.Builder create(Font font) {
        return new android.graphics.fonts.Font.Builder(font);
    }
}
