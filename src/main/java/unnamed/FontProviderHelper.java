/*
 * Creates Typeface objects from streams or resources by copying the font data to a temporary file
 * and loading it. It also picks the font closest to a requested style from a set of candidates.
 * Style selection runs through a generic search that reads weight and italic flags via a
 * WeightSelector, so the same scoring serves any font description type. The temporary file is
 * deleted after every load attempt, whether it succeeds or fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class FontProviderHelper {
    @SuppressLint({"BanConcurrentHashMap"})
    private ConcurrentHashMap<Long, FontResourceParser.FamilyEntry> cache = new ConcurrentHashMap();

    FontProviderHelper() {
    }

    /**
     * Bit value 2 of style requests italic and bit value 1 requests bold. Bold targets weight 700;
     * otherwise the target is 400.
     */
    private static <T> T findBestFontForStyle(T[] fonts, int style, FontProviderHelper.WeightSelector<T> selector) {
        boolean italic = (style & 2) != 0;
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        return findClosestFont(fonts, targetWeight, italic, selector);
    }

    private static <T> T findClosestFont(T[] fonts, int targetWeight, boolean italics, FontProviderHelper.WeightSelector<T> selector) {
        int bestVal = Integer.MAX_VALUE;
        Object bestFont = null;
        Object[] candidates = fonts;
        int count = fonts.length;

        for (int index = 0; index < count; ++index) {
            T font = (T) candidates[index];
            // Weight distance counts double and an italic mismatch adds 1, so any weight
            // difference outweighs slant. For target 700 italic, a 700 upright font scores 1 and a
            // 600 italic font scores 200.
            int currentVal = Math.abs(selector.getWeight(font) - targetWeight) * 2 + (selector.isItalic(font) == italics ? 0 : 1);
            // The strict comparison keeps the earliest of equally scored fonts. An empty array
            // yields null.
            if (bestFont == null || bestVal > currentVal) {
                bestFont = font;
                bestVal = currentVal;
            }
        }

        return (T) bestFont;
    }

    public Typeface createFromFontInfos(Context context, CancellationSignal cancellationSignal, List<FontLoader2.FontSpec[]> allFonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    protected Typeface createFromStream(Context context, InputStream stream) {
        File outFile = FontFileUtil.getTempFile(context);
        if (outFile == null) {
            return null;
        } else {
            Object result;
            try {
                // Returns null when no temporary file is available, the copy fails, or loading
                // throws a RuntimeException. The finally block deletes the file on each of these
                // paths, and also after a successful load.
                if (FontFileUtil.copyStreamToFile(outFile, stream)) {
                    Typeface typeface = Typeface.createFromFile(outFile.getPath());
                    return typeface;
                }

                result = null;
            } catch (RuntimeException e) {
                return null;
            } finally {
                outFile.delete();
            }

            return (Typeface) result;
        }
    }

    public Typeface createFromResources(Context context, Resources res, int id, String path, int style) {
        File tmpFile = FontFileUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        } else {
            Object result;
            try {
                // Same flow as createFromStream, with the resource id as the data source.
                if (FontFileUtil.copyResourceToFile(tmpFile, res, id)) {
                    Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
                    return typeface;
                }

                result = null;
            } catch (RuntimeException e) {
                return null;
            } finally {
                tmpFile.delete();
            }

            return (Typeface) result;
        }
    }

    protected FontLoader2.FontSpec findBestFontInfo(FontLoader2.FontSpec[] families, int style) {
        return findBestFontForStyle(families, style, new FontProviderHelper.WeightSelector<FontLoader2.FontSpec>() {
            @Override
            public int getWeight(FontLoader2.FontSpec val) {
                return val.getWeight();
            }

            @Override
            public boolean isItalic(FontLoader2.FontSpec val) {
                return val.isItalic();
            }
        });
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontLoader2.FontSpec[] fonts, int style) {
        throw null;
    }

    public Typeface createFromFamily(Context context, FontResourceParser.FamilyEntry family, Resources resources, int style) {
        throw null;
    }

    /**
     * Lets findClosestFont score any font type without knowing its class.
     */
    private interface WeightSelector<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }
}
