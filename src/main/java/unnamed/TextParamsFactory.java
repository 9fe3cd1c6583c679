/*
 * Returns a new PrecomputedText.Params builder for the given paint. PrecomputedText needs API 28,
 * so callers must only reach this on such devices.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
