/*
 * Replacement span that sizes an emoji to the current text height: getSize scales the rasterizer's
 * width and height to the paint's font metrics and caches the results.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

public abstract class EmojiSpan extends ReplacementSpan {
    private final FontMetricsInt fontMetrics;
    /**
     * Width and height stay at -1 until getSize has run; the scale starts at 1.
     */
    private short height;
    private final TypefaceEmojiRasterizer rasterizer;
    private float scale;
    private short width;

    EmojiSpan(TypefaceEmojiRasterizer emojiMetadata) {
        this.fontMetrics = new FontMetricsInt();
        this.width = -1;
        this.height = -1;
        this.scale = 1.0f;
        Checks.checkNotNull(emojiMetadata, "rasterizer cannot be null");
        this.rasterizer = emojiMetadata;
    }

    public final TypefaceEmojiRasterizer getRasterizer() {
        return this.rasterizer;
    }

    final int getWidth() {
        return this.width;
    }

    @Override
    public int getSize(Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int start, int end, FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        // The scale maps rasterizer height to the font's ascent-to-descent span: ascent -30 and
        // descent 10 give 40, and a rasterizer height of 20 gives a scale of 2.0.
        this.scale = (((float) Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent)) * 1.0f) / ((float) this.rasterizer.getHeight());
        this.height = (short) ((int) (((float) this.rasterizer.getHeight()) * this.scale));
        // Casting to int and then to short truncates; with a scale of 2.0, a rasterizer width of
        // 18 gives 36, which is returned as the span's width.
        this.width = (short) ((int) (((float) this.rasterizer.getWidth()) * this.scale));
        // Copying the paint's metrics into the caller's object keeps the line height unchanged by
        // the emoji.
        if (fontMetricsInt != null) {
            FontMetricsInt fontMetricsInt3 = this.fontMetrics;
            fontMetricsInt.ascent = fontMetricsInt3.ascent;
            fontMetricsInt.descent = fontMetricsInt3.descent;
            fontMetricsInt.top = fontMetricsInt3.top;
            fontMetricsInt.bottom = fontMetricsInt3.bottom;
        }
        return this.width;
    }
}
