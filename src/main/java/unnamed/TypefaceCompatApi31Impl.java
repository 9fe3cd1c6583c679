/*
 * Builds a Font for a font spec that names a system font family, rejecting families that resolve
 * to the default typeface. It applies the spec's variation settings when they are present, and
 * every failure yields null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class TypefaceCompatApi31Impl extends TypefaceCompatBase
{
    private static Typeface createNonDefaultTypeface(final String familyName) {
        // Style 0 is Typeface.NORMAL. Typeface.create falls back to the default family for unknown
        // names, which the equality check below detects.
        final Typeface typeface = Typeface.create(familyName, 0);
        final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
        if (typeface == null || typeface.equals(defaultTypeface)) {
            return null;
        }
        return typeface;
    }
    
    @Override
    protected Font createFont(final FontLoader2.FontSpec fontSpec) {
        final String systemFontFamily = fontSpec.getSystemFontFamily();
        if (systemFontFamily == null) {
            return null;
        }
        final Typeface nonDefaultTypeface = createNonDefaultTypeface(systemFontFamily);
        if (nonDefaultTypeface == null) {
            return null;
        }
        final Font font = TypefaceBuilder.toFont(nonDefaultTypeface);
        if (font == null) {
            return null;
        }
        if (TextUtils.isEmpty(fontSpec.getVariationSettings())) {
            return font;
        }
        try {
            // The builder copies the existing font and overrides only its variation settings.
            return new Font.Builder(font).setFontVariationSettings(fontSpec.getVariationSettings()).build();
        }
        catch (IOException ex) {
            Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
            return null;
        }
    }
}
