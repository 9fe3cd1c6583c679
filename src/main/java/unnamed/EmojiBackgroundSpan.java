/*
 * Draws an emoji span and adds two optional rectangles behind it. The first is a background filled
 * with the effective bgColor, where the paint has first been adjusted by any other character
 * styles covering the same range. The second is an indicator rectangle, drawn when EmojiCompat has
 * indicators enabled. The glyph is drawn last with the same adjusted paint, or with the caller's
 * paint when no TextPaint could be derived.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiBackgroundSpan extends EmojiSpan {
    private static Paint backgroundPaint = null;
    private TextPaint textPaint;

    public EmojiBackgroundSpan(androidx.emoji2.text.m metadata) {
        super(metadata);
    }

    /**
     * A copy is needed only when some span other than this one covers the range. The reused
     * textPaint field is reset from the caller's paint and then passed through each span's
     * updateDrawState, so the caller's paint is never mutated. A non-TextPaint gives null when no
     * copy is made.
     */
    private TextPaint getSpanAwarePaint(CharSequence text, int start, int end, Paint paint) {
        if (text instanceof Spanned) {
            CharacterStyle[] spans = (CharacterStyle[]) ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                TextPaint textPaint = this.textPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.textPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle characterStyle : spans) {
                    characterStyle.updateDrawState(this.textPaint);
                }
                return this.textPaint;
            }
            if (!(paint instanceof TextPaint)) {
                return null;
            }
            return (TextPaint) paint;
        } else if (!(paint instanceof TextPaint)) {
            return null;
        } else {
            return (TextPaint) paint;
        }
    }

    private static Paint getBackgroundPaint() {
        // Created once and shared by all instances, so the indicator color is read from
        // EmojiCompat only on first use.
        if (backgroundPaint == null) {
            backgroundPaint = new TextPaint();
            backgroundPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            backgroundPaint.setStyle(Paint.Style.FILL);
        }
        return backgroundPaint;
    }

    void drawBackgroundRect(Canvas canvas, TextPaint textPaint, float left, float right, float top, float bottom) {
        int color = textPaint.getColor();
        Paint.Style style = textPaint.getStyle();
        // Color and style are swapped only for the rectangle and then restored, because the same
        // paint is reused for the glyph right after.
        textPaint.setColor(textPaint.bgColor);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, textPaint);
        textPaint.setStyle(style);
        textPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint spanAwarePaint = getSpanAwarePaint(text, start, end, paint);
        // A bgColor of 0 (fully transparent) skips the background fill.
        if (!(spanAwarePaint == null || spanAwarePaint.bgColor == 0)) {
            drawBackgroundRect(canvas, spanAwarePaint, x, x + getWidth(), top, bottom);
        }
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            canvas.drawRect(x, (float) top, x + getWidth(), (float) bottom, getBackgroundPaint());
        }
        a().a(canvas, x, y, spanAwarePaint == null ? paint : spanAwarePaint);
    }
}
