/*
 * Returns a new Typeface.CustomFallbackBuilder built from the given font family, with no other
 * setup.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public final class TypefaceFallbackFactory {
  public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
    return new Typeface.CustomFallbackBuilder(fontFamily);
  }
}
