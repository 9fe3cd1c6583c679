/*
 * SeekBar that hands tinting to a TintHelper. The helper is set up from the XML attributes in the
 * constructor. It is then refreshed on drawable state changes and state jumps, and in onDraw it
 * draws its tint after the normal bar drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TintedSeekBar extends SeekBar {

    private final TintHelper tintHelper;

    public TintedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        androidx.appcompat.widget.e0.a(this, getContext());

        tintHelper = new TintHelper(this);
        tintHelper.init(attrs, defStyleAttr);
    }

    public TintedSeekBar(Context context, AttributeSet attrs) {
        // The two-argument constructor uses the seekBarStyle theme attribute as the default style.
        this(context, attrs, ResourceAttrs.seekBarStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        tintHelper.updateDrawableState();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        tintHelper.jumpDrawables();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        tintHelper.drawTint(canvas);
    }

}
